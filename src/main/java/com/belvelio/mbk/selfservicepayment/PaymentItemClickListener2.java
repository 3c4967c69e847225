/*
 * Row click handler for the payment-history grid. It stores a new intent for
 * SelfservicePaymentDetailActivity in the activity's intent field, with the row's position as the
 * position extra, and starts it.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.view.View;

final class PaymentItemClickListener2 implements View.OnClickListener {
	final PaymentDetailListAdapter adapter;
	private final int position;

	PaymentItemClickListener2(PaymentDetailListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		adapter.activity.intent = new Intent(adapter.activity,
				SelfservicePaymentDetailActivity.class);
		adapter.activity.intent.putExtra("position", position);
		adapter.activity.startActivity(adapter.activity.intent);
	}
}
