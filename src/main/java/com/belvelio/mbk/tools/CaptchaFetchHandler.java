/*
 * Turns the image-code query result into a captcha bitmap and then posts an empty message to the
 * display handler. CaptchaRequestTask calls it directly from its worker thread, so the download
 * runs there.
 */
package com.belvelio.mbk.tools;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.net.HttpURLConnection;
import java.net.URL;

final class CaptchaFetchHandler extends Handler {
    final CaptchaLoader owner;

    CaptchaFetchHandler(CaptchaLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        String baseUrl;
        super.handleMessage(message);
        String[] resultDatas = message.getData().getStringArray("str");
        // The shared request timer is cancelled whatever the result holds, even when it is null.
        if (CommonUtils.requestTimer != null)
            CommonUtils.requestTimer.cancel();
        // Only a non-null result whose first element is the expected code continues; its third
        // element is the image path appended to the base URL.
        if (resultDatas != null && resultDatas[0].equals("CSMB010001")) {
            this.owner.imageUrl = System.getProperty("mbk.image.url", "https://wap.bank.example/MobileBankServer/") + resultDatas[2];
            CommonUtils.requestState = 0;
            baseUrl = this.owner.imageUrl;
            try {
                HttpURLConnection conn = (HttpURLConnection)new URL(baseUrl).openConnection();
                conn.setDoInput(true);
                conn.setRequestProperty("Cookie", CommonUtils.cookie);
                conn.connect();
                this.owner.bitmap = BitmapFactory.decodeStream(conn.getInputStream());
                Message msg = new Message();
                // The bitmap is stored on the loader before the message is posted, so the display
                // handler reads it on its own thread.
                this.owner.displayHandler.sendMessage(msg);
            } catch (Exception e) {
                // A failure is only printed and no message is posted, so the image view keeps its
                // old image.
                e.printStackTrace();
            }
        }
    }
}
