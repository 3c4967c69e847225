/*
 * Builds a transfer_queryAccountMoney XML request from the shared CommonUtils terminal fields and
 * four caller strings, sends it with BankServiceClient.query on a background thread, and then
 * shows a comma-formatted amount from the reply in the controller's amountView. The reply array is
 * carried from doInBackground to onPostExecute in the result field. A reply with the expected code
 * is also published as RequestController.groupParams. RequestController.startAccountMoneyQuery
 * creates and executes this task; both completion and cancellation dismiss
 * CommonUtils.loadingDialog and cancel any timeout timer.
 */
package com.belvelio.mbk.tools;

import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;

final class AccountMoneyQueryTask extends AsyncTask<Object, Object, Object> {
	/**
	 * Written on the worker thread and read in onPostExecute; the ordering of AsyncTask callbacks
	 * is what makes the value visible there.
	 */
	String result[];
	final RequestController controller;

	AccountMoneyQueryTask(RequestController inController) {
		controller = inController;
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The cast holds only because execute receives a String[] as its varargs array, which
		// needs at least four elements; note that index 2 becomes subCryType and index 1 becomes
		// subProNo.
		String[] inputParams = (String[]) params;
		String xml = (new StringBuffer())
				.append("<?xml version='1.0' encoding='UTF-8'?>")
				.append("<request action=\"transfer_queryAccountMoney\" version=\""
						+ CommonUtils.version
						+ "\" terminalModel=\""
						+ CommonUtils.terminalModel
						+ "\" terminalOs=\""
						+ CommonUtils.terminalOs
						+ "\" terminalPhysicalNo=\""
						+ CommonUtils.terminalPhysicalNo
						+ "\" tradeId=\""
						+ CommonUtils.tradeId()
						+ "\" sign=\""
						+ CommonUtils.sign
						+ "\" language=\""
						+ CommonUtils.language
						+ "\" itemCode1=\""
						+ CommonUtils.itemCode1
						+ "\" itemCode2=\""
						+ CommonUtils.itemCode2
						+ "\" itemCode3=\""
						+ CommonUtils.itemCode3
						+ "\" itemCode4=\""
						+ CommonUtils.itemCode4
						+ "\" accountNo=\""
						+ inputParams[0]
						+ "\" subCryType=\""
						+ inputParams[2]
						+ "\" subProNo=\""
						+ inputParams[1]
						+ "\" accType=\""
						+ inputParams[3]
						+ "\" clientVersion=\""
						+ CommonUtils.clientVersion
						+ "\" ip=\""
						+ CommonUtils.ip
						+ "\">").append("</request>").toString();
		// A blocking network call with 34 as its first argument; the outcome is handled only
		// later, on the UI thread.
		result = BankServiceClient.query(34, xml, controller.activity);
		// The return value is ignored; onPostExecute reads the field, not its parameter.
		return "1";
	}

	@Override
	protected final void onPostExecute(Object result) {
		CommonUtils.loadingDialog.dismiss();
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		if (this.result != null) {
			// Element 0 holds the reply code; any other code passes element 1 and the code to
			// showError.
			if (this.result[0].equals("CSMB010001")) {
				// With currency "CNY", element 2 is shown, and with any other currency element 3
				// is shown. The formatted text is written back into the array, so groupParams
				// carries the formatted amount.
				if (controller.currency.equals("CNY")) {
					this.result[2] = AmountUtils.formatWithCommas(this.result[2]);
					controller.amountView.setText(this.result[2]);
				} else {
					this.result[3] = AmountUtils.formatWithCommas(this.result[3]);
					controller.amountView.setText(this.result[3]);
				}
				RequestController.groupParams = this.result;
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
