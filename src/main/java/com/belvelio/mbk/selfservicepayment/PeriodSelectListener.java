/*
 * Handles a row picked from the activity's provinceNames list. It empties the address and merchant
 * fields and shows the chosen name. It stores the row's index and code, then asks the activity to
 * load cities for the project and that code.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class PeriodSelectListener implements DialogInterface.OnClickListener
{
	final SelfServicePaymentSecondActivityOne activity;
	private int selectedIndex;
	
	public PeriodSelectListener(SelfServicePaymentSecondActivityOne activity)
	{
	    this.activity = activity;
	    this.selectedIndex = 0;
	}
	
	public final int getSelectedIndex()
	{
	    return this.selectedIndex;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
	    this.selectedIndex = which;
	    // Address and merchant were chosen under the previous row, so they are emptied before new
	    // lists load.
	    this.activity.addressEdit.setText("");
	    this.activity.merchantEdit.setText("");
	    this.activity.provinceEdit.setText(this.activity.provinceNames[this.selectedIndex]);
	    this.activity.selectedProvinceIndex = this.selectedIndex;
	    this.activity.selectedProvinceCode = this.activity.provinceCodes[this.selectedIndex];
	    // Only slots 0 and 1 are filled; slot 2 stays null.
	    String[] args = new String[3];
	    args[0] = this.activity.projectId;
	    args[1] = this.activity.selectedProvinceCode;
	    this.activity.queryCities(args);
	    dialog.dismiss();
	}
}
