/*
 * Background job for SmsCodeSender. It builds a getMobileMac XML request from CommonUtils settings
 * plus the owner's eight params and sends it through BankServiceClient.query with type 2. The
 * resulting string array is posted to the owner's responseHandler under the key "str", so the
 * handler's thread can react to it.
 */
package com.belvelio.mbk.tools;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.mbk.net.BankServiceClient;

final class RequestSender implements Runnable {
	final SmsCodeSender owner;

	RequestSender(SmsCodeSender owner) {
		this.owner = owner;
	}

	// Escapes characters that would break out of an XML attribute value
	private static String escapeXml(String value) {
		// A null value becomes the text "null", the same result plain string concatenation would
		// give.
		if (value == null) {
			return "null";
		}
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped a second time; for example, a<b becomes a&lt;b, not a&amp;lt;b.
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&apos;")
				.replace("<", "&lt;").replace(">", "&gt;");
	}

	@Override
	public final void run() {
		// params needs at least eight entries. Indices 0 to 7 fill mobileNo, doType, sendType,
		// email, msgTranCode, actionType, mbksms1 and mbksms2, in that order.
		String[] params = owner.params;
		String[] response = BankServiceClient.query(2,
				new StringBuffer()
						.append("<?xml version='1.0' encoding='UTF-8'?>")
						.append("<request action=\"getMobileMac\" version=\"" + CommonUtils.version + "\" terminalModel=\""
								+ CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\""
								+ CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.tradeId() + "\" sign=\"" + CommonUtils.sign
								+ "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\""
								+ CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\""
								+ CommonUtils.itemCode4 + "\" mobileNo=\"" + escapeXml(params[0]) + "\" doType=\"" + escapeXml(params[1]) + "\" sendType=\"" + escapeXml(params[2])
								+ "\" email=\"" + escapeXml(params[3]) + "\" msgTranCode=\"" + escapeXml(params[4]) + "\" actionType=\"" + escapeXml(params[5]) + "\" mbksms1=\""
								+ escapeXml(params[6]) + "\" mbksms2=\"" + escapeXml(params[7]) + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\""
								+ CommonUtils.ip + "\">").append("</request>").toString(), owner.activity);
		Message message = new Message();
		Bundle data = new Bundle();
		data.putStringArray("str", response);
		message.setData(data);
		// Posting through the handler moves the response from this worker thread to the thread
		// whose looper the handler was created on.
		this.owner.responseHandler.sendMessage(message);
	}
}
