/*
 * Base class whose only behavior is on stop: it hands itself to StartupThread, which uses checker
 * to see whether the app is still in front.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;

import com.belvelio.mbk.netserch.ApplicationBELVELIO;

/**
 * Superclass of the app's screens. When a screen stops, StartupThread asks the checker a second
 * later whether the app is still in front, and shows or clears the "moved to background"
 * notification.
 */
public class BaseActivity extends Activity {
	/** Tells whether the app is in the foreground. */
	static final class ForegroundChecker {
		boolean check() {
			return ApplicationBELVELIO.getInstance().isAppForeground();
		}
	}

	final ForegroundChecker checker = new ForegroundChecker();

	boolean checkResult;

	@Override
	protected void onStop() {
		super.onStop();
		// Each stop starts a new thread, so quick screen changes can run several checks at once.
		new StartupThread(this).start();
	}
}
