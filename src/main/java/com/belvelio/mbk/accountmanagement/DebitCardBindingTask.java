/*
 * Looks up a debit card by the number typed into BuffetUnderActivity.referenceRateEdit, then opens
 * the next binding step. doInBackground reads and strips the field, builds the XML request, and
 * stores the server reply. On success, onPostExecute keeps the reply on the activity. It then
 * starts BuffetUnderSecondActivity with the reply's type value, the whole reply array, and the
 * card number. Failure shows an error dialog. Cancelling closes the same shared dialog and pending
 * task as normal completion.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class DebitCardBindingTask extends AsyncTask<Object, Object, Object> {
	final BuffetUnderActivity activity;
	/**
	 * Server reply. Index 0 is the code, index 1 the message, and on success index 2 is the type
	 * forwarded to the next screen.
	 */
	String result[];

	DebitCardBindingTask(BuffetUnderActivity activity) {
		this.activity = activity;
	}

	// 对输入值做XML转义，防止破坏请求报文
	private static String escapeXml(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	@Override
	protected void onPreExecute() {
		// The loading dialog can be cancelled and is given activity.referenceRateTask as its task,
		// unlike the plain showLoading used by the other binding tasks.
		CommonUtils.showCancelableLoading(activity, activity.referenceRateTask);
	}

	@Override
	protected Object doInBackground(Object... objects) {
		// Reads the static edit field and removes all spaces. For example, " 6222 0000 1111 "
		// becomes "622200001111" before escaping.
		String cardnumber = BuffetUnderActivity.referenceRateEdit.getText()
				.toString().trim().replace(" ", "");
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version='1.0' encoding='UTF-8'?>").append("<request ")
				.append("action=\"").append("debitCardBinding").append("\" ")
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
				.append("cardNo=\"").append(escapeXml(cardnumber)).append("\" ")
				.append("clientVersion=\"").append(CommonUtils.clientVersion)
				.append("\" ")
				.append("ip=\"").append(CommonUtils.ip).append("\">")
				.append("</request>");
		// Blocks until the server replies. The array is kept in the field for onPostExecute.
		result = BankServiceClient.query(17, xml.toString(), activity);
		return "1";
	}

	@Override
	protected void onProgressUpdate(Object... values) {

	}

	@Override
	protected void onCancelled() {
		// Does the same cleanup as onPostExecute but in reverse order, so a cancelled lookup does
		// not leave the dialog showing.
		if (CommonUtils.pendingTask != null) {
			CommonUtils.pendingTask.cancel();
		}
		CommonUtils.progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(Object result) {

		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.pendingTask != null) {
			CommonUtils.pendingTask.cancel();
		}
		if (this.result != null) {
			if (this.result[0].equals("CSMB010001")) {
				// Stores the full reply array on the activity, so it stays available after the
				// next screen starts.
				activity.accountDetails = this.result;

				// Both branches start the same screen with the same extras. accountDetails and
				// this.result refer to the same array here. The card number is read again from the
				// edit field, so an edit made during the request would be sent along.
				if (this.result[2].equals("1")) {
					activity.intent = new Intent(activity,
							BuffetUnderSecondActivity.class);
					activity.intent.putExtra("type", this.result[2]);
					activity.intent.putExtra("DebitCardGroup",
							activity.accountDetails);
					activity.intent.putExtra("cardnumber",
							BuffetUnderActivity.referenceRateEdit.getText()
									.toString().trim().replace(" ", ""));
					activity.startActivity(activity.intent);

				} else {
					activity.intent = new Intent(activity,
							BuffetUnderSecondActivity.class);
					activity.intent.putExtra("type", this.result[2]);
					activity.intent.putExtra("DebitCardGroup", this.result);
					activity.intent.putExtra("cardnumber",
							BuffetUnderActivity.referenceRateEdit.getText()
									.toString().trim().replace(" ", ""));
					activity.startActivity(activity.intent);
				}
			} else {
				// Any non-success code leaves the user on this screen with the message in
				// result[1] and the code in result[0].
				CommonUtils.showError(activity, this.result[1],
						this.result[0]);
			}
		}

	}

}
