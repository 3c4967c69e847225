package com.belvelio.mbk.tools;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * Down-arrow key of the character keypad: steps qiehuanflag forward from 1 to 2 to 3.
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
		// From 1 or 2 the flag moves one step and the keypad is rebuilt in mode 3 with the new
		// value. At 3, or any other value, a tap does nothing and nothing is rebuilt.
		if (PasswordKeyboard.qiehuanflag == 1) {
			PasswordKeyboard.qiehuanflag = 2;
			// this.view is the keyboard layout kept from construction, not the clicked button
			// passed to onClick.
			PasswordKeyboard.adapter(activity, this.view,
					passwordField, 3, PasswordKeyboard.qiehuanflag, confirmField,
					maxLength);
		} else if (PasswordKeyboard.qiehuanflag == 2) {
			PasswordKeyboard.qiehuanflag = 3;
			PasswordKeyboard.adapter(activity, this.view,
					passwordField, 3, PasswordKeyboard.qiehuanflag, confirmField,
					maxLength);
		}
	}
}
