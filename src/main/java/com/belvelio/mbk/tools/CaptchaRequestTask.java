package com.belvelio.mbk.tools;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.mbk.net.BankServiceClient;

final class CaptchaRequestTask implements Runnable {
    final CaptchaLoader owner;

    CaptchaRequestTask(CaptchaLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // State 1 marks a request in progress; the fetch handler resets it to 0 on success.
        CommonUtils.requestState = 1;
        String[] resultStrings = BankServiceClient.query(5, new StringBuffer()
        .append("<?xml version='1.0' encoding='UTF-8'?>")
        .append("<request action=\"getImgCode\" version=\""+CommonUtils.version+"\" terminalModel=\""+CommonUtils.terminalModel+"\" terminalOs=\""+CommonUtils.terminalOs+"\" terminalPhysicalNo=\""+CommonUtils.terminalPhysicalNo+"\" tradeId=\""+CommonUtils.newTradeId()+"\" sign=\""+CommonUtils.sign+"\" language=\""+CommonUtils.language+"\" itemCode1=\""+CommonUtils.itemCode1+"\" itemCode2=\""+CommonUtils.itemCode2+"\" itemCode3=\""+CommonUtils.itemCode3+"\" itemCode4=\""+CommonUtils.itemCode4+"\" clientVersion=\""+CommonUtils.clientVersion+"\" ip=\""+CommonUtils.ip+"\">")
        .append("</request>").toString(), this.owner.activity);
        Message message = new Message();
        Bundle mBundle = new Bundle();  
        mBundle.putStringArray("str", resultStrings);
        message.setData(mBundle);
        // The result is passed even when null; the fetch handler checks for null before reading
        // it. It runs here, on this thread, as it downloads the image; it then posts the image
        // to the display handler on the main thread.
        this.owner.fetchHandler.dispatchMessage(message);
    }
}
