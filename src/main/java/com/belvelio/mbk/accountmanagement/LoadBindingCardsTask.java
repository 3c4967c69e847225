/*
 * Loads the user's bound account list in the background and fills the BuffetUnderActivity
 * selection arrays. doInBackground sends the account query built by QueryAccountXml.
 * onPostExecute, on the success code, reads AccountSummaryCache.accounts to build one account
 * number and one masked display label per entry, then shows the first label or an empty-list
 * message. Cancelling closes the same dialog and pending task.
 */
package com.belvelio.mbk.accountmanagement;

import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.AccountSummaryCache;
import com.belvelio.mbk.request.QueryAccountXml;
import com.belvelio.mbk.tools.CommonUtils;

final class LoadBindingCardsTask extends AsyncTask<Object, Object, Object> {
	
	final BuffetUnderActivity activity;
	
	String result[];

	LoadBindingCardsTask(BuffetUnderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// The cancelable loading dialog is given activity.sendCodeTask as its task, not this task.
		CommonUtils.showCancelableLoading(activity, activity.sendCodeTask);
	}

	@Override
	protected Object doInBackground(Object... objects) {
		String tag = CommonUtils.tag;
		// Only the reply code and message are read from the returned array. The account rows come
		// from AccountSummaryCache.accounts in onPostExecute.
		result = BankServiceClient.query(13, QueryAccountXml.buildXml(),
				activity);
		return "1";
	}

	@Override
	protected void onProgressUpdate(Object... values) {

	}

	@Override
	protected void onCancelled() {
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

				// Both arrays are sized to the cache and filled index for index, so
				// registrationAccounts[i] is the number behind accountOptions[i].
				activity.registrationAccounts = new String[AccountSummaryCache.accounts
						.size()];
				activity.accountOptions = new String[AccountSummaryCache.accounts
						.size()];
				for (int i = 0; i < AccountSummaryCache.accounts.size(); i++) {
					// An empty text1 means text3 is used as the account number. Otherwise text1 is
					// used. Either value must have at least five characters for the substring
					// calls below.
					if (AccountSummaryCache.accounts.get(i).getText1()
							.equals("")) {
						activity.registrationAccounts[i] = AccountSummaryCache.accounts
								.get(i).getText3();
						// Label is text4, a newline, the first five digits, four asterisks, then
						// the last four digits. For example, text4 "Debit" with number
						// "6222021234567890" gives "Debit\n 62220****7890".
						activity.accountOptions[i] = AccountSummaryCache.accounts
								.get(i).getText4()
								+ "\n "
								+ AccountSummaryCache.accounts.get(i)
										.getText3()
										.substring(0, 5)
								+ "****"
								+ AccountSummaryCache.accounts
										.get(i)
										.getText3()
										.substring(
												AccountSummaryCache.accounts
														.get(i).getText3()
														.length() - 4,
												AccountSummaryCache.accounts
														.get(i).getText3()
														.length());

					} else {
						activity.registrationAccounts[i] = AccountSummaryCache.accounts
								.get(i).getText1();
						activity.accountOptions[i] = AccountSummaryCache.accounts
								.get(i).getText4()
								+ "\n "
								+ AccountSummaryCache.accounts.get(i)
										.getText1()
										.substring(0, 5)
								+ "****"
								+ AccountSummaryCache.accounts
										.get(i)
										.getText1()
										.substring(
												AccountSummaryCache.accounts
														.get(i).getText1()
														.length() - 4,
												AccountSummaryCache.accounts
														.get(i).getText1()
														.length());

					}
				}

				// 没有绑卡列表
				if (AccountSummaryCache.accounts.size() != 0) {
					// An empty cache leaves both arrays at length 0. That case shows the
					// no-bound-card message instead of reading index 0.
					activity.selectAccountEdit
							.setText(activity.accountOptions[0]);
				} else {

					CommonUtils.showMessage(activity,
							R.string.notbingdingcardlist);
				}

			} else {
				// Non-success replies show the message in result[1] and the code in result[0], and
				// leave the arrays from any earlier load unchanged.
				CommonUtils.showError(activity, this.result[1],
						this.result[0]);
			}
		}

	}

}
