/*
 * Appends the character at its grid position to the shared PasswordKeyboard.password and shows the
 * result in the adapter's field.
 */
package com.belvelio.mbk.tools;

import android.view.View;

final class CharacterGridClickListener implements View.OnClickListener {
	final CharacterGridAdapter owner;

	private final int index;

	CharacterGridClickListener(CharacterGridAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		// Stops appending once the length reaches maxLength. For example, with maxLength 6 a sixth
		// character is accepted but a seventh tap does nothing.
		if (PasswordKeyboard.password.length() < this.owner.maxLength) {
			PasswordKeyboard.password = PasswordKeyboard.password + this.owner.characters[this.index];
			this.owner.field.setText(PasswordKeyboard.password);
		}
	}
}
