/*
 * Listener for a list dialog that records the tapped row and writes the matching entry of the
 * activity's years array into the static year field.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

final class BuffetOptionSelectListener implements
		DialogInterface.OnClickListener {

	final BuffetUnderActivity activity;
	private int selectedIndex;

	public BuffetOptionSelectListener(BuffetUnderActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.selectedIndex = which;

		// The value of which must be a valid index into years, or this lookup throws.
		BuffetUnderActivity.periodValidityYearEdit
				.setText(this.activity.years[this.selectedIndex]);
		dialog.dismiss();
	}
}
