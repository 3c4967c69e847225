/*
 * Fetches the scrolling message list from the bank service and hands the reply back to
 * FirstActivity through a Handler message. run makes the network query inline, so it belongs on a
 * worker thread. The reply array, which may be null, travels in the message Bundle under "str".
 */
package com.belvelio.mbk.main;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class MessageScrollRunnable implements Runnable {
    final FirstActivity activity;

    MessageScrollRunnable(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    public final void run() {
        String string = new StringBuffer().append("<?xml version='1.0' encoding='UTF-8'?>").append("<request action=\"message_scroll\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.newTradeId() + "\" language=\"" + CommonUtils.language + "\" sign=\"" + CommonUtils.sign + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">").append("</request>").toString();
        String[] result = BankServiceClient.query(84, string, activity);
        Message message = new Message();
        Bundle data = new Bundle();
        data.putStringArray("str", result);
        message.setData(data);
        // Sending through the activity's Handler moves the result back to that Handler's thread.
        // The receiver reads the array by the same "str" key, as MarqueeHandler does.
        activity.startupLoader.sendMessage(message);
    }
}
