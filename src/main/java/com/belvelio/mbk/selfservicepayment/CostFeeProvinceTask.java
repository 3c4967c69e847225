/*
 * Background task that sends a costfee_province_query for one project. On success it stores the
 * default account and last item code in CommonUtils and opens SelfServicePaymentSecondActivityOne.
 * The caller passes String arguments, and the first of them is the project id. The response array
 * is kept in result for onPostExecute. It shares the CommonUtils progress dialog and wait timer
 * with the other tasks: onPreExecute shows progress against the activity's paymentTask, and
 * onPostExecute or onCancelled tears it down.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class CostFeeProvinceTask extends AsyncTask {
	String result[];
	final SelfservicePaymentProjectActivity activity;

	CostFeeProvinceTask(SelfservicePaymentProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only when execute was called with String arguments, so that the varargs
		// array's runtime type is String[]; element 0 must be present.
		String[] strings = (String[]) params;
		// command code
		int trans = 100;
		// 请求的报文字符串
		StringBuffer requestXMLStr = new StringBuffer();
		requestXMLStr.append("<?xml version='1.0' encoding='UTF-8'?>");
		requestXMLStr.append("<request " + "action=\""
				+ "costfee_province_query" + "\" " + "version=\""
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
				+ "projectId=\"" + strings[0] + "\" "

				+ "clientVersion=\"" + CommonUtils.clientVersion + "\" "

				+ "ip=\"" + CommonUtils.ip + "\""

				+ ">");
		requestXMLStr.append("</request>");
		String accountXMLRequestString = requestXMLStr.toString();
		System.out.println(accountXMLRequestString.toString());
		// send packet to bank system
		result = BankServiceClient.query(trans, accountXMLRequestString,
				activity);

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
			if (result[0].equals("CSMB010001")) {
				// Blank or whitespace-only last pay account and last business values are stored as empty strings,
				// never as padded text.
				if (!result[2].toString().trim().equals("")) {
					CommonUtils.defaultAccountNo = result[2].toString().trim();
				} else {
					CommonUtils.defaultAccountNo = "";
				}
				if (!result[3].toString().trim().equals("")) {
					CommonUtils.lastItemCode = result[3].toString().trim();
				} else {
					CommonUtils.lastItemCode = "";
				}

				// The projectId extra comes from activity.tempArray[0] rather than from this
				// task's params. The loc extra is element 3 of the static names array, which is
				// blank when the location lookup did not succeed.
				activity.intent = new Intent(activity,
						SelfServicePaymentSecondActivityOne.class);
				activity.intent.putExtra("projectId", activity.tempArray[0]);
				activity.intent
						.putExtra("loc", SelfservicePaymentProjectActivity.names[3]);
				activity.startActivity(activity.intent);

			} else {
				CommonUtils.showErrorMessage(activity,result[1], result[0]);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		CommonUtils.showProgress(activity,
				activity.paymentTask);

	}

	@Override
	protected void onProgressUpdate(Object... values) {

	}
}
