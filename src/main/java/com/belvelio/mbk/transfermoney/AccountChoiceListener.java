/*
 * Handles a pick in TransactionQueryActivity's account dialog: shows the chosen label in the
 * account field, stores the index on the activity and closes the dialog.
 */
package com.belvelio.mbk.transfermoney;

import android.content.DialogInterface;

/**
 * 汇款账户选择监听器
 */
final class AccountChoiceListener implements DialogInterface.OnClickListener {
	private int selectedIndex;
	final TransactionQueryActivity activity;

	public AccountChoiceListener(TransactionQueryActivity activity) {
		this.activity = activity;
		selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes accountLabels directly; before any pick the index reads 0.
		selectedIndex = which;
		activity.selectAccountEdit.setText(activity.accountLabels[selectedIndex]);
		activity.selectedAccountIndex = selectedIndex;
		dialog.dismiss();
	}
}
