/*
 * Runs a background payment query for the second payment screen. doInBackground sends a request
 * that AmtCodeQueryXml builds from the passed strings and keeps the reply in results. On a reply
 * code of CSMB010001, onPostExecute opens SelfservicePaymentListActivity. Any other code shows
 * results[1] with the code through CommonUtils.showError, and a null reply shows nothing. The
 * shared progress dialog and timer are closed on completion and on cancellation.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.AmtCodeQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class SubmitPaymentTask extends AsyncTask {
	final SelfServicePaymentSecondActivity activity;
	String[] results;
	
	 SubmitPaymentTask(SelfServicePaymentSecondActivity activity) {
		this.activity = activity;
	 }

	 @Override
	protected final Object doInBackground(Object[] params) {
		results = BankServiceClient.query(86, AmtCodeQueryXml.buildXml((String[])params), activity);
	    return "1";
	  }
	 
	 @Override
	 protected final void onCancelled() {
		 if (CommonUtils.timer != null) {
			 CommonUtils.timer.cancel();
		 }
		 CommonUtils.progressDialog.dismiss();
	 }
	 
	 @Override
	protected final void onPostExecute(Object result) {
		 CommonUtils.progressDialog.dismiss();
		 if (CommonUtils.timer != null) {
			 CommonUtils.timer.cancel();
		 }
		if (results != null) {
			if (results[0].equals("CSMB010001")) {
				activity.intent = new Intent(activity, SelfservicePaymentListActivity.class);
				activity.startActivity(activity.intent);
			} else {
				CommonUtils.showError(activity, results[1], results[0]);
			}
		}
	 }

	@Override
	protected final void onPreExecute() {
		CommonUtils.showProgressDialog(activity, activity.submitTask);	
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
	}
	 
}
