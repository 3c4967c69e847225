/*
 * Runs a credit card account query off the UI thread for CreditActivity and opens the account
 * detail screen when it succeeds. doInBackground stores the reply array in results. onPostExecute
 * then runs on the UI thread: it closes the shared loading and progress dialogs, and either
 * forwards the whole array as the "group" extra or shows the error. onPreExecute hands
 * activity.accountInquiryTask to the progress helper, so the activity must assign that field
 * before calling execute.
 */
package com.belvelio.mbk.credit;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.accountmanagement.AccountDetailForCreditFirstActivity;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.CreditCardQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class AccountInquiryTask extends AsyncTask {
	String[] results;
	final CreditActivity activity; 
			
	AccountInquiryTask(CreditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... groups) {
		// results stays null when the query yields null, and onPostExecute then only closes the
		// dialogs; the returned "1" is not read.
		results = BankServiceClient.query(29,CreditCardQueryXml.buildXml(),activity);
	return "1";
	}

	@Override
	protected final void onCancelled() {
		if(CommonUtils.progressDialog!=null){
        	CommonUtils.progressDialog.cancel();
        }
		CommonUtils.loadingDialog.dismiss();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CommonUtils.loadingDialog.dismiss();
		if(CommonUtils.progressDialog!=null){
        	CommonUtils.progressDialog.cancel();
        }
        if(results!=null){
        	// Only code CSMB010001 in slot 0 leads to the detail screen; any other code goes to
        	// showError with slot 1 as the message.
        	if(results[0].equals("CSMB010001")){
        		activity.intent =new Intent(activity,AccountDetailForCreditFirstActivity.class);
    	        activity.intent.putExtra("group", results);
    	        activity.startActivity(activity.intent);
        	}
        	else{
        		CommonUtils.showError(activity, results[1],results[0]);
        	}
        	
        }
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
	}
	
	@Override
	protected final void onPreExecute(){
		CommonUtils.showProgress(activity,activity.accountInquiryTask);
	}
}
