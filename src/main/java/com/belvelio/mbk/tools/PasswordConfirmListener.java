/*
 * Confirm key for the password keyboard. It vibrates, closes the shared PasswordKeyboard.dialog,
 * puts the typed password into the field and masks it with PasswordTransformationMethod.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

final class PasswordConfirmListener implements View.OnClickListener {
	private final Activity activity;

	private final EditText passwordField;

	PasswordConfirmListener(Activity activity, EditText passwordField) {
		this.activity = activity;
		this.passwordField = passwordField;
	}

	@Override
	public void onClick(View view) {
		Vibrator vv = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
		vv.vibrate(100L);
		// The dialog is closed before the text is written, so the field shows the final password
		// only after the keyboard is gone.
		PasswordKeyboard.dialog.dismiss();
		passwordField.setText(PasswordKeyboard.password);
		passwordField
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
	}
}
