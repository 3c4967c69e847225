/*
 * A background Runnable that sends a keyBordEnCode request built only from the shared CommonUtils
 * fields. It then posts the reply array under "str" to controller.responseHandler, which opens the
 * card keyboard when the code matches. RequestController.startKeyboardEncode starts it after
 * storing the arguments that the handler later reads.
 */
package com.belvelio.mbk.tools;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.mbk.net.BankServiceClient;

final class KeyboardEncodeTask implements Runnable {
	final RequestController controller;

	KeyboardEncodeTask(RequestController inController) {
		controller = inController;
	}

	@Override
	public final void run() {
		String xml = (new StringBuffer())
				.append("<?xml version='1.0' encoding='UTF-8'?>")
				.append("<request action=\"keyBordEnCode\" version=\""
						+ CommonUtils.version + "\" terminalModel=\""
						+ CommonUtils.terminalModel + "\" terminalOs=\""
						+ CommonUtils.terminalOs + "\" terminalPhysicalNo=\""
						+ CommonUtils.terminalPhysicalNo + "\" tradeId=\""
						+ CommonUtils.tradeId() + "\" language=\""
						+ CommonUtils.language + "\" sign=\""
						+ CommonUtils.sign + "\" itemCode1=\""
						+ CommonUtils.itemCode1 + "\" itemCode2=\""
						+ CommonUtils.itemCode2 + "\" itemCode3=\""
						+ CommonUtils.itemCode3 + "\" itemCode4=\""
						+ CommonUtils.itemCode4 + "\" clientVersion=\""
						+ CommonUtils.clientVersion + "\" ip=\""
						+ CommonUtils.ip + "\">").append("</request>")
				.toString();
		// A blocking call with 82 as its first argument; controller.activity was set before the
		// thread started.
		String[] strResult = BankServiceClient.query(82, xml, controller.activity);
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putStringArray("str", strResult);
		message.setData(bundle);
		// Crosses over to the handler's thread; the Bundle key must match the one
		// RequestResponseHandler reads.
		controller.responseHandler.sendMessage(message);

	}

}
