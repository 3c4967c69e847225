/*
 * Click handler for mode-1 keys of NumberPadAdapter. It vibrates, then acts on its position: it
 * deletes, confirms or appends a digit to the shared PasswordKeyboard.password. Confirming can
 * reopen the keyboard once for a second field. PasswordKeyboard.textview and PasswordKeyboard.time
 * decide whether that happens.
 */
package com.belvelio.mbk.tools;

import android.app.Service;
import android.os.Vibrator;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

final class NumberPadClickListener2 implements View.OnClickListener {
	final NumberPadAdapter owner;

	private final int index;

	NumberPadClickListener2(NumberPadAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View view) {

		Vibrator vv = (Vibrator) this.owner.activity.getSystemService(Service.VIBRATOR_SERVICE);
		vv.vibrate(100L);
		// position 9 deletes, 11 confirms, the rest append a digit
		if (this.index == 9) {
			// Delete writes the shortened text into both fields before replacing the shared
			// string, so the two fields stay in step. An empty password is left alone.
			if (PasswordKeyboard.password.length() != 0) {
				this.owner.passwordField.setText(PasswordKeyboard.password.substring(0,
						PasswordKeyboard.password.length() - 1));
				this.owner.confirmField.setText(PasswordKeyboard.password.substring(0,
						PasswordKeyboard.password.length() - 1));
				PasswordKeyboard.password = PasswordKeyboard.password.substring(0,
						PasswordKeyboard.password.length() - 1);
			}
		} else if (this.index == 11) {
			// Confirm closes the dialog and copies the whole password into confirmField, then
			// masks it.
			PasswordKeyboard.dialog.dismiss();
			this.owner.confirmField.setText(PasswordKeyboard.password);
			// When a textview is pending and time is 0, the keyboard is shown again for it with 12
			// as its last argument. textview is then cleared, so the next confirm takes the else
			// branch and only resets time.
			if (PasswordKeyboard.textview != null
					&& PasswordKeyboard.time == 0) {
				this.owner.confirmField
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				PasswordKeyboard
						.show(this.owner.activity, PasswordKeyboard.textview.getText().toString(),
								PasswordKeyboard.textview, 12);
				PasswordKeyboard.textview = null;
			} else {
				PasswordKeyboard.time = 0;
				this.owner.confirmField
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
		} else {
			if (PasswordKeyboard.password.length() < this.owner.maxLength) {
				// Position 10 follows the delete key, so it reads numbers[9]. This matches the
				// label NumberPadAdapter put on that key.
				if (this.index == 10) {
					PasswordKeyboard.password = PasswordKeyboard.password
							+ this.owner.labels[this.owner.numbers[this.index - 1]];
					this.owner.passwordField.setText(PasswordKeyboard.password);
				} else {
					PasswordKeyboard.password = PasswordKeyboard.password
							+ this.owner.labels[this.owner.numbers[this.index]];
					this.owner.passwordField.setText(PasswordKeyboard.password);
				}
			}
		}
	}
}
