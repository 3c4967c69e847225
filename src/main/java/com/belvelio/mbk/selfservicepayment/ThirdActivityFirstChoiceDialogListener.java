/*
 * When an item in the first choice dialog is tapped, sets the activity's inputValue1 to the key at
 * that position, shows the label at the same position in select1Edit and closes the dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class ThirdActivityFirstChoiceDialogListener implements
		DialogInterface.OnClickListener {
	final SelfServicePaymentThirdActivity activity;
	private int selectedIndex;

	public ThirdActivityFirstChoiceDialogListener(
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
		// select1Keys and select1Labels must share order and length: a tap with which 2 takes
		// index 2 from both.
		this.activity.inputValue1 = this.activity.select1Keys[this.selectedIndex];
		this.activity.select1Edit
				.setText(this.activity.select1Labels[this.selectedIndex]);
		dialog.dismiss();
	}
}
