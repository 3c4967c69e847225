/*
 * Handles the getMobileMac reply. It cancels any loading dialog, then calls CommonUtils.showError
 * with entries 3 and 2 unless entry 2 equals "CSMB010001". A null reply shows no error.
 */
package com.belvelio.mbk.tools;

import android.os.Handler;
import android.os.Message;

final class ResponseHandler extends Handler {
	final SmsCodeSender owner;

	ResponseHandler(SmsCodeSender owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		String[] response = message.getData().getStringArray("str");
		if (CommonUtils.loadingDialog != null) {
			CommonUtils.loadingDialog.cancel();
		}
		if (response != null && !response[2].equals("CSMB010001")) {
			CommonUtils.showError(this.owner.activity, response[3], response[2]);
		}
	}
}
