/*
 * Click handler for the letter pad's case key. After a short vibration it flips
 * PasswordKeyboard.qiehuanflag between 1 and 2, swaps the key between its up and down drawables,
 * and calls PasswordKeyboard.adapter in letter mode 2 so the three letter rows are rebuilt in the
 * new case.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.heabk.mbk.R;

final class CaseToggleListener implements View.OnClickListener {
	final LetterPadClickListener owner;
	private final Activity activity;
	private final Button toggleButton;
	private final View rootView;
	private final EditText display;
	private final EditText target;
	private final int maxLength;

	CaseToggleListener(LetterPadClickListener owner, Activity activity, Button toggleButton,
			View rootView, EditText display, EditText target, int maxLength) {
		this.owner = owner;
		this.activity = activity;
		this.toggleButton = toggleButton;
		this.rootView = rootView;
		this.display = display;
		this.target = target;
		this.maxLength = maxLength;
	}

	@Override
	public final void onClick(View view) {
		Vibrator vibrator = (Vibrator) this.activity.getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(100L);

		// In letter mode the adapter picks lowercase rows for 1 and uppercase rows for anything
		// else, so 1 → 2 switches to uppercase and 2 → 1 returns to lowercase. For any other flag
		// value the click only vibrates.
		if (PasswordKeyboard.qiehuanflag == 1) {
			PasswordKeyboard.qiehuanflag = 2;
			this.toggleButton.setBackgroundResource(R.drawable.password_keyboard_qiehuan_down);
			PasswordKeyboard.adapter(this.activity, this.rootView, this.display, 2,
					PasswordKeyboard.qiehuanflag, this.target, this.maxLength);
		} else if (PasswordKeyboard.qiehuanflag == 2) {
			PasswordKeyboard.qiehuanflag = 1;
			this.toggleButton.setBackgroundResource(R.drawable.password_keyboard_qiehuan_up);
			PasswordKeyboard.adapter(this.activity, this.rootView, this.display, 2,
					PasswordKeyboard.qiehuanflag, this.target, this.maxLength);
		}
	}
}
