/*
 * When an item in the second choice dialog is tapped, sets the activity's inputValue2 to the
 * values1 entry at that position, shows the labels1 entry at the same position in selectEdit1 and
 * closes the dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class ThirdOtherActivitySecondChoiceDialogListener implements
		DialogInterface.OnClickListener {
	final SelfServicePaymentThirdOtherActivity activity;
	private int selectedIndex;

	public ThirdOtherActivitySecondChoiceDialogListener(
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
		// values1 and labels1 must share order and length: a tap with which 0 takes index 0 from
		// both.
		this.activity.inputValue2 = this.activity.values1[this.selectedIndex];
		this.activity.selectEdit1
				.setText(this.activity.labels1[this.selectedIndex]);
		dialog.dismiss();
	}
}
