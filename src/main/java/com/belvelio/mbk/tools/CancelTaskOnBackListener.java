/*
 * Dialog key listener that cancels the given AsyncTask, with interruption, when the back key is
 * pressed.
 */
package com.belvelio.mbk.tools;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

final class CancelTaskOnBackListener implements DialogInterface.OnKeyListener {
	private final AsyncTask task;

	CancelTaskOnBackListener(AsyncTask task) {
		this.task = task;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The key action is not checked, so any back KeyEvent cancels the task and is consumed.
		// Every other key returns false so the dialog handles it as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			task.cancel(true);
			return true;
		} else {
			return false;
		}
	}
}
