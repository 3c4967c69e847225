/*
 * Sends a close-binding request for the account at activity.flag in AccountSummaryCache and shows
 * the outcome. doInBackground reads the account number and a lost flag from the cache, builds the
 * XML request with the CommonUtils device and session fields, and stores the server reply.
 * onPostExecute closes the shared loading dialog, then opens SuccessActivity or ErrorActivity with
 * type 21.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.AccountSummaryCache;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.publicactivity.SuccessActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class CloseAccountBindingTask extends
		AsyncTask<Object, Object, Object> {
	
	final BuffetUnderActivity activity;
	
	/**
	 * Server reply: index 0 is the result code and index 1 is the error text. It stays null if the
	 * query returns null, and then nothing is shown.
	 */
	String result[];

	CloseAccountBindingTask(BuffetUnderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		CommonUtils.showLoading(activity);
	}

	@Override
	protected Object doInBackground(Object... objects) {
		// Sized for three entries, but only indexes 0 and 1 are filled and sent. They are taken
		// from the cache, not from the execute arguments, so execute needs no arguments.
		String params[] = new String[3];
		params[0] = AccountSummaryCache.accounts.get(activity.flag)
				.getText3();
		// An account whose text5 is exactly "account" gives isAccLost "1". Any other value, such
		// as "card", gives "0". A null text5 would throw here.
		if (AccountSummaryCache.accounts.get(activity.flag)
				.getText5().equals("account")) {
			params[1] = "1";
		} else {
			params[1] = "0";
		}

		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version='1.0' encoding='UTF-8'?>").append("<request ")
				.append("action=\"").append("closs_binding").append("\" ")
				.append("version=\"").append(CommonUtils.version).append("\" ")
				.append("terminalModel=\"").append(CommonUtils.terminalModel)
				.append("\" ").append("terminalOs=\"")
				.append(CommonUtils.terminalOs).append("\" ")
				.append("terminalPhysicalNo=\"")
				.append(CommonUtils.terminalPhysicalNo).append("\" ")
				.append("tradeId=\"").append(CommonUtils.generateTradeId())
				.append("\" ").append("sign=\"").append(CommonUtils.sign)
				.append("\" ").append("language=\"")
				.append(CommonUtils.language).append("\" ")
				.append("itemCode1=\"").append(CommonUtils.itemCode1)
				.append("\" ").append("itemCode2=\"")
				.append(CommonUtils.itemCode2).append("\" ")
				.append("itemCode3=\"").append(CommonUtils.itemCode3)
				.append("\" ").append("itemCode4=\"")
				.append(CommonUtils.itemCode4).append("\" ")
				// 账号
				.append("accNo=\"").append(params[0]).append("\" ")
				.append("isAccLost=\"").append(params[1]).append("\" ")
				.append("clientVersion=\"").append(CommonUtils.clientVersion)
				.append("\" ")
				.append("ip=\"").append(CommonUtils.ip).append("\">")
				.append("</request>");
		// Blocks on the worker thread. onPostExecute reads the reply from the field, not from the
		// "1" returned below.
		result = BankServiceClient.query(21, xml.toString(), activity);
		return "1";
	}

	@Override
	protected void onProgressUpdate(Object... values) {

	}

	@Override
	protected void onCancelled() {

	}

	@Override
	protected void onPostExecute(Object result) {
		// Closes the loading dialog from onPreExecute, then cancels CommonUtils.pendingTask if one
		// is set.
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.pendingTask != null) {
			CommonUtils.pendingTask.cancel();
		}
		if (this.result != null) {
			// Unlike BindingCardNextTask, neither branch finishes the activity, so pressing back
			// returns to this screen after the result page.
			if (this.result[0].equals("CSMB010001")) {
				activity.intent = new Intent(activity, SuccessActivity.class);
				activity.intent.putExtra("type", 21);
				activity.startActivity(activity.intent);

			} else {
				activity.intent = new Intent(activity, ErrorActivity.class);
				activity.intent.putExtra("type", 21);
				activity.intent.putExtra("errorContext", this.result[1]);
				activity.startActivity(activity.intent);
			}

		}

	}
}
