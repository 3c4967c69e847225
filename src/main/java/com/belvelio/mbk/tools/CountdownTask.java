/*
 * Timer task that posts the current count as the message code, then increments count on the timer
 * thread.
 */
package com.belvelio.mbk.tools;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final SmsCodeSender owner;

	CountdownTask(SmsCodeSender owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = this.owner.count++;
		this.owner.countdownHandler.sendMessage(message);
	}
}
