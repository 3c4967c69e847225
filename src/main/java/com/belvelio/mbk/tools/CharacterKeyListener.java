/*
 * Key listener for the NumberPadAdapter's third mode: it appends labels[index] to the shared
 * password and shows it in passwordField.
 */
package com.belvelio.mbk.tools;

import android.view.View;

final class CharacterKeyListener implements View.OnClickListener {
	final NumberPadAdapter owner;

	private final int index;

	CharacterKeyListener(NumberPadAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		// Appends only while the length is below maxLength. The position indexes labels directly,
		// with no lookup through numbers.
		if (PasswordKeyboard.password.length() < this.owner.maxLength) {
			PasswordKeyboard.password = PasswordKeyboard.password + this.owner.labels[this.index];
			this.owner.passwordField.setText(PasswordKeyboard.password);
		}
	}
}
