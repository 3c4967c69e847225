/*
 * Sends an hwMoreDetail XML request with three params as request 57 off the UI thread. Then, on
 * the UI thread, it closes the progress dialog, cancels any pending call and checks the reply.
 * Success code CSMB010001 starts HwAccountDetailActivity with a fixed "name" label and the
 * activity's detailParams as "sendGroup"; the reply itself is not forwarded. Other codes go to
 * showError, and a null reply shows nothing.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 活期外币
 *
 */
final class HwMoreDetailTask extends AsyncTask {
	/**
	 * Owning activity. It supplies detailParams and transferTask.
	 */
	final AccountDetailActivity activity;

	HwMoreDetailTask(AccountDetailActivity activity) {
		this.activity = activity;
	}

	String[] result;

	protected final Object doInBackground(Object... objects) {
		// The cast succeeds only when the caller passes an actual String[] as the argument array.
		// Separate values in a varargs call on this raw AsyncTask arrive as an Object[], and the
		// cast then throws ClassCastException.
		String[] params = (String[]) objects;
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='UTF-8'?>");
		// Parameter order: 0 is the card number, 1 the account type and 2 subProNo.
		sb.append("<request action=\"hwMoreDetail\" version=\"" + CommonUtils.version + "\" "
				+ "terminalModel=\"" + CommonUtils.terminalModel + "\" "
				+ "terminalOs=\"" + CommonUtils.terminalOs + "\" "
				+ "terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" "
				+ "tradeId=\"" + CommonUtils.getTradeId() + "\" "
				+ "sign=\"" + CommonUtils.sign + "\" "
				+ "language=\"" + CommonUtils.language + "\" "
				+ "itemCode1=\"" + CommonUtils.itemCode1 + "\" "
				+ "itemCode2=\"" + CommonUtils.itemCode2 + "\" "
				+ "itemCode3=\"" + CommonUtils.itemCode3 + "\" "
				+ "itemCode4=\"" + CommonUtils.itemCode4 + "\" "
				+ "cardNumber=\"" + params[0] + "\" "
				+ "accountType=\"" + params[1] + "\" "
				+ "subProNo=\"" + params[2] + "\" "
				+ "clientVersion=\"" + CommonUtils.clientVersion + "\" "
				+ "ip=\"" + CommonUtils.ip + "\">");
		sb.append("</request>");
		result = BankServiceClient.query(57, sb.toString(), activity);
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
				activity.intent = new Intent(activity, HwAccountDetailActivity.class);
				activity.intent.putExtra("name", "活期外币");
				activity.intent.putExtra("sendGroup", activity.detailParams);
				activity.startActivity(activity.intent);
			} else {
				CommonUtils.showError(activity, result[1], result[0]);
			}
		}
	}

	protected final void onPreExecute() {
		// The progress dialog is given the activity's transferTask, not this task.
		CommonUtils.showProgress(activity, activity.transferTask);
	}

	protected final void onProgressUpdate(Object... values) {
	}
}
