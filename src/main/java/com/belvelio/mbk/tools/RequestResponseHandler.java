/*
 * Handles the keyboard-encode reply posted by KeyboardEncodeTask on this handler's thread. It
 * dismisses loading and cancels any timeout timer. When the code matches, it stores the reply and
 * opens BankCardKeyboard with the arguments that startKeyboardEncode saved on the controller; any
 * other code shows an error, and a null reply does nothing further.
 */
package com.belvelio.mbk.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class RequestResponseHandler extends Handler {
	final RequestController controller;

	RequestResponseHandler(RequestController inController) {
		controller = inController;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle b = msg.getData();
		CommonUtils.loadingDialog.dismiss();
		String[] strResult = b.getStringArray("str");
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		if (strResult != null) {
			if (strResult[0].equals("CSMB010001")) {
				// Stored before the keyboard opens so that BankCardKeyboard or later screens can
				// read it statically.
				RequestController.loginResult = strResult;
				BankCardKeyboard.show(controller.activity,
						controller.accountText,
						controller.editText,
						controller.inputType);
			} else {
				CommonUtils.showError(controller.activity, strResult[1], strResult[0]);
			}
		}
	}
}
