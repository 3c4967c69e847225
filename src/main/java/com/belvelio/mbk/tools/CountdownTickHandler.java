/*
 * Runs on the Looper it was created on and updates DynamicPwdCountdown's button for each tick
 * posted by CountdownTickTask. It reads owner.timerTick directly rather than the message's what
 * value.
 */
package com.belvelio.mbk.tools;

import android.os.Handler;
import android.os.Message;

import com.heabk.mbk.R;

final class CountdownTickHandler extends Handler {
	final DynamicPwdCountdown owner;

	CountdownTickHandler(DynamicPwdCountdown inDynamicPwdCountdown) {
		owner = inDynamicPwdCountdown;
	}

	// Shows the remaining seconds; after 60 ticks stops the timer and re-enables the button.
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.button.setEnabled(false);
		// The button stays disabled on every tick until this branch runs; timerTick is reset to 0
		// even when timer is null.
		if (owner.timerTick > 60) {
			if (owner.timer != null) {
				owner.timer.cancel();
				owner.button.setEnabled(true);
				owner.button.setText(R.string.abtain);
			}
			owner.timerTick = 0;
		} else {
			// Example: with timerTick at 15 the label reads 45 followed by the suffix.
			owner.button.setText((new StringBuilder(
					String.valueOf(60 - owner.timerTick))).append("秒").toString());
		}
	}
}
