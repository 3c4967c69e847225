/*
 * Runs on a worker thread started by FlashCheckTask, so the network call stays off the UI thread.
 * It builds a message_flash request XML from CommonUtils device and session values, including the
 * sign set by FlashActivity, and sends it as request type 83. The reply array goes to the
 * activity's handler, and MessageHandler makes all screen changes.
 */
package com.belvelio.mbk.flash;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class MessageRequestRunnable implements Runnable {
	final FlashActivity activity;

	MessageRequestRunnable(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		StringBuffer xmlStr = new StringBuffer();
		xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
		// Each attribute value is closed by the quote that starts the next append, and the final
		// "\">" closes the last one, so keep that pattern when adding attributes.
		xmlStr.append("<request action=\"message_flash\" version=\"")
				.append(CommonUtils.version)
				.append("\" terminalModel=\"" + CommonUtils.terminalModel)
				.append("\" terminalOs=\"" + CommonUtils.terminalOs)
				.append("\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo)
				.append("\" tradeId=\"")
				.append(CommonUtils.tradeId())
				.append("\" sign=\"" + CommonUtils.sign)
				.append("\" language=\"" + CommonUtils.language)
				.append("\" itemCode1=\"" + CommonUtils.itemCode1)
				.append("\" itemCode2=\"" + CommonUtils.itemCode2)
				.append("\" itemCode3=\"" + CommonUtils.itemCode3)
				.append("\" itemCode4=\"" + CommonUtils.itemCode4)				
				.append("\" clientVersion=\"" + CommonUtils.clientVersion)
				.append("\" ip=\"" + CommonUtils.ip)		
				.append("\">");
		xmlStr.append("</request>");
		
		String[] result = BankServiceClient.query(83, xmlStr.toString(), this.activity);
		
		// The bundle key "str" must match the key MessageHandler reads. A null reply is passed
		// along as null, and the handler ignores it.
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putStringArray("str", result);
		message.setData(bundle);
		this.activity.handler.sendMessage(message);
	}
}
