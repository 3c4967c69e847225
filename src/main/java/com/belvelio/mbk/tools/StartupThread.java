/*
 * Background thread that waits one second and then runs the activity's checker. It stores the
 * boolean in checkResult, then cancels the notification when the check passes and shows it when it
 * fails.
 */
package com.belvelio.mbk.tools;

final class StartupThread extends Thread {
	final BaseActivity activity;

	StartupThread(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Any exception, including an interrupted sleep or a failing check, is printed and the
		// notification step is skipped. checkResult keeps its earlier value if check() did not
		// return.
		try {
			Thread.sleep(1000);
			this.activity.checkResult = this.activity.checker.check();
			NotificationHelper notificationHelper = new NotificationHelper(
					this.activity);
			if (this.activity.checkResult) {
				notificationHelper.cancel();
			} else {
				notificationHelper.show();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
