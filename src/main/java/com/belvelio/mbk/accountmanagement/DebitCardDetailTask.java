/*
 * Queries one debit card's details off the UI thread and opens AccountDetailActivity with them.
 * doInBackground builds a debitCard_detail XML request from CommonUtils session fields and three
 * params, then sends it as request 14 through BankServiceClient. onPostExecute closes the progress
 * dialog and cancels any pending call. On success code CSMB010001, it adds the name and masked
 * number from the activity's accountList before starting the detail screen.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class DebitCardDetailTask extends AsyncTask {
	final AccountSearchActivity activity;

	DebitCardDetailTask(AccountSearchActivity activity) {
		this.activity = activity;
	}

	String[] result;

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

		if (this.result != null) {
			if (this.result[0].equals("CSMB010001")) {
				this.activity.intent = new Intent(this.activity, AccountDetailActivity.class);
				// Overwrites result slots 6 and 7 with accountList[3] and [4], so result needs at
				// least eight entries and accountList must already be filled.
				this.result[6] = this.activity.accountList[3];
				this.result[7] = this.activity.accountList[4];
				this.activity.intent.putExtra("group", this.result);
				this.activity.startActivity(this.activity.intent);
			} else {
				// result[1] is the message and result[0] the code shown for any status other than
				// CSMB010001.
				CommonUtils.showError(this.activity, this.result[1], this.result[0]);
			}
		}
	}

	protected final void onPreExecute() {
	}

	/**
	 * params[0] is the account, params[1] the card number and params[2] the account type, so at
	 * least three values are needed.
	 */
	protected final Object doInBackground(Object... params) {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='UTF-8'?>");
		sb.append("<request action=\"debitCard_detail\" version=\"" + CommonUtils.version + "\" "
						+ "terminalModel=\"" + CommonUtils.terminalModel + "\" "
						+ "terminalOs=\"" + CommonUtils.terminalOs + "\" "
						+ "terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo	+ "\" "
						+ "tradeId=\"" + CommonUtils.getTradeId() + "\" "
						+ "sign=\"" + CommonUtils.sign + "\" "
						+ "language=\"" + CommonUtils.language + "\" "
						+ "itemCode1=\"" + CommonUtils.itemCode1 + "\" "
						+ "itemCode2=\"" + CommonUtils.itemCode2 + "\" "
						+ "itemCode3=\"" + CommonUtils.itemCode3 + "\" "
						+ "itemCode4=\"" + CommonUtils.itemCode4 + "\" "
						+ "account=\"" + params[0] + "\" "
						+ "cardNumber=\"" + params[1] + "\" "
						+ "accountType=\"" + params[2] + "\" "
						+ "clientVersion=\"" + CommonUtils.clientVersion + "\" "
						+ "ip=\"" + CommonUtils.ip + "\">");
		sb.append("</request>");
		this.result = BankServiceClient.query(14, sb.toString(), this.activity);
		return "1";
	}

	protected final void onProgressUpdate(Object... values) {
	}

}
