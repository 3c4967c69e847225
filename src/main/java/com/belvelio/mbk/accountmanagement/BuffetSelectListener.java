/*
 * Listener for a list dialog that records the tapped row, shows the matching account option in the
 * activity's account field, and copies the row into the activity's flag field.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

final class BuffetSelectListener implements DialogInterface.OnClickListener {

	final BuffetUnderActivity activity;
	private int selectedIndex;

	public BuffetSelectListener(BuffetUnderActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.selectedIndex = which;
		this.activity.selectAccountEdit
				.setText(this.activity.accountOptions[this.selectedIndex]);
		// The flag field always mirrors selectedIndex, so 0 means the first entry of
		// accountOptions.
		this.activity.flag = this.selectedIndex;
		dialog.dismiss();
	}
}
