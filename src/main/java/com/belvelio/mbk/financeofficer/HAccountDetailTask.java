/*
 * Sends a query_HAccountDetail XML request for one current-deposit account in the background. On
 * the success code, it opens BalanceInquiryDetailActivity with the reply. AccountRowClickListener
 * stores this task in activity.expandableAdapter, sets activity.emptyText and restarts the timeout
 * timer. Progress is tied to that field and is dismissed, with the timer cancelled, on finish or
 * cancel.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * AsyncTask: load the details of a current deposit account.
 *
 */
final class HAccountDetailTask extends AsyncTask<Object, Object, Object> {
	String[] results; //Query results
	final BalanceInquiryActivity activity;
	
	HAccountDetailTask(BalanceInquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		CommonUtils.showProgress(activity, activity.expandableAdapter);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// The cast holds because execute receives a String[] as its varargs array. Slots 0 to 3
		// fill accountNo, acctSub, subCryType and CUST_NO, and the caller passes an empty string
		// for slot 2.
		String[] h = (String[]) params;
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='UTF-8'?>");
		sb.append("<request action=\"query_HAccountDetail\" version=\""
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
				+ h[1] + "\" subCryType=\""
				+ h[2] + "\" CUST_NO=\""
				+ h[3] + "\" clientVersion=\""
				+ CommonUtils.clientVersion + "\" ip=\""
				+ CommonUtils.ip + "\">");
		sb.append("</request>");
		// The reply is kept in a field for onPostExecute, which ignores the returned value.
		results = BankServiceClient.query(65, sb.toString(), activity);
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
				results[1] = "活期";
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
