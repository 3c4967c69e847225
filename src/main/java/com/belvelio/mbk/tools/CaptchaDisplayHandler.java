/*
 * Whenever any message arrives, shows the owning loader's current bitmap in its image view and
 * ignores the message's content; it runs on the looper of the thread that built the loader.
 */
package com.belvelio.mbk.tools;

import android.os.Handler;
import android.os.Message;

final class CaptchaDisplayHandler extends Handler {
    final CaptchaLoader owner;

    CaptchaDisplayHandler(CaptchaLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        this.owner.imageView.setImageBitmap(this.owner.bitmap);
    }
}
