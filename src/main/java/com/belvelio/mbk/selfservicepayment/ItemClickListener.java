/*
 * Opens PhonePaymentDetailActivity for the tapped row, passing the row's index in the position
 * extra.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    /**
     * Index into the activity's static records list, fixed when the row is bound.
     */
    private final int position;
    final DetailListAdapter adapter;

    ItemClickListener(DetailListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        this.adapter.activity.intent = new Intent(this.adapter.activity, PhonePaymentDetailActivity.class);
        this.adapter.activity.intent.putExtra("position", this.position);
        this.adapter.activity.startActivity(this.adapter.activity.intent);
    }
}
