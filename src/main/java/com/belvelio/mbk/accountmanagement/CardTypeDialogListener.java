/*
 * Applies a choice from the into-account dialog of AccountSuspendActivity. The label array used
 * depends on selectedTab and on the isCurrentIntoMode or isRegularIntoMode flag. Tab 0 writes to
 * intoAccountText, and other tabs write to regularIntoAccountText. The chosen index is saved in
 * intoAccountIndex and the dialog closes.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

final class CardTypeDialogListener implements android.content.DialogInterface.OnClickListener {

	final AccountSuspendActivity activity;
	private int selectedIndex;

	public CardTypeDialogListener(AccountSuspendActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.selectedIndex = which;
		if (activity.selectedTab == 0) {
			if (activity.isCurrentIntoMode) {
				AccountSuspendActivity.intoAccountText.setText(activity.currentIntoAccountLabels[this.selectedIndex]);
			} else {
				AccountSuspendActivity.intoAccountText.setText(activity.otherIntoAccountLabels[this.selectedIndex]);
			}
		} else if (activity.isRegularIntoMode) {
			AccountSuspendActivity.regularIntoAccountText.setText(activity.regularAccountLabels[this.selectedIndex]);
		} else {
			AccountSuspendActivity.regularIntoAccountText.setText(activity.alternateAccountLabels[this.selectedIndex]);
		}
		// The same index is stored whichever of the four arrays was shown, so readers must pair it
		// with the array that matches the current tab and mode.
		activity.intoAccountIndex = this.selectedIndex;
		dialog.dismiss();
	}
}
