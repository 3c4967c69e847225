/*
 * Letter key handler for LetterGridAdapterThree. It vibrates for 100 ms, then appends the letter
 * at its position to the shared password and updates the field.
 */
package com.belvelio.mbk.tools;

import android.app.Service;
import android.os.Vibrator;
import android.view.View;

final class LetterKeyListenerThree implements View.OnClickListener {
	final LetterGridAdapterThree owner;

	private final int index;

	LetterKeyListenerThree(LetterGridAdapterThree owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		Vibrator vv = (Vibrator) this.owner.activity.getSystemService(Service.VIBRATOR_SERVICE);
		vv.vibrate(100L);
		// Once the password reaches maxLength, the tap only vibrates. The field's text is replaced
		// with the whole password, not appended to.
		if (PasswordKeyboard.password.length() < this.owner.maxLength) {
			PasswordKeyboard.password = PasswordKeyboard.password
					+ this.owner.letters[this.index];
			this.owner.field.setText(PasswordKeyboard.password);
		}
	}
}
