/*
 * Handles a row picked from the activity's cityNames list. It shows that entry, stores its index,
 * and starts the merchant query with the current province code, the row's merchant code and the
 * project id.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

final class PaymentTypeListener implements DialogInterface.OnClickListener
{
	final SelfServicePaymentSecondActivityOne activity;
	private int selectedIndex;
	
	public PaymentTypeListener(SelfServicePaymentSecondActivityOne activity)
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
	    activity.addressEdit.setText(activity.cityNames[this.selectedIndex]);
	    activity.selectedCityIndex = this.selectedIndex;
	    // cityNames and merchantCodes must share one order. selectedProvinceCode is set by an
	    // earlier PeriodSelectListener pick.
	    String[] args = { this.activity.selectedProvinceCode, this.activity.merchantCodes[this.selectedIndex], activity.projectId};
	    activity.queryMerchants(args);
	    dialog.dismiss();
	}
}
