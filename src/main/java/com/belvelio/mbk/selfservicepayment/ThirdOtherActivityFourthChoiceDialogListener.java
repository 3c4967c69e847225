/*
 * When an item in the fourth choice dialog is tapped, sets the activity's inputValue4 to the
 * values3 entry at that position, shows the labels3 entry at the same position in selectEdit3 and
 * closes the dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class ThirdOtherActivityFourthChoiceDialogListener implements
		DialogInterface.OnClickListener {
	final SelfServicePaymentThirdOtherActivity activity;
	private int selectedIndex;

	public ThirdOtherActivityFourthChoiceDialogListener(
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
		// values3 and labels3 must share order and length: a tap with which 1 takes index 1 from
		// both.
		this.activity.inputValue4 = this.activity.values3[this.selectedIndex];
		this.activity.selectEdit3
				.setText(this.activity.labels3[this.selectedIndex]);
		dialog.dismiss();
	}
}
