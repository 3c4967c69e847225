/*
 * Handles a choice in the expiry-year dialog: it records the chosen position, copies the matching
 * entry of activity.years into validityYearEdit and closes the dialog. getSelectedIndex returns 0
 * until the first click.
 */
package com.belvelio.mbk.main;

import android.content.DialogInterface;

/**
 * 证件过期时间（年）
 *
 */
final class IdentityDocumentClickListener implements DialogInterface.OnClickListener{
	private int selectedIndex;
	final IdentityInformationAuthenticationActivity activity;
	public IdentityDocumentClickListener(IdentityInformationAuthenticationActivity act) {
		activity = act;
		selectedIndex = 0;
	}


	public final int getSelectedIndex() {
	    return selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is used directly as an index into years, so the dialog's items must be built from
		// that array in the same order.
		selectedIndex = which;
		activity.validityYearEdit.setText(activity.years[selectedIndex]);
		dialog.dismiss();
	}
}
