/*
 * Loads a list through query 71 with a ReadyImpowerRequest built from the passed strings.
 * onPostExecute dismisses the dialogs and then opens AuthorizeTransactionActivity with type "1",
 * the raw reply and the activity's requestParams. It shows a message instead when the static
 * TransactionHistoryParser.records list is empty, and an error dialog for any other status code.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.TransactionHistoryParser;
import com.belvelio.mbk.request.ReadyImpowerRequest;
import com.belvelio.mbk.tools.CommonUtils;

final class AuthorizeListOpenTask extends AsyncTask {
	String[] result;
	final AuthorizationCenterActivity activity;
	AuthorizeListOpenTask(AuthorizationCenterActivity activity){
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

		         result = BankServiceClient.query(71,ReadyImpowerRequest
  						.buildRequest((String[])params),activity);
			
		return "1";
	}

	@Override
	protected void onPostExecute(Object results) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();
		
		if (this.result != null) {
			if (this.result[0].equals("CSMB010001")) { // 成功
				// The size check reads the static TransactionHistoryParser.records list, not this
				// reply array. When it is empty, a message is shown and no screen opens.
				if(TransactionHistoryParser.records.size()==0){
					CommonUtils.showMessage(activity,R.string.zanwuyishouquanliebiao);
					return;
				}
				activity.authorizeIntent = new Intent(activity,
						AuthorizeTransactionActivity.class);
				// Type "1" differs from the "0" set by AuthorizationListTask. TransactionPageTask
				// and TransactionScrollListener choose the request kind and the page-request
				// layout by comparing the activity's type with "0".
				activity.authorizeIntent.putExtra("type", "1");
				activity.authorizeIntent.putExtra("initResult", result);
				activity.authorizeIntent.putExtra("sendGroup", activity.requestParams);
				activity.startActivity(activity.authorizeIntent);
			} else {
				CommonUtils.showErrorDialog(activity, this.result[1],
						this.result[0]);
			}
		}

	}

	@Override
	protected void onPreExecute() {
		// The dialog is tied to activity.searchTask, so the caller must store this task there
		// before calling execute.
		CommonUtils.showProgressDialog(activity,activity.searchTask);
		
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		
	}

}
