/*
 * A click listener that empties the Editable it was built with; ClearIconTextWatcher attaches it
 * whenever the text becomes non-empty.
 */
package com.belvelio.mbk.tools;

import android.text.Editable;
import android.view.View;

final class ClearEditableClickListener implements View.OnClickListener {
	final ClearIconTextWatcher owner;
	private final Editable text;

	ClearEditableClickListener(ClearIconTextWatcher inClearIconTextWatcher, Editable inEditable) {
		owner = inClearIconTextWatcher;
		text = inEditable;
	}

	@Override
	public final void onClick(View view) {
		// Clearing in place fires the field's watchers again, which hide the icon.
		text.delete(0, text.toString().length());
	}
}
