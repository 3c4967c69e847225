/*
 * Runs a one-second button countdown while requesting a dynamic password for a mobile number.
 * startCountdown resets the tick, starts a Timer whose ticks reach CountdownTickHandler, launches
 * DynamicPwdRequestTask on a new thread, and shows loading. Its fields are package-visible because
 * those helper classes read and write them.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;

import java.util.Timer;

public final class DynamicPwdCountdown {
	Handler tickHandler;
	int timerTick;
	Timer timer;
	Button button;
	Activity activity;
	DynamicPwdRequestTask pwdTask;
	/**
	 * Both handlers are created on the constructing thread, which therefore needs a Looper.
	 */
	DynamicPwdResultHandler pwdResultHandler = new DynamicPwdResultHandler(this);
	String mobile = null;

	public DynamicPwdCountdown(Activity activity, Button button, String mobile) {
		this.tickHandler = new CountdownTickHandler(this);
		this.timerTick = 0;
		this.activity = activity;
		this.button = button;
		this.mobile = mobile;
	}

	public final void startCountdown() {
		timerTick = 0;
		timer = new Timer();
		// A delay of 0 makes the first tick fire at once.
		timer.scheduleAtFixedRate(new CountdownTickTask(this), 0, 1000);
		pwdTask = new DynamicPwdRequestTask(this);
		new Thread(pwdTask).start();
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.showLoading(activity);
	}
}
