/*
 * Touch handler for one key of the card keypad. On each press it vibrates, then edits the shared
 * BankCardKeyboard.inputText according to the key's grid position, and mirrors the result into the
 * adapter's display and target fields. It returns false, so the touch is never consumed.
 */
package com.belvelio.mbk.tools;

import android.app.Service;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

final class BankCardKeyTouchListener implements View.OnTouchListener {
	final BankCardKeyboardAdapter adapter;
	private final int position;

	BankCardKeyTouchListener(BankCardKeyboardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			Vibrator vibrator = (Vibrator) this.adapter.activity.getSystemService(Service.VIBRATOR_SERVICE);
			vibrator.vibrate(100L);
			// Position 9 is backspace. It trims the last character from the display, the target
			// and the shared text, and does nothing when the text is already empty.
			if (this.position == 9) {
				if (BankCardKeyboard.inputText.length() != 0) {
					this.adapter.display.setText(BankCardKeyboard.inputText.substring(0, BankCardKeyboard.inputText.length() - 1));
					this.adapter.target.setText(BankCardKeyboard.inputText.substring(0, BankCardKeyboard.inputText.length() - 1));
					BankCardKeyboard.inputText = BankCardKeyboard.inputText.substring(0, BankCardKeyboard.inputText.length() - 1);
				}
			} else if (this.position == 11) {
				// Position 11 confirms. It closes the dialog and copies the whole text into the
				// caller's target field.
				BankCardKeyboard.dialog.dismiss();
				this.adapter.target.setText(BankCardKeyboard.inputText);
			} else if (BankCardKeyboard.inputText.length() < this.adapter.maxLength) {
				// Position 10 appends the digit 9 (10 - 1). Positions 0 to 8 append their own
				// index, so key 3 adds "3". Digits are added only while the text is shorter than
				// adapter.maxLength.
				if (this.position == 10) {
					BankCardKeyboard.inputText = BankCardKeyboard.inputText + (this.position - 1);
					this.adapter.display.setText(BankCardKeyboard.inputText);
				} else {
					BankCardKeyboard.inputText = BankCardKeyboard.inputText + this.position;
					this.adapter.display.setText(BankCardKeyboard.inputText);
				}
			}
		}
		return false;
	}
}
