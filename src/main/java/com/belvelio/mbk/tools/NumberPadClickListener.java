/*
 * Click handler for the number tab. It replaces whatever pad was in the shared
 * keyboard_password_grid container with a freshly inflated number layout, shows the number tab as
 * pressed and the other two as released, then calls PasswordKeyboard.adapter in mode 1. Unlike the
 * letter tab, it leaves qiehuanflag unchanged and wires no extra keys.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.heabk.mbk.R;

final class NumberPadClickListener implements View.OnClickListener {
	private final View rootView;
	private final Button numberButton;
	private final Button letterButton;
	private final Button symbolButton;
	private final EditText display;
	private final EditText target;
	private final int maxLength;
	private final Activity activity;

	NumberPadClickListener(Activity activity, View rootView, Button numberButton, Button letterButton,
			Button symbolButton, EditText display, EditText target, int maxLength) {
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
		PasswordKeyboard.inflater = LayoutInflater
				.from(this.activity);
		PasswordKeyboard.gridLayout = (LinearLayout) this.rootView
				.findViewById(R.id.keyboard_password_grid);
		View view_number = PasswordKeyboard.inflater.inflate(
				R.layout.password_keyboard_number, null);
		PasswordKeyboard.keyboard_layout = (LinearLayout) view_number
				.findViewById(R.id.keyboard_password_number);
		// Removing all children before adding keeps exactly one pad in the container.
		PasswordKeyboard.gridLayout.removeAllViews();
		PasswordKeyboard.gridLayout.addView(PasswordKeyboard.keyboard_layout);
		this.numberButton
				.setBackgroundResource(R.drawable.password_keyboard_shoudown);
		this.letterButton
				.setBackgroundResource(R.drawable.password_keyboard_shou);
		this.symbolButton
				.setBackgroundResource(R.drawable.password_keyboard_shou);

		// Mode 1 ignores abc_flag, so 0 is passed. Every click draws a new digit order.
		PasswordKeyboard.adapter(this.activity, this.rootView,
				this.display, 1, 0, this.target, this.maxLength);
	}
}
