/*
 * Sends the chosen charge item's details to the bank service and, on a success reply, opens the
 * payment screen that matches the item's channel. The item is found through the static
 * SelfServicePaymentSecondActivityOne.selectedProvinceIndex2, which MerchantSelectListener sets,
 * so a merchant must be picked before this task runs. The whole reply array goes to the next
 * screen as initResult, along with single fields taken from it.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.request.AmtInfoQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class PaymentSubmitTask extends AsyncTask
{
	final SelfServicePaymentSecondActivityOne activity;
	String[] result;
	
	PaymentSubmitTask(SelfServicePaymentSecondActivityOne activity)
	{
	    super();
	    this.activity = activity;
	}
	
	protected final Object doInBackground(Object[] params)
	{
	    // params is cast to String[], so execute needs a real String array.
	    this.result = BankServiceClient.query(96, AmtInfoQueryXml.buildXml((String[])params), this.activity);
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
	            // The code is written before the channel test, so paymentInfo[8] changes even when
	            // no branch matches and no screen opens.
	            CommonUtils.paymentInfo[8] = ChargeItemParser.items.get(SelfServicePaymentSecondActivityOne.selectedProvinceIndex2).getCode();

	            // The channel decides the next screen; any other channel opens no screen.
	            if (ChargeItemParser.items.get(SelfServicePaymentSecondActivityOne.selectedProvinceIndex2).getChannel().equals("GUANGDA"))
	            {
	                this.activity.intent = new Intent(this.activity, SelfServicePaymentThirdActivity.class);
	                this.activity.intent.putExtra("initResult", this.result);
	                // This branch reads result[5] and result[9], so the reply needs at least ten
	                // entries here; the other branch, with the check below, reads up to result[6].
	                this.activity.intent.putExtra("Flag",this.result[5]);
	                this.activity.intent.putExtra("isImprest", this.result[9]);
	                this.activity.intent.putExtra("comeFrom", 1);
	                // Passes the same index that was used above to look up the charge item.
	                this.activity.intent.putExtra("selectMechant", SelfServicePaymentSecondActivityOne.selectedProvinceIndex2);
	            }
	            else if (ChargeItemParser.items.get(SelfServicePaymentSecondActivityOne.selectedProvinceIndex2).getChannel().equals("SHFUFEIT"))
	            {
	                this.activity.intent = new Intent(this.activity, SelfservicePaymentFuFeiTongActivity.class);
	                this.activity.intent.putExtra("initResult", this.result);
	                this.activity.intent.putExtra("Flag", this.result[5]);
	                this.activity.intent.putExtra("comeFrom", 1);
	            }
	            else
	            {
	                return;
	            }
	            
	            // initResult is already set in both branches, so this only repeats it.
	            if (!this.result[6].equals("")) {
	                this.activity.intent.putExtra("initResult", this.result);
	            }
	            // The merchant field's text is trimmed before it is sent.
	            this.activity.intent.putExtra("merchantName", this.activity.merchantEdit.getText().toString().trim());
	            this.activity.startActivity(this.activity.intent);
	            return;
	        }
	        // Only a reply other than the success code gets here, since every success branch
	        // returns; a null reply shows nothing.
	        CommonUtils.showError(this.activity, this.result[1], this.result[0]);
	    }
	}
	
	protected final void onPreExecute()
	{
	    CommonUtils.showProgress(this.activity, this.activity.paymentSubmitTask);
	}
	
	protected final void onProgressUpdate(Object... values)
	{
	}
}
