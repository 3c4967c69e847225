/*
 * Listener for a list dialog that records the tapped row and writes the matching entry of the
 * activity's months array into the static month field.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

final class BuffetTypeSelectListener implements DialogInterface.OnClickListener {

	final BuffetUnderActivity activity;
	private int selectedIndex;

	public BuffetTypeSelectListener(BuffetUnderActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.selectedIndex = which;

		// The field is static, so every instance of the activity writes to the same view.
		BuffetUnderActivity.periodValidityMonthEdit
				.setText(this.activity.months[this.selectedIndex]);
		dialog.dismiss();
	}
}
