package com.belvelio.mbk.financeofficer;

import android.content.DialogInterface;

final class StatusFilterDialogListener implements
		DialogInterface.OnClickListener {
	final AuthorizationCenterActivity activity;
	
	private int selectedIndex;
	
	public StatusFilterDialogListener(AuthorizationCenterActivity activity) {
		this.activity = activity;
		selectedIndex = 0;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * which indexes into transactionStates, so the dialog must list its labels in the same order as
	 * these cases. Index 0 maps to "0", 1 to "90", and 2 to "91". Any other index changes the
	 * label but leaves statusCode unchanged.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		selectedIndex = which;
		activity.transactionStateEdit.setText(activity.transactionStates[selectedIndex]);
		switch (selectedIndex) {
		case 0:
			activity.statusCode = "0";
			break;
		case 1:
			activity.statusCode = "90";
			break;
		case 2:
			activity.statusCode = "91";
			break;
		default:
			break;
		}
		dialog.dismiss();
	}

}
