/*
 * Holds the state shared by the request task and both handlers: the activity, the image view, the
 * last image URL and the decoded bitmap.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * <p>
 * 验证码加载器
 * </p>
 * 说明：
 * <p>
 * 对外(包括其他包)只暴露一个loadCaptcha()方法，供开发者去获取加载的验证码。
 * <p>
 */
public final class CaptchaLoader {
    Activity activity;
    CaptchaDisplayHandler displayHandler;
    ImageView imageView;
    Bitmap bitmap;
    String imageUrl;
    CaptchaFetchHandler fetchHandler;
    CaptchaRequestTask captchaTask;

    public CaptchaLoader(Activity activity, ImageView iv) {
        // Handlers created with no arguments bind to the current thread's looper, so the loader
        // must be built on a thread that has one.
        this.displayHandler = new CaptchaDisplayHandler(this);
        this.fetchHandler = new CaptchaFetchHandler(this);
        this.imageUrl = "";
        this.activity = activity;
        this.imageView = iv;
    }

    /**
     * Does not wait for the worker thread, so it returns whatever imageUrl holds at that moment,
     * which is "" until a load has finished.
     */
    public final String loadCaptcha() {
        this.captchaTask = new CaptchaRequestTask(this);
        new Thread(this.captchaTask).start();
        return this.imageUrl;
    }
}
