/*
 * Key listener for the NumberPadAdapter's second mode: it appends labels[index] to the shared
 * password and refreshes passwordField.
 */
package com.belvelio.mbk.tools;

import android.view.View;

final class DigitKeyListener implements View.OnClickListener {
	final NumberPadAdapter owner;

	private final int index;

	DigitKeyListener(NumberPadAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		// At maxLength the tap is ignored. Only passwordField is updated; confirmField is left
		// unchanged.
		if (PasswordKeyboard.password.length() < this.owner.maxLength) {
			PasswordKeyboard.password = PasswordKeyboard.password + this.owner.labels[this.index];
			this.owner.passwordField.setText(PasswordKeyboard.password);
		}
	}
}
