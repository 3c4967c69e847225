/*
 * Handles a choice in the expiry-month dialog: it keeps the chosen position, copies the matching
 * entry of activity.months into validityMonthEdit and closes the dialog. getSelectedIndex returns
 * 0 until the first click.
 */
package com.belvelio.mbk.main;

import android.content.DialogInterface;

/**
 * 证件过期日期有效期
 *
 */
final class IdentityTermClickListener implements DialogInterface.OnClickListener{
	private int selectedIndex;
	final IdentityInformationAuthenticationActivity activity;
	public IdentityTermClickListener(IdentityInformationAuthenticationActivity act) {
		activity = act;
		selectedIndex = 0;
	}


	public final int getSelectedIndex() {
	    return selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is used directly as an index into months, so the dialog's items must follow that
		// array's order.
		selectedIndex = which;
		activity.validityMonthEdit.setText(activity.months[selectedIndex]);
		dialog.dismiss();
	}
}
