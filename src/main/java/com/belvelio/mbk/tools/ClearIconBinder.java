/*
 * Wires an EditText to a clear icon so the icon shows only while the field has text, reacting to
 * both focus changes and edits. The phone variant also resets LoginActivity.mobileNumber for short
 * input.
 */
package com.belvelio.mbk.tools;

import android.widget.EditText;
import android.widget.ImageView;

public final class ClearIconBinder {
	
	public static void bindClearIcon(EditText input, ImageView clearIcon) {
		input.setOnFocusChangeListener(new ClearIconFocusListener(input, clearIcon));
		input.addTextChangedListener(new ClearIconTextWatcher(clearIcon));
	}

	public static void bindPhoneClearIcon(EditText input, ImageView clearIcon) {
		input.setOnFocusChangeListener(new PhoneFocusListener(input, clearIcon));
		input.addTextChangedListener(new PhoneTextWatcher(clearIcon));
	}
}
