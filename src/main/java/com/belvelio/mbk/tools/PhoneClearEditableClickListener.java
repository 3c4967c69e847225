/*
 * A click listener that empties the Editable given by PhoneTextWatcher; the edit refires the
 * watcher, which hides the icon and resets LoginActivity.mobileNumber.
 */
package com.belvelio.mbk.tools;

import android.text.Editable;
import android.view.View;

final class PhoneClearEditableClickListener implements View.OnClickListener {
	final PhoneTextWatcher owner;
	private final Editable text;

	PhoneClearEditableClickListener(PhoneTextWatcher inPhoneTextWatcher, Editable inEditable) {
		owner = inPhoneTextWatcher;
		text = inEditable;
	}

	@Override
	public final void onClick(View view) {
		text.delete(0, text.toString().length());
	}
}
