/*
 * Fetches the authorization list in the background with query 71 and an ImpowerRequest built from
 * the passed string array. On the UI thread it dismisses the dialogs, then either opens
 * AuthorizeTransactionActivity with type "0" or shows an error dialog. The reply travels from
 * doInBackground to onPostExecute through the result field, not through the return value.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.ImpowerRequest;
import com.belvelio.mbk.tools.CommonUtils;

final class AuthorizationListTask extends AsyncTask {
	String[] result;
	final AuthorizationCenterActivity activity;
	AuthorizationListTask(AuthorizationCenterActivity activity){
		this.activity=activity;
	}
	@Override
	protected void onCancelled() {
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();
		CommonUtils.progressDialog.dismiss();
		
	}

	@Override
	protected  Object doInBackground(Object... params) {

			result = BankServiceClient.query(71, ImpowerRequest
					.buildRequest((String[])params),activity);
		
		return "1";
	}

	@Override
	protected void onPostExecute(Object results) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();
		// A null reply closes the dialogs and shows nothing more. Otherwise result[0] is compared
		// with CSMB010001, and both result[1] and result[0] go to showErrorDialog.
		if (this.result != null) {
			if (this.result[0].equals("CSMB010001")) { // 成功

				activity.authorizeIntent = new Intent(activity,
						AuthorizeTransactionActivity.class);
				// The next screen receives the request array as sendGroup and the raw reply as
				// initResult.
				activity.authorizeIntent.putExtra("sendGroup", activity.requestParams);
				activity.authorizeIntent.putExtra("initResult", result);
				activity.authorizeIntent.putExtra("type", "0");
				activity.startActivity(activity.authorizeIntent);
			} else {
				CommonUtils.showErrorDialog(activity, this.result[1],
						this.result[0]);
			}
		}

	}

	@Override
	protected void onPreExecute() {
		// The dialog is tied to activity.listTask, which must be assigned before execute, as
		// AuthorizationItemClickListener does.
		CommonUtils.showProgressDialog(activity,activity.listTask);
		
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		
	}

}
