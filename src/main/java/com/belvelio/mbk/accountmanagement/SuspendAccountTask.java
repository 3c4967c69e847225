/*
 * Background task that sends the given string parameters, built by AccountListXml, to
 * BankServiceClient as query 33, with a progress dialog shown meanwhile. When it finishes, it
 * cancels the shared request timer, hides the dialog, and then either rebuilds the activity's
 * account lists or shows an error dialog.
 */
package com.belvelio.mbk.accountmanagement;

import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.AccountListXml;
import com.belvelio.mbk.tools.CommonUtils;

final class SuspendAccountTask extends AsyncTask {

	String[] results;
	final AccountSuspendActivity activity;

	SuspendAccountTask(
			AccountSuspendActivity arg0) {
		this.activity = arg0;
	}

	protected final Object doInBackground(Object... params) {
		this.results = BankServiceClient.query(33,
				AccountListXml.buildXml((String[]) params),
				this.activity);
		// The return value is ignored; onPostExecute reads the results field instead.
		return "1";
	}
	
	protected final void onPreExecute() {
        CommonUtils.showProgressDialog(this.activity, activity.initTask);
    }

	protected final void onProgressUpdate(Object[] values) {
	}

	protected final void onCancelled() {
		if (CommonUtils.requestTimer != null) {
			CommonUtils.requestTimer.cancel();
		}
		CommonUtils.progressDialog.dismiss();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.requestTimer != null) {
			CommonUtils.requestTimer.cancel();
		}
		// When results is null, only the progress dialog closes and nothing else is shown.
		if (this.results != null) {
			// On any code other than this one, results[1] and results[0] are passed to the error
			// dialog.
			if (results[0].equals("CSMB010001")) {
				activity.buildAccountLists();
			} else {
				CommonUtils.showErrorDialog(this.activity,
						results[1], results[0]);
			}
		}
	}

}
