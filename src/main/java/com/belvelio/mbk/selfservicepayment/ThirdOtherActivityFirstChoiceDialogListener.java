/*
 * When an item in the first choice dialog is tapped, sets the activity's inputValue1 to the values
 * entry at that position, shows the labels entry at the same position in selectEdit and closes the
 * dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class ThirdOtherActivityFirstChoiceDialogListener implements
		DialogInterface.OnClickListener {
	final SelfServicePaymentThirdOtherActivity activity;
	private int selectedIndex;

	public ThirdOtherActivityFirstChoiceDialogListener(
			SelfServicePaymentThirdOtherActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.selectedIndex = which;
		// values and labels must share order and length: a tap with which 2 takes index 2 from
		// both.
		this.activity.inputValue1 = this.activity.values[this.selectedIndex];
		this.activity.selectEdit
				.setText(this.activity.labels[this.selectedIndex]);
		dialog.dismiss();
	}
}
