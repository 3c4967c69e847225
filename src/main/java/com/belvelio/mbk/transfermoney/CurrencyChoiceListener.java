/*
 * Handles a pick in TransactionQueryActivity's trade type dialog: shows the chosen entry of
 * transactionTypes, stores index + 1 on the activity as pageSize and closes the dialog.
 */
package com.belvelio.mbk.transfermoney;

import android.content.DialogInterface;

/**
 * 交易类型选择监听器
 */
final class CurrencyChoiceListener implements DialogInterface.OnClickListener {
	private int selectedIndex;
	final TransactionQueryActivity activity;

	public CurrencyChoiceListener(TransactionQueryActivity activity) {
		this.activity = activity;
		selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// E.g. the first entry (which 0) stores pageSize 1.
		selectedIndex = which;
		activity.transactionTypeEdit.setText(activity.transactionTypes[selectedIndex]);
		// The request sends pageSize as the trade type: the type's index + 1.
		activity.pageSize = selectedIndex + 1;
		dialog.dismiss();
	}
}
