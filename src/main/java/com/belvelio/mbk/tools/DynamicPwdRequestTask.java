/*
 * A background Runnable that sends a company_dynamic_pwd request with owner.mobile as USER_MOBILE.
 * It then hands the reply array to owner.pwdResultHandler inside a Bundle, so the reply is handled
 * on that handler's thread and not on this worker thread.
 */
package com.belvelio.mbk.tools;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.mbk.net.BankServiceClient;

final class DynamicPwdRequestTask implements Runnable {
	final DynamicPwdCountdown owner;

	DynamicPwdRequestTask(DynamicPwdCountdown inDynamicPwdCountdown) {
		owner = inDynamicPwdCountdown;
	}

	@Override
	public final void run() {
		// If mobile is null, string concatenation writes the text "null" into the attribute.
		String mobile = owner.mobile;

		String xml = (new StringBuffer())
				.append("<?xml version='1.0' encoding='UTF-8'?>")
				.append("<request action=\"company_dynamic_pwd\" version=\""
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
						+ CommonUtils.itemCode4 + "\" USER_MOBILE=\"" + mobile
						+ "\" clientVersion=\"" + CommonUtils.clientVersion
						+ "\" ip=\"" + CommonUtils.ip + "\">")
				.append("</request>").toString();
		// A blocking call with 88 as its first argument, using the owner's activity.
		String[] strResult = BankServiceClient.query(88, xml, owner.activity);
		Message message = new Message();
		Bundle bundle = new Bundle();
		// The key "str" must match the one DynamicPwdResultHandler reads.
		bundle.putStringArray("str", strResult);
		message.setData(bundle);
		owner.pwdResultHandler.sendMessage(message);
	}

}
