/*
 * Dialog choice handler that shows the chosen address item and records its index as
 * selectedAddressIndex. It then starts the barcode-mode payment query with that index's address
 * code and province item, closes the dialog and resets the view.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class ProductChoiceListener implements
DialogInterface.OnClickListener {
	final SelfServicePaymentSecondActivity activity;
	private int selectedIndex;

	public ProductChoiceListener(SelfServicePaymentSecondActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		this.selectedIndex = which;
		activity.addressEdit.setText(activity.addressItems[this.selectedIndex]);
		activity.selectedAddressIndex = this.selectedIndex;
		String[] param = { activity.addressCodes[this.selectedIndex],
				activity.provinceItems[selectedIndex], null };
		activity.runBarcodePayment(param);
		dialog.dismiss();
		activity.resetView();
	}
}
