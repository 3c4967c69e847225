/*
 * A Timer task that posts the current tick to the owner's tickHandler and then increments it, so
 * the button changes happen on the handler's thread and not the Timer thread.
 */
package com.belvelio.mbk.tools;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTickTask extends TimerTask {
	final DynamicPwdCountdown owner;

	CountdownTickTask(DynamicPwdCountdown inDynamicPwdCountdown) {
		owner = inDynamicPwdCountdown;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = owner.timerTick++;
		owner.tickHandler.sendMessage(message);
	}
}
