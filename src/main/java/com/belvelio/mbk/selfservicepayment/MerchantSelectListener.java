/*
 * Handles a row picked in the merchant dialog. It shows the name and writes the name and the
 * matching charge item code into CommonUtils.paymentInfo slots 2 and 8. It also records the row in
 * the static selectedProvinceIndex2, which PaymentSubmitTask later reads.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.tools.CommonUtils;

final class MerchantSelectListener implements DialogInterface.OnClickListener
{
	final SelfServicePaymentSecondActivityOne activity;
	private int selectedIndex;
	
	public MerchantSelectListener(SelfServicePaymentSecondActivityOne activity)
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
	    // One index reads both merchantNameList and ChargeItemParser.items, so the two must be in
	    // the same order.
	    activity.merchantEdit.setText(this.activity.merchantNameList[this.selectedIndex]);
	    CommonUtils.paymentInfo[2] = this.activity.merchantNameList[this.selectedIndex];
	    CommonUtils.paymentInfo[8] = ChargeItemParser.items.get(which).getCode();
	    SelfServicePaymentSecondActivityOne.selectedProvinceIndex2 = this.selectedIndex;
	    dialog.dismiss();
	}
}
