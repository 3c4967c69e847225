package com.belvelio.mbk.tools;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * Down-arrow key of the character keypad: steps caseMode forward from 1 to 2 to 3.
 */
final class ShiftCycleListener implements View.OnClickListener {
	private final Activity activity;

	private final View view;

	private final EditText passwordField;

	private final EditText confirmField;

	private final int maxLength;

	ShiftCycleListener(Activity activity, View view,
			EditText passwordField, EditText confirmField,
			int maxLength) {
		this.activity = activity;
		this.view = view;
		this.passwordField = passwordField;
		this.confirmField = confirmField;
		this.maxLength = maxLength;
	}

	@Override
	public void onClick(View view) {
		// At mode 3 or any other value this key does nothing, so the cycle stops rather than
		// wrapping.
		if (PasswordKeyboard.caseMode == 1) {
			PasswordKeyboard.caseMode = 2;
			PasswordKeyboard.setupKeypad(activity, this.view,
					passwordField, 3, PasswordKeyboard.caseMode, confirmField,
					maxLength);
		} else if (PasswordKeyboard.caseMode == 2) {
			PasswordKeyboard.caseMode = 3;
			PasswordKeyboard.setupKeypad(activity, this.view,
					passwordField, 3, PasswordKeyboard.caseMode, confirmField,
					maxLength);
		}
	}
}
