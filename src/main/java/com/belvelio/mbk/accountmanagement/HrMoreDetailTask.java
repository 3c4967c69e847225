/*
 * Sends an hrMoreDetail XML request as request 56, built from CommonUtils session fields and
 * selected entries of a longer params array. It opens HrAccountDetailActivity when the reply
 * carries success code CSMB010001. Unlike the other detail tasks here, it forwards the reply as
 * "initResult", along with detailParams as "sendGroup" and a fixed "name" label. onCancelled and
 * onPostExecute both cancel any pending call and close the progress dialog, and failures go to
 * showError.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 本币活期
 *
 */
final class HrMoreDetailTask extends AsyncTask {
	/**
	 * Owning activity. It supplies detailParams and statementTask, and it starts
	 * HrAccountDetailActivity.
	 */
	final AccountDetailActivity activity;

	HrMoreDetailTask(AccountDetailActivity activity) {
		this.activity = activity;
	}

	String[] result;

	protected final Object doInBackground(Object... params) {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='UTF-8'?>");
		// Params are read out of order: 0 is the card number, 8 the account type, 7 subCryType and
		// 2 subProNo. The array therefore needs at least nine entries, and slots 1 and 3 to 6 are
		// not sent.
		sb.append("<request action=\"hrMoreDetail\" version=\""
				+ CommonUtils.version + "\" " + "terminalModel=\""
				+ CommonUtils.terminalModel + "\" " + "terminalOs=\""
				+ CommonUtils.terminalOs + "\" " + "terminalPhysicalNo=\""
				+ CommonUtils.terminalPhysicalNo + "\" " + "tradeId=\""
				+ CommonUtils.getTradeId() + "\" " + "sign=\""
				+ CommonUtils.sign + "\" " + "language=\"" + CommonUtils.language
				+ "\" " + "itemCode1=\"" + CommonUtils.itemCode1 + "\" "
				+ "itemCode2=\"" + CommonUtils.itemCode2 + "\" "
				+ "itemCode3=\"" + CommonUtils.itemCode3 + "\" "
				+ "itemCode4=\"" + CommonUtils.itemCode4 + "\" "
				+ "cardNumber=\"" + params[0] + "\" "
				+ "accountType=\"" + params[8] + "\" "
				+ "subCryType=\"" + params[7] + "\" "
				+ "subProNo=\"" + params[2] + "\" "
				+ "clientVersion=\"" + CommonUtils.clientVersion + "\" " + "ip=\""
				+ CommonUtils.ip + "\">");
		sb.append("</request>");
		result = BankServiceClient.query(56, sb.toString(), activity);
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
		if (result != null) {
			if (result[0].equals("CSMB010001")) {
				activity.intent = new Intent(activity,
						HrAccountDetailActivity.class);
				activity.intent.putExtra("name", "活期人民币");
				activity.intent.putExtra("sendGroup", activity.detailParams);
				// The reply goes along unchanged, so the detail screen gets the same array whose
				// slot 0 was checked here.
				activity.intent.putExtra("initResult", result);
				activity.startActivity(activity.intent);
			} else {
				CommonUtils.showError(activity, result[1], result[0]);
			}
		}
	}

	protected final void onPreExecute() {
		// The progress dialog is given the activity's statementTask, not this task.
		CommonUtils.showProgress(activity, activity.statementTask);
	}

	protected final void onProgressUpdate(Object... values) {
	}
}
