/*
 * Asks the bank service for charge items using the fields the caller passes. On success it clears
 * the merchant field and rebuilds the activity's merchantNames from ChargeItemParser.items. The
 * reply is kept in result until onPostExecute, which closes the progress dialog and timer before
 * checking result[0].
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.request.AmtQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class MerchantListTask extends AsyncTask
{
	final SelfServicePaymentSecondActivity activity;
	String[] result;
	
	MerchantListTask(SelfServicePaymentSecondActivity activity)
	{
	    super();
	    this.activity = activity;
	}
	
	protected final Object doInBackground(Object[] params)
	{
	    // params is cast to String[], so execute must be given an actual String array; separate
	    // arguments arrive as an Object[] and the cast fails.
	    this.result = BankServiceClient.query(81, AmtQueryXml.buildXml((String[])params), this.activity);
	    return "1";
	}
	
	protected final void onCancelled()
	{
	    if (CommonUtils.timer != null) {
	        CommonUtils.timer.cancel();
	    }
	    CommonUtils.progressDialog.dismiss();
	}
	
	protected final void onPostExecute(Object value)
	{
	    CommonUtils.progressDialog.dismiss();
	    if (CommonUtils.timer != null) {
	        CommonUtils.timer.cancel();
	    }
	    if (this.result != null)
	    {
	        if (this.result[0].equals("CSMB010001"))
	        {
	            // The old pick is cleared before the list is replaced. Only names are copied;
	            // codes stay in ChargeItemParser.items at the matching index.
	            activity.merchantEdit.setText("");
	            this.activity.merchantNames = new String[ChargeItemParser.items.size()];
	            for (int i = 0;; i++)
	            {
	                if (i >= ChargeItemParser.items.size()) {
	                    return;
	                }
	                
	                this.activity.merchantNames[i] = ChargeItemParser.items.get(i).getName();
	            }
	        }
	        // A null reply skips both the list and the error message.
	        CommonUtils.showError(this.activity, this.result[1], this.result[0]);
	    }
	}
	
	protected final void onPreExecute()
	{
	    CommonUtils.showProgress(this.activity, this.activity.barcodePaymentTask);
	}
	
	protected final void onProgressUpdate(Object... values)
	{
	}
}
