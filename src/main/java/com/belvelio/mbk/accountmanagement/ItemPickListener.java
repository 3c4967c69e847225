/*
 * Handles a choice in the into-account dialog of CurrentReversalActivity. It shows the chosen
 * label and stores the index on the activity.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

/**
 * 
 * 转入账户列表选项内部类
 * 
 */

final class ItemPickListener implements DialogInterface.OnClickListener {

	final CurrentReversalActivity activity;
	private int selectedIndex;

	public ItemPickListener(CurrentReversalActivity activity) {
		this.activity = activity;
		selectedIndex = 0;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		selectedIndex = which;
		// Which label array is used depends on the mode set by CategoryPickListener. The dialog
		// must have been filled from that same array, or the index can point to the wrong entry.
		if (activity.alternateAccountMode) {
			CurrentReversalActivity.intoAccountText.setText(activity.alternateIntoLabels[selectedIndex]);
		} else {
			CurrentReversalActivity.intoAccountText.setText(activity.intoLabels[selectedIndex]);
		}
		activity.intoAccountIndex = selectedIndex;
		dialog.dismiss();

	}

}
