/*
 * When an item in the third choice dialog is tapped, sets the activity's inputValue3 to the
 * values2 entry at that position, shows the labels2 entry at the same position in selectEdit2 and
 * closes the dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class ThirdOtherActivityThirdChoiceDialogListener implements
		DialogInterface.OnClickListener {
	final SelfServicePaymentThirdOtherActivity activity;
	private int selectedIndex;

	public ThirdOtherActivityThirdChoiceDialogListener(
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
		// values2 and labels2 must share order and length: a tap with which 2 takes index 2 from
		// both.
		this.activity.inputValue3 = this.activity.values2[this.selectedIndex];
		this.activity.selectEdit2
				.setText(this.activity.labels2[this.selectedIndex]);
		dialog.dismiss();
	}
}
