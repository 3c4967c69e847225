/*
 * Delete key for the password keyboard. It vibrates, then drops the last character of the shared
 * PasswordKeyboard.password and shows the shorter text in both the password field and the confirm
 * field.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

final class PasswordBackspaceListener implements View.OnClickListener {
	private final Activity activity;

	private final EditText passwordField;

	private final EditText confirmField;

	PasswordBackspaceListener(Activity activity, EditText passwordField,
			EditText confirmField) {
		this.activity = activity;
		this.passwordField = passwordField;
		this.confirmField = confirmField;
	}

	@Override
	public void onClick(View view) {
		Vibrator vv = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
		vv.vibrate(100L);
		// With an empty password the tap only vibrates. Otherwise both fields are set from the old
		// string before the shared value is cut. For example, "1234" becomes "123" in both fields
		// and in password.
		if (PasswordKeyboard.password.length() != 0) {
			passwordField.setText(PasswordKeyboard.password.substring(0,
					PasswordKeyboard.password.length() - 1));
			confirmField.setText(PasswordKeyboard.password.substring(0,
					PasswordKeyboard.password.length() - 1));
			PasswordKeyboard.password = PasswordKeyboard.password.substring(0,
					PasswordKeyboard.password.length() - 1);
		}
	}
}
