/*
 * Handles a pick in TransactionQueryActivity's query range dialog: shows the chosen entry of
 * searchSections, stores its index on the activity as pageIndex and closes the dialog.
 */
package com.belvelio.mbk.transfermoney;

import android.content.DialogInterface;

/**
 * 查询区间选择监听器
 */
final class ApplicationChoiceListener implements DialogInterface.OnClickListener {
	private int selectedIndex;
	final TransactionQueryActivity activity;

	public ApplicationChoiceListener(TransactionQueryActivity activity) {
		this.activity = activity;
		selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Stored as the raw index, unlike CurrencyChoiceListener, which adds one.
		selectedIndex = which;
		activity.searchSectionEdit.setText(activity.searchSections[selectedIndex]);
		// The request sends pageIndex + 1 as the range (fromDate): the range's index + 1.
		activity.pageIndex = selectedIndex;
		dialog.dismiss();
	}
}
