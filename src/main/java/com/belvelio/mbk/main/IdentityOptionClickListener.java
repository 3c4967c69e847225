/*
 * Applies a credential-type choice. It stores the position, shows the name at that position in
 * cardTypeEdit for cardMode 1 or creditCardTypeEdit otherwise, and sets defaultType to the code at
 * the same position. It relies on cardTypeNames and cardTypeCodes having been filled in parallel
 * by IdentityInfoLoadTask.
 */
package com.belvelio.mbk.main;

import android.content.DialogInterface;

/**
 * 证件类型
 *
 */
final class IdentityOptionClickListener implements DialogInterface.OnClickListener{
	private int selectedIndex;
	final IdentityInformationAuthenticationActivity activity;
	public IdentityOptionClickListener(IdentityInformationAuthenticationActivity act) {
		activity = act;
		selectedIndex = 0;
	}


	public final int getSelectedIndex() {
	    return selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes both arrays, so it must be below the length of the arrays the dialog was
		// built from.
		selectedIndex = which;
		if(activity.cardMode == 1){
			activity.cardTypeEdit.setText(activity.cardTypeNames[selectedIndex]);
			activity.defaultType = activity.cardTypeCodes[selectedIndex];
		}else{
			activity.creditCardTypeEdit.setText(activity.cardTypeNames[selectedIndex]);	
			activity.defaultType = activity.cardTypeCodes[selectedIndex];
		}
		dialog.dismiss();
	}
}
