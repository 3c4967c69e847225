/*
 * Applies a credential-type choice on InformationVerificationActivity: it keeps the position, puts
 * the name at that position into cardTypeEdit and the code at the same position into defaultType,
 * then closes the dialog. cardTypeNames and cardTypeCodes must match in length and order.
 */
package com.belvelio.mbk.main;

import android.content.DialogInterface;

/**
 * 证件类型
 *
 */
final class InformationTypeClickListener implements DialogInterface.OnClickListener{
	private int selectedIndex;
	final InformationVerificationActivity activity;
	public InformationTypeClickListener(InformationVerificationActivity act) {
		activity = act;
		selectedIndex = 0;
	}


	public final int getSelectedIndex() {
	    return selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		selectedIndex = which;
		activity.cardTypeEdit.setText(activity.cardTypeNames[selectedIndex]);
		activity.defaultType = activity.cardTypeCodes[selectedIndex];
		dialog.dismiss();
	}
}
