/*
 * Sends an account-list XML request built by AccountListXml from the caller's strings on a
 * background thread. When the reply carries the expected code, it starts an activity for the
 * controller's intentAction with RequestController.groupParams as the "HGroup" extra. Any other
 * code shows an error. Completion and cancellation both dismiss loading and cancel any timeout
 * timer.
 */
package com.belvelio.mbk.tools;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.AccountListXml;

final class TransferTask extends AsyncTask<Object, Object, Object> {
	String result[];
	final RequestController controller;

	TransferTask(RequestController inController) {
		controller = inController;
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// execute must be given a String[] for this cast; the call passes 33 as its first
		// argument.
		String xml = AccountListXml.buildXml((String[]) params);
		result = BankServiceClient.query(33, xml, controller.activity);
		return "1";
	}

	@Override
	protected final void onPostExecute(Object result) {
		CommonUtils.loadingDialog.dismiss();
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		if (this.result != null) {
			if (this.result[0].equals("CSMB010001")) {
				controller.intent = new Intent();
				// The extra is the static groupParams, not this task's params or reply.
				controller.intent.putExtra("HGroup", RequestController.groupParams);
				controller.intent.setAction(controller.intentAction);
				controller.activity.startActivity(controller.intent);
			} else {
				CommonUtils.showError(controller.activity, this.result[1], this.result[0]);
			}
		}
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
	}

	@Override
	protected final void onCancelled() {
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.loadingDialog.dismiss();
	}

}
