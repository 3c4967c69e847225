/*
 * Builds a query_daccount XML request from the shared CommonUtils fields and seven caller strings,
 * sends it with BankServiceClient.query on a background thread, and then shows a comma-formatted
 * amount from the reply in the controller's amountView. The reply travels from doInBackground to
 * onPostExecute in the result field. A reply with the expected code is published as
 * RequestController.daccountResult. Any other code clears the amount and shows an error.
 * RequestController.startDaccountQuery creates and executes the task; completion and cancellation
 * both dismiss the loading dialog and cancel any timeout timer.
 */
package com.belvelio.mbk.tools;

import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;

final class DaccountQueryTask extends AsyncTask<Object, Object, Object> {
	/**
	 * Set on the worker thread and read on the UI thread in onPostExecute.
	 */
	String result[];
	final RequestController controller;

	DaccountQueryTask(RequestController inController) {
		controller = inController;
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Needs a String[] of at least eight elements; index 0 is never sent, and indexes 1 to 7
		// fill cardNo through tranFlag in order.
		String[] inputParams = (String[]) params;
		String xml = (new StringBuffer())
				.append("<?xml version='1.0' encoding='UTF-8'?>")
				.append("<request action=\"query_daccount\" version=\""
						+ CommonUtils.version + "\" terminalModel=\""
						+ CommonUtils.terminalModel + "\" terminalOs=\""
						+ CommonUtils.terminalOs + "\" terminalPhysicalNo=\""
						+ CommonUtils.terminalPhysicalNo + "\" tradeId=\""
						+ CommonUtils.tradeId() + "\" sign=\""
						+ CommonUtils.sign + "\" language=\""
						+ CommonUtils.language + "\" itemCode1=\""
						+ CommonUtils.itemCode1 + "\" itemCode2=\""
						+ CommonUtils.itemCode2 + "\" itemCode3=\""
						+ CommonUtils.itemCode3 + "\" itemCode4=\""
						+ CommonUtils.itemCode4 + "\" cardNo=\""
						+ inputParams[1] + "\" accNo=\"" + inputParams[2]
						+ "\" subProNo=\"" + inputParams[3] + "\" curType=\""
						+ inputParams[4] + "\" depositNo=\"" + inputParams[5]
						+ "\" accType=\"" + inputParams[6] + "\" tranFlag=\""
						+ inputParams[7] + "\" clientVersion=\""
						+ CommonUtils.clientVersion + "\" ip=\""
						+ CommonUtils.ip + "\">").append("</request>")
				.toString();
		// A blocking call with 39 as its first argument.
		result = BankServiceClient.query(39, xml, controller.activity);
		return "1";
	}

	@Override
	protected final void onPostExecute(Object result) {
		CommonUtils.loadingDialog.dismiss();
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		if (this.result != null) {
			if (this.result[0].equals("CSMB010001")) {
				// Published before element 5 is formatted, but because formatting writes back into
				// the same array, daccountResult also ends up holding the formatted amount.
				RequestController.daccountResult = this.result;
				this.result[5] = AmountUtils.formatWithCommas(this.result[5]);
				controller.amountView.setText(this.result[5]);
			} else {
				// Blanks the amount so an earlier value is not left on screen beside the error.
				controller.amountView.setText("");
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
