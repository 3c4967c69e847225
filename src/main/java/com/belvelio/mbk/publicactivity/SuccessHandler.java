/*
 * Handles replies for the account-change notification flow in two rounds, keyed on the static
 * FirstAccountManagement.mode. When mode is 2 it switches mode to 1, starts a SuccessQueryRunnable
 * on a new thread and restarts the shared timer, leaving the progress dialog up. Any other mode
 * treats the message's "str" array as the final reply: on code "CSMB010001" it replaces any open
 * DongZhangTongZhiFirstActivity with a fresh one, and otherwise it shows an error.
 */
package com.belvelio.mbk.publicactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvelio.mbk.accountmanagement.DongZhangTongZhiFirstActivity;
import com.belvelio.mbk.accountmanagement.FirstAccountManagement;
import com.belvelio.mbk.tools.CommonUtils;

final class SuccessHandler extends Handler {
	final SuccessActivity activity;

	SuccessHandler(SuccessActivity successActivity) {
		activity = successActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		String[] str = msg.getData().getStringArray("str");
		if (FirstAccountManagement.mode == 2) {
			FirstAccountManagement.mode = 1;
			activity.updateTask = new SuccessQueryRunnable(
					activity);
			new Thread(activity.updateTask).start();
			if (CommonUtils.timer != null) {
				CommonUtils.timer.cancel();
				// Both branches restart the timer; the first also stops the old one.
				CommonUtils.startTimer(activity);
			} else {
				CommonUtils.startTimer(activity);
			}
		} else {
			CommonUtils.progressDialog.dismiss();
			if (CommonUtils.timer != null) {
				CommonUtils.timer.cancel();
			}
			if (str != null) {
				if (str[0].equals("CSMB010001")) {
					// Finishing the existing instance first keeps only one copy of that screen on
					// the back stack.
					if(DongZhangTongZhiFirstActivity.instance != null)
						DongZhangTongZhiFirstActivity.instance.finish();
					activity.intent = new Intent(activity,
							DongZhangTongZhiFirstActivity.class);
					activity.startActivity(activity.intent);
					activity.finish();
				} else {
					// 显示一个提示串
					CommonUtils.showError(activity,
							str[1], str[0]);
				}
			}
		}
	}
}
