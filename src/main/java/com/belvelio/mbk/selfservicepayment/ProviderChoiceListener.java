/*
 * Dialog choice handler for the merchant list. It shows the chosen merchant name, records
 * selectedMerchantIndex, and calls runSendPayment with the merchant's charge-item code and the
 * code of the province project chosen earlier.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.parser.ProjectListParser;

final class ProviderChoiceListener implements DialogInterface.OnClickListener {
	final SelfServicePaymentSecondActivity activity;
	private int selectedIndex;
	public ProviderChoiceListener(SelfServicePaymentSecondActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	  }
	public final int getSelectedIndex() {
	    return this.selectedIndex;
	  }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.selectedIndex = which;
		activity.merchantEdit.setText(activity.merchantNames[this.selectedIndex]);
		activity.selectedMerchantIndex = this.selectedIndex;
		// Only the first two of the four slots are filled; the last two stay null.
		String [] params = new String[4];
		params[0] = ChargeItemParser.items.get(activity.selectedMerchantIndex).getCode();
		params[1] = ProjectListParser.projects.get(activity.selectedProvinceIndex).getCode();
		activity.runSendPayment(params);
		dialog.dismiss();	
	}
}
