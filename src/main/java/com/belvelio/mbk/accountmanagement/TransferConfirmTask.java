/*
 * Background task that builds a request with RateRequest from the given strings and sends it as
 * query 36. On the matching result code, it opens the confirmation screen with the activity's
 * transaction parameters. Its handling of the progress dialog and the shared timer matches
 * SuspendAccountTask.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.belvelio.mbk.request.RateRequest;
import com.belvelio.mbk.tools.CommonUtils;

final class TransferConfirmTask extends AsyncTask {

	String[] results;
	final AccountSuspendActivity activity;

	TransferConfirmTask(
			AccountSuspendActivity arg0) {
		this.activity = arg0;
	}

	protected final Object doInBackground(Object... params) {
		this.results = BankServiceClient.query(36,
				RateRequest.buildRequest((String[]) params),
				this.activity);
		return "1";
	}
	
	protected final void onPreExecute() {
        CommonUtils.showProgressDialog(this.activity, activity.submitTask);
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
		if (this.results != null) {
			if (results[0].equals("CSMB010001")) {
				this.activity.intent = new Intent(this.activity,
						TransterConfirmationActivity.class);
				// results[2] is copied into slot 10 before the array is attached. So
				// transactionParams needs at least 11 slots, and results needs at least 3 entries.
				this.activity.transactionParams[10] = results[2];
				this.activity.intent.putExtra("group",
						this.activity.transactionParams);
				this.activity.startActivity(this.activity.intent);
			} else {
				// Any other code shows an error dialog, and the activity stays on this screen.
				CommonUtils.showErrorDialog(this.activity,
						results[1], results[0]);
			}
		}
	}
}
