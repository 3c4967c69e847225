/*
 * Builds a dwMoreDetail XML request from CommonUtils session fields and five params, sends it as
 * request 59, and then closes the progress dialog and cancels any pending call on the UI thread.
 * On success code CSMB010001, it starts DwAndDrAccountDetailActivity with a fixed "name" label and
 * the activity's detailParams as "sendGroup". The server result itself is not forwarded. Any other
 * code goes to showError, and a null result shows nothing.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 查询定期外币详情并打开详情页面
 *
 */
final class DwMoreDetailTask extends AsyncTask {
	final AccountDetailActivity activity;

	DwMoreDetailTask(AccountDetailActivity activity) {
		this.activity = activity;
	}

	String[] result;

	protected final Object doInBackground(Object... params) {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='UTF-8'?>");
		// Parameter order: 0 is the card number, 1 the account type, 2 subCryType, 3 subProNo and
		// 4 the account, so five entries are required.
		sb.append("<request action=\"dwMoreDetail\" version=\"" + CommonUtils.version + "\" "
				+ "terminalModel=\"" + CommonUtils.terminalModel + "\" "
				+ "terminalOs=\"" + CommonUtils.terminalOs + "\" "
				+ "terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" "
				+ "tradeId=\"" + CommonUtils.getTradeId() + "\" "
				+ "sign=\"" + CommonUtils.sign + "\" " + "language=\""
				+ CommonUtils.language + "\" " + "itemCode1=\""
				+ CommonUtils.itemCode1 + "\" " + "itemCode2=\""
				+ CommonUtils.itemCode2 + "\" " + "itemCode3=\""
				+ CommonUtils.itemCode3 + "\" " + "itemCode4=\""
				+ CommonUtils.itemCode4 + "\" " + "cardNumber=\""
				+ params[0] + "\" " + "accountType=\""
				+ params[1] + "\" " + "subCryType=\""
				+ params[2] + "\" " + "subProNo=\""
				+ params[3] + "\" " + "account=\""
				+ params[4] + "\" " + "clientVersion=\""
				+ CommonUtils.clientVersion + "\" " + "ip=\"" + CommonUtils.ip
				+ "\">");
		sb.append("</request>");
		result = BankServiceClient.query(59, sb.toString(), activity);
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
				activity.intent = new Intent(activity, DwAndDrAccountDetailActivity.class);
				activity.intent.putExtra("name", "定期外币");
				// The new screen gets the caller's detailParams, not the reply, so it starts from
				// the same input that built this request.
				activity.intent.putExtra("sendGroup", activity.detailParams);
				activity.startActivity(activity.intent);
			} else {
				CommonUtils.showError(activity, result[1], result[0]);
			}
		}
	}

	protected final void onPreExecute() {
		// The progress dialog is given the activity's creditDetailTask, not this task.
		CommonUtils.showProgress(activity, activity.creditDetailTask);
	}

	protected final void onProgressUpdate(Object... values) {
	}

}
