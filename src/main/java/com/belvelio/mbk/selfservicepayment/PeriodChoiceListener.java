/*
 * Dialog choice handler that fills the address field with the chosen province name and stores the
 * matching project code and value in CommonUtils.paymentInfo slots 6 and 7. It then starts the
 * number-mode payment query, closes the dialog and resets the view.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

import com.belvelio.mbk.parser.ProjectListParser;
import com.belvelio.mbk.tools.CommonUtils;

final class PeriodChoiceListener implements DialogInterface.OnClickListener {
	final SelfServicePaymentSecondActivity activity;
	private int selectedIndex;

	public PeriodChoiceListener(SelfServicePaymentSecondActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		this.selectedIndex = which;
		activity.addressEdit.setText(activity.provinceNames[this.selectedIndex]);
		activity.selectedProvinceIndex = this.selectedIndex;
		// The request combines the earlier address choice, selectedAddressIndex, with this
		// province choice. The fourth slot stays null.
		String[] param = { activity.addressCodes[activity.selectedAddressIndex], 
				activity.provinceItems[activity.selectedAddressIndex],
				activity.provinceCodes[selectedIndex], null };
		CommonUtils.paymentInfo[6] = ProjectListParser.projects.get(selectedIndex).getCode();
	    CommonUtils.paymentInfo[7] = ProjectListParser.projects.get(selectedIndex).getValue();
		activity.runNumberPayment(param);
		dialog.dismiss();
		activity.resetView();
	}
}
