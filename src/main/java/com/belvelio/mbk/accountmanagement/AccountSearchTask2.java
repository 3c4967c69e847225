/*
 * Runs the credit card query off the UI thread: doInBackground sends request 29 with the XML from
 * CreditCardQueryXml.buildXml() through BankServiceClient and keeps the returned array in result.
 * The UI-thread callbacks then close the progress dialog and cancel any pending call. They then
 * either open AccountDetailForCreditFirstActivity with the whole result as "group" or show the
 * error.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.request.CreditCardQueryXml;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class AccountSearchTask2 extends AsyncTask {
	final AccountSearchActivity activity;

	AccountSearchTask2(AccountSearchActivity activity) {
		this.activity = activity;
	}

	String[] result;

	protected final Object doInBackground(Object... params) {
		// The returned "1" is not used, because onPostExecute reads the result field instead of
		// its argument.
		result = BankServiceClient.query(29, CreditCardQueryXml.buildXml(), activity);
		return "1";
	}

	protected final void onCancelled() {
		if (CommonUtils.pendingCall != null) {
			CommonUtils.pendingCall.cancel();
		}
		CommonUtils.progressDialog.dismiss();
	}

	protected final void onPostExecute(Object value) {
		CommonUtils.progressDialog.dismiss();

		if (CommonUtils.pendingCall != null) {
			CommonUtils.pendingCall.cancel();
		}

		// A null result shows nothing. Otherwise result[0] is the status code checked against
		// CSMB010001, and result[1] is the message passed to showError.
		if (this.result != null) {
			if (this.result[0].equals("CSMB010001")) {
					this.activity.intent = new Intent(activity, AccountDetailForCreditFirstActivity.class);
					this.activity.intent.putExtra("group", this.result);
					this.activity.startActivity(this.activity.intent);
			} else {
				CommonUtils.showError(this.activity, this.result[1], this.result[0]);
			}
		}
	}

	protected final void onPreExecute() {
		// The progress dialog is given the activity's loadTask, not this task.
		CommonUtils.showProgress(this.activity, this.activity.loadTask);
	}

	protected final void onProgressUpdate(Object... values) {
	}
}
