/*
 * Removes the last character of the shared PasswordKeyboard.password on click and shows the
 * shortened text in the field it was given.
 */
package com.belvelio.mbk.tools;

import android.view.View;
import android.widget.EditText;

final class BackspaceListener implements View.OnClickListener {
	private final EditText passwordField;

	BackspaceListener(EditText passwordField) {
		this.passwordField = passwordField;
	}

	@Override
	public void onClick(View view) {
		// An empty password is left as it is. The field is set from the old value before the
		// shared string is replaced, so both end up one character shorter.
		if (PasswordKeyboard.password.length() != 0) {
			passwordField.setText(PasswordKeyboard.password.substring(0,
					PasswordKeyboard.password.length() - 1));
			PasswordKeyboard.password = PasswordKeyboard.password.substring(0,
					PasswordKeyboard.password.length() - 1);
		}
	}
}
