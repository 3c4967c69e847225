/*
 * Sends a query_DAccountDetail XML request for one fixed-deposit account in the background. On the
 * success code, it opens BalanceInquiryDetailActivity with the reply. AccountRowClickListener
 * stores this task in activity.groupAdapter, sets activity.emptyText to the tapped account number
 * and restarts the timeout timer. Progress is tied to that field, and the task dismisses it and
 * cancels the timer when it finishes or is cancelled.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * AsyncTask: load the details of a fixed deposit account.
 *
 */
final class DAccountDetailTask extends AsyncTask<Object, Object, Object> {
	String[] results; //Query results
	final BalanceInquiryActivity activity;
	
	DAccountDetailTask(BalanceInquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		CommonUtils.showProgress(activity, activity.groupAdapter);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// The cast holds because execute receives a String[] as its varargs array. Slots 0 to 5
		// fill accountNo, acctSub, CUST_NO, fxdNos, FXD_TYPE and SMART_FLAG, in that order.
		String[] h = (String[]) params;
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='UTF-8'?>");
		sb.append("<request action=\"query_DAccountDetail\" version=\""
				+ CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel
				+ "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\""
				+ CommonUtils.terminalPhysicalNo + "\" tradeId=\""
				+ CommonUtils.newTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\""
				+ CommonUtils.language + "\" itemCode1=\""
				+ CommonUtils.itemCode1 + "\" itemCode2=\""
				+ CommonUtils.itemCode2 + "\" itemCode3=\""
				+ CommonUtils.itemCode3 + "\" itemCode4=\""
				+ CommonUtils.itemCode4 + "\" accountNo=\""
				+ h[0] + "\" acctSub=\""
				+ h[1] + "\" CUST_NO=\""
				+ h[2] + "\" fxdNos=\""
				+ h[3] + "\" FXD_TYPE=\""
				+ h[4] + "\" SMART_FLAG=\""
				+ h[5] + "\" clientVersion=\""
				+ CommonUtils.clientVersion + "\" ip=\""
				+ CommonUtils.ip + "\">");
		sb.append("</request>");
		// The reply is kept in a field for onPostExecute, which ignores the returned value.
		results = BankServiceClient.query(66, sb.toString(), activity);
		return "1";
	}
	
	@Override
	protected final void onProgressUpdate(Object... values) {
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		CommonUtils.progressDialog.dismiss();
		if(CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		// A null reply shows nothing. Otherwise slot 0 holds the reply code and slot 1 the message
		// shown on failure.
		if(results != null){
			if(results[0].equals("CSMB010001")){
				activity.intent = new Intent(activity, BalanceInquiryDetailActivity.class);
				// Slots 1 and 0 are overwritten in place, slot 0 with the tapped account number,
				// before the array goes out as the group extra.
				results[1] = "定期";
				results[0] = activity.emptyText;
				activity.intent.putExtra("group", results);
				activity.startActivity(activity.intent);
			}else {
				CommonUtils.showMessage(activity, results[1], results[0]);
			}
		}
	}
	
	@Override
	protected final void onCancelled() {
		if(CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.progressDialog.dismiss();
	}
}
