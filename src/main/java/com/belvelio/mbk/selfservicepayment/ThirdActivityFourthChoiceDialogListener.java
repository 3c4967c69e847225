/*
 * When an item in the fourth choice dialog is tapped, sets the activity's inputValue4 to the
 * select3Keys entry at that position, shows the select3Labels entry at the same position in
 * select3Edit and closes the dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class ThirdActivityFourthChoiceDialogListener implements
		DialogInterface.OnClickListener {
	final SelfServicePaymentThirdActivity activity;
	private int selectedIndex;

	public ThirdActivityFourthChoiceDialogListener(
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
		// select3Keys and select3Labels must share order and length: a tap with which 1 takes
		// index 1 from both.
		this.activity.inputValue4 = this.activity.select3Keys[this.selectedIndex];
		this.activity.select3Edit
				.setText(this.activity.select3Labels[this.selectedIndex]);
		dialog.dismiss();
	}
}
