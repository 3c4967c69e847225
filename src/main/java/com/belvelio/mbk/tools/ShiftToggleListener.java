package com.belvelio.mbk.tools;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * Up-arrow key of the character keypad: switches qiehuanflag between 2 and anything other than 1.
 */
final class ShiftToggleListener implements View.OnClickListener {
	private final Activity activity;
	private final View view;
	private final EditText passwordField;
	private final EditText confirmField;
	private final int maxLength;

	ShiftToggleListener(Activity activity, View view,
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
		// When the flag is 1 the tap is ignored. A flag of 2 goes back to 1, and any other value,
		// such as 3, becomes 2. So from 3, two taps lead to 1.
		if (PasswordKeyboard.qiehuanflag != 1) {
			if (PasswordKeyboard.qiehuanflag == 2) {
				PasswordKeyboard.qiehuanflag = 1;
				// Each change rebuilds the keypad through PasswordKeyboard.adapter in mode 3 with
				// the new flag, using the stored layout view rather than the clicked button.
				PasswordKeyboard.adapter(activity, this.view,
						passwordField, 3, PasswordKeyboard.qiehuanflag, confirmField,
						maxLength);
			} else {
				PasswordKeyboard.qiehuanflag = 2;
				PasswordKeyboard.adapter(activity, this.view,
						passwordField, 3, PasswordKeyboard.qiehuanflag, confirmField,
						maxLength);
			}
		}
	}
}
