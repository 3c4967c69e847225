/*
 * Starts a request and a 60-second button countdown together. start resets count, schedules
 * CountdownTask every second starting at once, runs RequestSender on a new thread and shows a
 * loading dialog. CountdownHandler and ResponseHandler then update the button and report errors.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;

import java.util.Timer;

public final class SmsCodeSender {
	public SmsCodeSender(Activity activity, Button button, String[] params) {
		this.activity = activity;
		this.button = button;
		this.params = params;
	}

	Activity activity;
	Button button;
	Timer timer;
	ResponseHandler responseHandler;
	RequestSender requestSender;
	int count = 0;
	String[] params = null;
	Handler countdownHandler;

	{
		// The instance initializer runs before the constructor body, so params is set to null here
		// and then to the constructor's argument. The handlers created here bind to the
		// constructing thread's Looper, so construction must happen on a thread that has one, such
		// as the UI thread.
		this.responseHandler = new ResponseHandler(this);
		this.count = 0;
		this.params = null;
		this.countdownHandler = new CountdownHandler(this);
	}

	public final void start() {
		this.count = 0;
		this.timer = new Timer();
		this.timer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
		this.requestSender = new RequestSender(this);
		new Thread(this.requestSender).start();
		if (CommonUtils.loadingDialog != null) {
			CommonUtils.loadingDialog.cancel();
		}
		CommonUtils.showLoading(this.activity);
	}
}
