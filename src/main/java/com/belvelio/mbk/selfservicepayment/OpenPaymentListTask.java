/*
 * Sends request 99, built by AmtCodeQueryXml from the given strings, on a background thread. When
 * the first reply field is CSMB010001 it opens SelfservicePaymentListActivity2, carrying the
 * activity's isImprest flag; otherwise it hands result[1] and result[0] to showErrorDialog. The
 * progress dialog opened against activity.paymentTask is closed, and the timeout timer cancelled,
 * on completion or cancel.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.AmtCodeQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class OpenPaymentListTask extends AsyncTask {
	String[] result;
	final SelfServicePaymentThirdActivity activity;

	OpenPaymentListTask(
			SelfServicePaymentThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		String[] requestFields = (String[]) params;
		this.result = BankServiceClient.query(99,
				AmtCodeQueryXml.buildXml(requestFields), this.activity);
		// The returned value is ignored; onPostExecute reads the result field.
		return "1";
	}

	@Override
	protected final void onCancelled() {
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.progressDialog.dismiss();
	}

	@Override
	protected final void onPostExecute(Object value) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.timeoutTimer != null) {
			CommonUtils.timeoutTimer.cancel();
		}
		// A null reply only closes the dialog; no screen opens.
		if (this.result != null)
			if (this.result[0].equals("CSMB010001")) {
				// The intent is kept in the activity's intent field, replacing whatever it held.
				this.activity.intent = new Intent(this.activity,
						SelfservicePaymentListActivity2.class);
				this.activity.intent.putExtra("isImprest",
						this.activity.isImprest);
				this.activity.startActivity(this.activity.intent);
			} else {
				CommonUtils.showErrorDialog(this.activity,
						this.result[1], this.result[0]);
			}
	}

	@Override
	protected final void onPreExecute() {
		CommonUtils.showProgressDialog(this.activity,
				this.activity.paymentTask);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
	}
}
