/*
 * Sends the second step of a card-binding request in the background and routes to a success or
 * error screen from the server's reply. The caller supplies five string values. onPreExecute shows
 * the shared loading dialog, and doInBackground builds the XML request from those values plus
 * device and session fields held in CommonUtils. onPostExecute closes the dialog, opens
 * SuccessActivity or ErrorActivity with type 18, and finishes the calling activity.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.publicactivity.SuccessActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class BindingCardNextTask extends AsyncTask<Object, Object, Object> {

	 final BuffetUnderSecondActivity activity;
	/**
	 * Holds the server reply written by doInBackground. Index 0 is the result code and index 1 is
	 * the error text. If it is null, no screen is opened.
	 */
	String result[];

	BindingCardNextTask(BuffetUnderSecondActivity activity) {
		this.activity=activity;
	}

	// 对输入值做XML转义，防止破坏请求报文
	private static String escapeXml(String value) {
		// TextUtils.htmlEncode replaces characters such as <, >, & and quotes, so user input
		// cannot close the attribute early. A null input stays null, and StringBuffer then appends
		// it as the text "null".
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	@Override
	protected void onPreExecute() {
		CommonUtils.showLoading(activity);
	}

	@Override
	protected Object doInBackground(Object... objects) {
		// The cast succeeds only if execute was called with a String array. The array needs at
		// least five entries, in this order: doType, withdrawalPwd, validateCode, cardNo, accStt.
		String[] params = (String[]) objects;
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version='1.0' encoding='UTF-8'?>").append("<request ")
				.append("action=\"").append("bindingCardNext").append("\" ")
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
				// 操作类型
				.append("doType=\"").append(escapeXml(params[0])).append("\" ")
				// 取款密码
				.append("withdrawalPwd=\"").append(escapeXml(params[1])).append("\" ")
				// 验证码
				.append("validateCode=\"").append(escapeXml(params[2])).append("\" ")
				.append("cardNo=\"").append(escapeXml(params[3])).append("\" ")
				.append("accStt=\"").append(escapeXml(params[4])).append("\" ")
				.append("clientVersion=\"").append(CommonUtils.clientVersion)
				.append("\" ")
				.append("ip=\"").append(CommonUtils.ip).append("\">")
				.append("</request>");
		// This blocking network call runs on the worker thread. The reply is kept in the field,
		// and the returned "1" is not read by onPostExecute.
		result = BankServiceClient.query(18, xml.toString(), activity);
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
		// Closes the dialog opened in onPreExecute, then cancels CommonUtils.pendingTask if one is
		// set.
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.pendingTask != null) {
			CommonUtils.pendingTask.cancel();
		}
		if (this.result != null) {
			// Only CSMB010001 counts as success. Both branches finish this activity after starting
			// the result screen, so pressing back does not return to the form.
			if (this.result[0].equals("CSMB010001")) {

				activity.intent = new Intent(activity, SuccessActivity.class);
				activity.intent.putExtra("type", 18);
				activity.startActivity(activity.intent);
				activity.finish();

			} else {
				activity.intent = new Intent(activity, ErrorActivity.class);
				activity.intent.putExtra("type", 18);
				activity.intent.putExtra("errorContext", this.result[1]);
				activity.startActivity(activity.intent);
				activity.finish();
			}
		}

	}
}
