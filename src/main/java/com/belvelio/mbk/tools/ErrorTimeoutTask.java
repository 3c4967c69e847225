/*
 * Timer task that gives up on a pending operation: it closes the progress dialog, opens
 * ErrorDialogActivity and stops the shared timeout timer.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.content.Intent;

import java.util.TimerTask;

final class ErrorTimeoutTask extends TimerTask {
	private final Activity activity;

	ErrorTimeoutTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The dialog may not have been created yet, so it is checked for null first.
		if (CommonUtils.progressDialog != null) {
			CommonUtils.progressDialog.dismiss();
		}
		Intent erroIntent = new Intent(activity, ErrorDialogActivity.class);
		activity.startActivity(erroIntent);
		// Cancelling the timer from inside its own task lets this run finish but stops any later
		// runs.
		CommonUtils.timeoutTimer.cancel();
	}
}
