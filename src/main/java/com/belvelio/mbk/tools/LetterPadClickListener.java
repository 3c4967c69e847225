/*
 * Click handler for the letter tab of PasswordKeyboard's dialog. It inflates the letter layout
 * into the shared keyboard_password_grid container, resets the case to lowercase and highlights
 * the letter tab. It then wires the layout's backspace, confirm and case keys and asks
 * PasswordKeyboard.adapter to fill the three letter rows. It writes inflater, gridLayout,
 * keyboard_layout and qiehuanflag on PasswordKeyboard, where the case listener and the adapter
 * read them afterwards.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.heabk.mbk.R;

final class LetterPadClickListener implements View.OnClickListener {
	private final Activity activity;
	private final View rootView;
	private final Button numberButton;
	private final Button letterButton;
	private final Button symbolButton;
	private final EditText display;
	private final EditText target;
	private final int maxLength;

	LetterPadClickListener(Activity activity, View rootView, Button numberButton,
			Button letterButton, Button symbolButton, EditText display, EditText target, int maxLength) {
		this.activity = activity;
		this.rootView = rootView;
		this.numberButton = numberButton;
		this.letterButton = letterButton;
		this.symbolButton = symbolButton;
		this.display = display;
		this.target = target;
		this.maxLength = maxLength;
	}

	public final void onClick(View view) {
		PasswordKeyboard.inflater = LayoutInflater.from(activity);
		PasswordKeyboard.gridLayout = (LinearLayout) rootView.findViewById(R.id.keyboard_password_grid);
		View view_abc = PasswordKeyboard.inflater.inflate(R.layout.password_keyword_letter, null);
		PasswordKeyboard.keyboard_layout = (LinearLayout) view_abc.findViewById(R.id.keyboard_password_grid_letter);
		// Clearing the container first removes whichever pad (number, letter or symbol) was
		// showing, so only one pad is present at a time.
		PasswordKeyboard.gridLayout.removeAllViews();
		PasswordKeyboard.gridLayout.addView(PasswordKeyboard.keyboard_layout);

		// Each opening of the letter pad starts in lowercase, whatever case was chosen the last
		// time.
		PasswordKeyboard.qiehuanflag = 1;
		this.numberButton.setBackgroundResource(R.drawable.password_keyboard_shou);
		this.letterButton.setBackgroundResource(R.drawable.password_keyboard_shoudown);
		this.symbolButton.setBackgroundResource(R.drawable.password_keyboard_shou);

		Button backspace = (Button) PasswordKeyboard.keyboard_layout.findViewById(R.id.password_keyword_letter_back);
		Button confirm = (Button) PasswordKeyboard.keyboard_layout.findViewById(R.id.password_keyword_letter_sure);
		Button switchCase = (Button) PasswordKeyboard.keyboard_layout.findViewById(R.id.password_keyboard_qiehuan);
		// Listeners are attached again on every click, because the letter layout is freshly
		// inflated each time and its buttons start with none.
		switchCase.setOnClickListener(new CaseToggleListener(this, activity, switchCase, rootView, display, target, maxLength));
		backspace.setOnClickListener(new PasswordBackspaceListener(activity, target, display));
		confirm.setOnClickListener(new PasswordConfirmListener(activity, target));
		// Mode 2 with qiehuanflag just set to 1 selects the lowercase rows.
		PasswordKeyboard.adapter(activity, rootView, display, 2,
				PasswordKeyboard.qiehuanflag, target, maxLength);
	}
}
