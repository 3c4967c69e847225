/*
 * A click listener that empties its EditText, used by PhoneFocusListener; the resulting change
 * makes PhoneTextWatcher hide the icon and reset the stored number.
 */
package com.belvelio.mbk.tools;

import android.view.View;
import android.widget.EditText;

final class PhoneClearTextClickListener implements View.OnClickListener {
	final PhoneFocusListener owner;
	private final EditText input;

	PhoneClearTextClickListener(PhoneFocusListener inPhoneFocusListener, EditText editText) {
		owner = inPhoneFocusListener;
		input = editText;
	}

	@Override
	public final void onClick(View view) {
		input.setText("");
	}
}
