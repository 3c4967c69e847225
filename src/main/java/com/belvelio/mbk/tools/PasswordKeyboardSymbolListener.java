/*
 * Each click replaces the contents of the keyboard's grid container with a freshly inflated
 * character keypad, restyles the caller's three mode buttons, attaches new listeners to the
 * keypad's shift, backspace and confirm keys, and finally lets PasswordKeyboard.adapter fill the
 * keys for mode 3. The layout state lives in PasswordKeyboard's static fields, which every click
 * overwrites; the constructor values are only carried into the new listeners and the adapter call.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.heabk.mbk.R;

/**
 * Swaps the keyboard grid to the character keypad and wires its shift, backspace and confirm keys.
 */
final class PasswordKeyboardSymbolListener implements View.OnClickListener {
	/**
	 * Every value set in the constructor is reused on each click, either for the layout lookups or
	 * as arguments of the new listeners and the adapter call.
	 */
	private final Activity activity;
	private final View keyboardView;
	private final Button upButton, downButton;
	private final Button capsButton;
	private final EditText passwordField;
	private final EditText confirmField;
	private final int maxLength;

	PasswordKeyboardSymbolListener(Activity activity, View view,
			Button upButton, Button downButton,
			Button capsButton, EditText passwordField,
			EditText confirmField, int maxLength) {
		this.activity = activity;
		this.keyboardView = view;
		this.upButton = upButton;
		this.downButton = downButton;
		this.capsButton = capsButton;
		this.passwordField = passwordField;
		this.confirmField = confirmField;
		this.maxLength = maxLength;
	}

	@Override
	public void onClick(View view) {
		// The shared inflater, grid container and keypad are static, so each click replaces
		// whatever the previous layout put there.
		PasswordKeyboard.inflater = LayoutInflater.from(activity);
		PasswordKeyboard.gridLayout = (LinearLayout) keyboardView
				.findViewById(R.id.keyboard_password_grid);
		PasswordKeyboard.keyboard_layout = (LinearLayout) PasswordKeyboard.inflater
				.inflate(R.layout.password_keyboard_character, null)
				.findViewById(R.id.keyboard_password_grid_charactor);
		// The grid is emptied first so only the freshly inflated keypad is shown.
		PasswordKeyboard.gridLayout.removeAllViews();
		PasswordKeyboard.gridLayout.addView(PasswordKeyboard.keyboard_layout);
		// The two mode buttons passed in get the shou background and the caps button the shoudown
		// one, so the caps button is the one set apart.
		upButton.setBackgroundResource(R.drawable.password_keyboard_shou);
		downButton.setBackgroundResource(R.drawable.password_keyboard_shou);
		capsButton.setBackgroundResource(R.drawable.password_keyboard_shoudown);
		Button backButton = (Button) PasswordKeyboard.keyboard_layout
				.findViewById(R.id.password_keyword_character_back);
		Button sureButton = (Button) PasswordKeyboard.keyboard_layout
				.findViewById(R.id.password_keyword_character_sure);
		// These locals shadow the upButton and downButton fields; the listeners go on the keypad's
		// own buttons, not on the ones restyled above.
		Button upButton = (Button) PasswordKeyboard.keyboard_layout
				.findViewById(R.id.keyboard_character_shang);
		Button downButton = (Button) PasswordKeyboard.keyboard_layout
				.findViewById(R.id.keyboard_character_xia);
		// New listener objects are made on every click, since the keys they attach to are newly
		// inflated each time.
		upButton.setOnClickListener(new ShiftToggleListener(activity, keyboardView, passwordField, confirmField,
				maxLength));
		downButton.setOnClickListener(new ShiftCycleListener(activity, keyboardView, passwordField, confirmField,
				maxLength));
		// The back key's listener is given only the password field, and the confirm key's only the
		// confirm field.
		backButton.setOnClickListener(new BackspaceListener(passwordField));
		sureButton.setOnClickListener(new PasswordMaskListener(confirmField));
		// Mode 3 is passed to adapter together with the current qiehuanflag, so the keypad opens
		// in whatever case was last chosen.
		PasswordKeyboard.adapter(activity, keyboardView, passwordField, 3,
				PasswordKeyboard.qiehuanflag, confirmField, maxLength);
	}
}
