/*
 * Runs the transaction detail query (request code 60) on a worker thread with the given parameter
 * array. It hands the raw result to the activity's dataLoader handler in a Bundle under the key
 * "str", so the UI update runs on the handler's thread.
 */
package com.belvelio.mbk.accountmanagement;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.AccountDetailXml;

final class HAccountDetailQueryRunnable implements Runnable {

	public HAccountDetailQueryRunnable(HAccountDetailSearchActivity searchActivity, String[] searchParams) {

		activity = searchActivity;
		params = searchParams;
	}

	public final void run() {
		String results[];
		Message message;
		Bundle bundle;
		results = BankServiceClient.query(60, AccountDetailXml.buildXml(params), activity);
		message = new Message();
		bundle = new Bundle();
		// The key "str" must match the one HAccountDetailHandler reads; a null result is stored as
		// it is.
		bundle.putStringArray("str", results);
		message.setData(bundle);
		activity.dataLoader.sendMessage(message);
	}

	final HAccountDetailSearchActivity activity;
	String params[];
}
