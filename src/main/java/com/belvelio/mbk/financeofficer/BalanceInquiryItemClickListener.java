/*
 * Opens BalanceInquiryDetailSecondActivity for a tapped fixed-deposit grid cell, passing the cell
 * position and detailArray[0] as extras.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.view.View;

import com.belvelio.mbk.tools.CommonUtils;

/**
* View.OnClickListener: When a fixed deposit row is clicked, open the following detail activity.
*
*/
final class BalanceInquiryItemClickListener implements View.OnClickListener {

	private final int position;
	final BalanceInquiryGridAdapter adapter;

	BalanceInquiryItemClickListener(BalanceInquiryGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Ignores a rapid repeat tap, and any screen whose label is not the fixed-deposit one,
		// such as current deposits.
		if (!CommonUtils.isFastClick() && adapter.activity.detailArray[1].equals(adapter.activity.fixedDepositLabel)) {
			// The intent is kept in the activity's shared field and replaces any earlier one.
			adapter.activity.intent = new Intent(adapter.activity, BalanceInquiryDetailSecondActivity.class);
			adapter.activity.intent.putExtra("position", position);
			adapter.activity.intent.putExtra("resultGroup", adapter.activity.detailArray[0]);
			adapter.activity.startActivity(adapter.activity.intent);
		}
	}
}
