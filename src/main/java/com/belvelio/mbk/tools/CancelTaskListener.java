/*
 * Cancels the AsyncTask it was built with when its view is clicked, passing true so a running task
 * may be interrupted.
 */
package com.belvelio.mbk.tools;

import android.os.AsyncTask;
import android.view.View;

final class CancelTaskListener implements View.OnClickListener {
	private final AsyncTask task;

	CancelTaskListener(AsyncTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		task.cancel(true);
	}
}
