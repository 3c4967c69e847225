/*
 * When an item in the third choice dialog is tapped, sets the activity's inputValue3 to the
 * select2Keys entry at that position, shows the select2Labels entry at the same position in
 * select2Edit and closes the dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class ThirdActivityThirdChoiceDialogListener implements
		DialogInterface.OnClickListener {
	final SelfServicePaymentThirdActivity activity;
	private int selectedIndex;

	public ThirdActivityThirdChoiceDialogListener(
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
		// select2Keys and select2Labels must share order and length: a tap with which 2 takes
		// index 2 from both.
		this.activity.inputValue3 = this.activity.select2Keys[this.selectedIndex];
		this.activity.select2Edit
				.setText(this.activity.select2Labels[this.selectedIndex]);
		dialog.dismiss();
	}
}
