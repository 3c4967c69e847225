/*
 * Sends query 70 with a parameterless ImpowerInfoRequest and uses the reply's first field to
 * reopen AuthorizationCenterActivity. CSMB010001 passes type 1 and CSMB990001 passes type 2. Any
 * other code shows an error dialog and keeps this screen open.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.ImpowerInfoRequest;
import com.belvelio.mbk.tools.CommonUtils;

final class SuccessActivitySubmitTask extends AsyncTask {
	String[] result;
	final AnthorizedSuccessActivity activity;
	SuccessActivitySubmitTask(AnthorizedSuccessActivity activity){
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

			// The passed params are ignored because buildRequest takes no arguments.
			result = BankServiceClient.query(70, ImpowerInfoRequest
					.buildRequest(),activity);
		
		return "1";
	}

	@Override
	protected void onPostExecute(Object results) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();
		if (this.result != null) {
			if (this.result[0].equals("CSMB010001")) { // 成功

				    activity.intent = new Intent(activity,
							AuthorizationCenterActivity.class);
					// type is put as an int extra here, while other tasks in this package put type
					// as a string.
					activity.intent.putExtra("type", 1);
					activity.startActivity(activity.intent);
			}else if(this.result[0].equals("CSMB990001")){
				activity.intent = new Intent(activity,
						AuthorizationCenterActivity.class);
				activity.intent.putExtra("type", 2);
				activity.startActivity(activity.intent);
			}
			else {
				CommonUtils.showErrorDialog(activity, this.result[1],
						this.result[0]);
				return;
			}
		}
		// This activity finishes after every outcome, including a null response, except when an
		// error dialog is shown.
		activity.finish();

	}

	@Override
	protected void onPreExecute() {
		// The dialog is tied to activity.submitTask, which the caller must set before execute.
		CommonUtils.showProgressDialog(activity,activity.submitTask);
		
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		
	}

}
