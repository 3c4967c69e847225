/*
 * Submits a credit card binding in the background. The caller passes five strings: card number,
 * card password, validity date, mobile number and validation code. Each is escaped and written as
 * an attribute of the XML request, next to the device and session fields from CommonUtils. On the
 * server's success code, onPostExecute opens SuccessActivity. On any other code, it shows an error
 * dialog over the current screen.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.SuccessActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class CreditCardBindingTask extends AsyncTask<Object, Object, Object> {
	
	final BuffetUnderActivity activity;
	/**
	 * Set by doInBackground to the server reply. Index 0 is the result code and index 1 is the
	 * message. A null reply produces no UI after the dialog closes.
	 */
	String result[];

	CreditCardBindingTask(BuffetUnderActivity activity) {
		this.activity = activity;
	}

	// 对输入值做XML转义，防止破坏请求报文
	private static String escapeXml(String value) {
		// Escapes <, >, &, and quotes, so an input containing a quote cannot end the attribute
		// early. A null input is returned as null.
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	@Override
	protected void onPreExecute() {
		CommonUtils.showLoading(activity);
	}

	@Override
	protected Object doInBackground(Object... objects) {
		// execute must be given a String array with at least five entries in the order listed
		// above, or the cast or indexing fails.
		String[] params = (String[]) objects;
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version='1.0' encoding='UTF-8'?>").append("<request ")
				.append("action=\"").append("creditCardBinding").append("\" ")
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
				.append("creditCard=\"").append(escapeXml(params[0])).append("\" ")
				.append("creditCardPwd=\"").append(escapeXml(params[1])).append("\" ")
				.append("validityDate=\"").append(escapeXml(params[2])).append("\" ")
				.append("mobileNo=\"").append(escapeXml(params[3])).append("\" ")
				.append("validateCode=\"").append(escapeXml(params[4])).append("\" ")
				.append("clientVersion=\"")
				.append(CommonUtils.clientVersion).append("\" ")
				.append("ip=\"").append(CommonUtils.ip).append("\">")
				.append("</request>");
		// Runs on the worker thread. The reply goes into the field, and the returned "1" is not
		// used.
		result = BankServiceClient.query(19, xml.toString(), activity);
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
		// Closes the shared loading dialog first, so it goes away even when the reply is null.
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.pendingTask != null) {
			CommonUtils.pendingTask.cancel();
		}
		if (this.result != null) {
			// On success, SuccessActivity is started with type 18 and this activity stays open. On
			// failure, showError receives the message as result[1] and the code as result[0], and
			// the user stays on the form.
			if (this.result[0].equals("CSMB010001")) {
				activity.intent=new Intent(activity, SuccessActivity.class);
				activity.intent.putExtra("type", 18);
				activity.startActivity(activity.intent);
				
			} else {
				CommonUtils.showError(activity, this.result[1], this.result[0]);
			}
		}

	}
}
