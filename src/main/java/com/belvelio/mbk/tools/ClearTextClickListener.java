/*
 * A click listener that empties its EditText with setText, used by ClearIconFocusListener; the
 * resulting text change makes the watcher hide the icon.
 */
package com.belvelio.mbk.tools;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener implements View.OnClickListener {
	final ClearIconFocusListener owner;
	private final EditText input;

	ClearTextClickListener(ClearIconFocusListener inClearIconFocusListener, EditText editText) {
		owner = inClearIconFocusListener;
		input = editText;
	}

	@Override
	public final void onClick(View view) {
		input.setText("");
	}

}
