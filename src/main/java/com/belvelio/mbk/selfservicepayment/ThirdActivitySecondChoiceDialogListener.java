/*
 * When an item in the second choice dialog is tapped, sets the activity's inputValue2 to the
 * select1bKeys entry at that position, shows the select1bLabels entry at the same position in
 * select1bEdit and closes the dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class ThirdActivitySecondChoiceDialogListener implements
		DialogInterface.OnClickListener {
	final SelfServicePaymentThirdActivity activity;
	private int selectedIndex;

	public ThirdActivitySecondChoiceDialogListener(
			SelfServicePaymentThirdActivity activity) {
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
		// select1bKeys and select1bLabels must share order and length: a tap with which 0 takes
		// index 0 from both.
		this.activity.inputValue2 = this.activity.select1bKeys[this.selectedIndex];
		this.activity.select1bEdit
				.setText(this.activity.select1bLabels[this.selectedIndex]);
		dialog.dismiss();
	}
}
