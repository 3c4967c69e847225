package com.belvelio.mbk.flash;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class MessageRequestRunnable implements Runnable {
	final FlashActivity activity;

	MessageRequestRunnable(FlashActivity paramFlash) {
		activity = paramFlash;
	}

	@Override
	public final void run() {
		StringBuffer localStringBuffer = new StringBuffer();
		localStringBuffer.append("<?xml version='1.0' encoding='UTF-8'?>");
		localStringBuffer.append("<request action=\"message_flash\" version=\"")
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
		localStringBuffer.append("</request>");
		
		String[] result = BankServiceClient.query(83, localStringBuffer.toString(), this.activity);
		
		Message localMessage = new Message();
		Bundle localBundle = new Bundle();
		localBundle.putStringArray("str", result);
		localMessage.setData(localBundle);
		this.activity.handler.sendMessage(localMessage);
	}
}
