/*
 * Background task that sends a costfee_history_query to the bank service and, on success, opens
 * the list screen. doInBackground builds the request XML from the shared CommonUtils terminal
 * fields and sends it with transaction code 105. It keeps the returned array in result, which
 * onPostExecute reads on the UI thread. onPreExecute shows progress against the activity's
 * feesTask, and both onPostExecute and onCancelled dismiss the shared progress dialog and cancel
 * the wait timer.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.AppData;
import com.belvelio.mbk.tools.CommonUtils;

final class CostFeeHistoryTask extends AsyncTask {
	/**
	 * Filled by doInBackground and stays null if the query returns null. Index 0 is the status
	 * code, index 1 the message shown on error, and index 2 is passed on as lastPayAcc.
	 */
	String result[];
	final SelfservicePaymentProjectActivity activity;

	CostFeeHistoryTask(SelfservicePaymentProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {

		// command code
		int trans = 105;
		// 请求的报文字符串
		StringBuffer requestXMLStr = new StringBuffer();
		requestXMLStr.append("<?xml version='1.0' encoding='UTF-8'?>");
		requestXMLStr.append("<request " + "action=\""
				+ "costfee_history_query" + "\" " + "version=\""
				+ CommonUtils.version + "\" " + "terminalModel=\""
				+ CommonUtils.terminalModel + "\" " + "terminalOs=\""
				+ CommonUtils.terminalOs + "\" " + "terminalPhysicalNo=\""
				+ CommonUtils.terminalPhysicalNo + "\" " + "tradeId=\""
				+ CommonUtils.tradeId() + "\" " + "language=\""
				+ CommonUtils.language + "\" " + "sign=\"" + CommonUtils.sign
				+ "\" " + "itemCode1=\"" + CommonUtils.itemCode1 + "\" "
				+ "itemCode2=\"" + CommonUtils.itemCode2 + "\" "
				+ "itemCode3=\"" + CommonUtils.itemCode3 + "\" "
				+ "itemCode4=\"" + CommonUtils.itemCode4 + "\" "
				+ "clientVersion=\"" + CommonUtils.clientVersion + "\" "

				+ "ip=\"" + CommonUtils.ip + "\""

				+ ">");
		requestXMLStr.append("</request>");
		String accountXMLRequestString = requestXMLStr.toString();
		System.out.println(accountXMLRequestString.toString());
		// send packet to bank system
		result = BankServiceClient.query(trans, accountXMLRequestString,
				activity);

		// The return value is not read; onPostExecute works from the result field instead.
		return "1";
	}

	@Override
	protected void onCancelled() {
		if (CommonUtils.waitTimer != null) {
			CommonUtils.waitTimer.cancel();
		}
		CommonUtils.progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(Object resultObj) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.waitTimer != null) {
			CommonUtils.waitTimer.cancel();
		}
		if (null != result) {
			// "CSMB010001" is the success code, and only then does AppData.records count.
			if (result[0].equals("CSMB010001")) {
				// A success with an empty AppData.records list shows the no-record message and
				// does not open the list screen.
				if (AppData.records.size()==0) {
					CommonUtils.showMessage(activity,
							R.string.no_record);
				} else {
					activity.intent = new Intent(
							activity,
							SelfServiceMyPayFeesListActivity.class);
					activity.intent.putExtra("lastPayAcc", result[2]);
					activity.startActivity(activity.intent);
			
				}
				// The pay fees button colour is reset on every non-null response, whether it
				// succeeded or failed.
				activity.payFeesButton.setTextColor(Color.parseColor("#2F69BA"));
			} else {
				CommonUtils.showErrorMessage(activity,result[1], result[0]);
				activity.payFeesButton.setTextColor(Color.parseColor("#2F69BA"));
			}
		}
	}

	@Override
	protected void onPreExecute() {
		CommonUtils.showProgress(activity,
				activity.feesTask);

	}

	@Override
	protected void onProgressUpdate(Object... values) {

	}
}
