/*
 * Submits from the second authorization screen. doInBackground sends query 73 with XML that
 * ImpowerXml.buildXml builds over the passed strings. onPostExecute closes the dialogs; on
 * CSMB010001 it opens AnthorizedSuccessActivity and finishes this activity and any open
 * AnthorizedActivity, otherwise it shows an error dialog.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.ImpowerXml;
import com.belvelio.mbk.tools.CommonUtils;

final class SecondActivitySubmitTask extends AsyncTask {
	String[] result;
	final AnthorizedSecondActivity activity;
	SecondActivitySubmitTask(AnthorizedSecondActivity activity){
		this.activity=activity;
	}
	@Override
	protected void onCancelled() {
		
	}

	@Override
	protected  Object doInBackground(Object... params) {

			result = BankServiceClient.query(73, ImpowerXml
					.buildXml((String[]) params), activity);

		return "1";
	}

	@Override
	protected void onPostExecute(Object result) {
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();
		CommonUtils.progressDialog.dismiss();

		if (this.result != null) {
			if (this.result[0].equals("CSMB010001")) {
				activity.intent = new Intent(activity,
						AnthorizedSuccessActivity.class);
				// The success screen gets the activity's own initResult, not this reply.
				activity.intent.putExtra("initResult", activity.initResult);
				activity.startActivity(activity.intent);
				// AnthorizedActivity.instance is a static handle. Finishing it as well means Back
				// from the success screen does not land on either earlier authorization screen.
				if(AnthorizedActivity.instance!=null)
					AnthorizedActivity.instance.finish();
				activity.finish();
			} else {
				CommonUtils.showErrorDialog(activity, this.result[1],
						this.result[0]);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		// This task opens the loading dialog, yet onPostExecute also dismisses
		// CommonUtils.progressDialog, which must be non-null at that point.
		CommonUtils.showLoadingDialog(activity);

	}

	@Override
	protected void onProgressUpdate(Object... values) {
		
	}

}
