/*
 * Receives the dynamic-password reply on its handler's thread and cancels any timeout timer. It
 * shows an error only when the reply's code differs from CSMB010001; a null reply or a matching
 * code shows nothing. The button countdown runs on regardless.
 */
package com.belvelio.mbk.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class DynamicPwdResultHandler extends Handler {
	final DynamicPwdCountdown owner;

	DynamicPwdResultHandler(DynamicPwdCountdown inDynamicPwdCountdown) {
		owner = inDynamicPwdCountdown;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle b = msg.getData();
		String[] strResult = b.getStringArray("str");
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		if (strResult != null) {
			if (!strResult[0].equals("CSMB010001"))
				CommonUtils.showError(owner.activity, strResult[1], strResult[0]);
		}
	}
}
