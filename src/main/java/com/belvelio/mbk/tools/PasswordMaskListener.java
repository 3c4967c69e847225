/*
 * Closes the shared keyboard dialog, writes the password into the given field and masks it. It
 * works like the confirm key but without vibrating.
 */
package com.belvelio.mbk.tools;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

final class PasswordMaskListener implements View.OnClickListener {
	private final EditText passwordField;

	PasswordMaskListener(EditText passwordField) {
		this.passwordField = passwordField;
	}

	@Override
	public void onClick(View view) {
		PasswordKeyboard.dialog.dismiss();
		passwordField.setText(PasswordKeyboard.password);
		passwordField
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
	}
}
