/*
 * Main-thread half of the button countdown. Each message from CountdownTask disables the owner's
 * button and shows the seconds left, 60 minus count. Once count passes 60, it stops the timer,
 * restores the button and resets count.
 */
package com.belvelio.mbk.tools;

import android.os.Handler;
import android.os.Message;

import com.heabk.mbk.R;

final class CountdownHandler extends Handler {
	final SmsCodeSender owner;

	CountdownHandler(SmsCodeSender owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		this.owner.button.setEnabled(false);
		if (this.owner.count > 60) {// 重新发送
			if (this.owner.timer != null) {
				this.owner.timer.cancel();
				this.owner.button.setEnabled(true);
				this.owner.button.setText(R.string.abtain);
			}
			this.owner.count = 0;
		} else {
			// With count at 15 the label reads "45秒".
			this.owner.button.setText(60 - this.owner.count + "秒");
		}
	}
}
