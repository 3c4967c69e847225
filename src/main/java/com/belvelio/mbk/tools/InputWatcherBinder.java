/*
 * Adds a new InputTextWatcher to the field; each call adds one more watcher.
 */
package com.belvelio.mbk.tools;

import android.widget.EditText;

public final class InputWatcherBinder {
	public static void attachInputWatcher(EditText editText) {
		editText.addTextChangedListener(new InputTextWatcher());
	}
}
