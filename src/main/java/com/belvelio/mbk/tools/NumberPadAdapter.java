/*
 * Builds the keys of the password keypad in one of three modes. Mode 1 is a 12-key number pad
 * whose digits are chosen through the numbers array, with a delete key and a confirm key. Mode 2
 * and every other mode label each key directly from labels and append that label. The grid size
 * comes from PasswordKeyboard.numbersUp, not from numbers or labels. The listeners read numbers,
 * labels, both fields, maxLength and activity back from this adapter.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.heabk.mbk.R;

final class NumberPadAdapter extends BaseAdapter {
	protected static final String label = null;

	Activity activity;

	int[] numbers;

	View view;

	EditText passwordField;

	int mode;

	String[] labels;

	EditText confirmField;

	int maxLength;

	public NumberPadAdapter(Activity activity, int[] numbers, View view,
			EditText passwordField, int mode, String[] labels,
			EditText confirmField, int maxLength) {
		this.activity = activity;
		this.numbers = numbers;
		this.view = view;
		this.passwordField = passwordField;
		this.mode = mode;
		this.labels = labels;
		this.confirmField = confirmField;
		this.maxLength = maxLength;
	}

	@Override
	public int getCount() {
		return PasswordKeyboard.numbersUp.length;
	}

	@Override
	public Object getItem(int position) {
		return PasswordKeyboard.numbersUp.length;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewgroup) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.password_keyboard_butt, null);
		Button btn = (Button) view.findViewById(R.id.keyboard_button_button1);
		// In mode 1, labels is indexed by the value in numbers. For example, numbers[0] = 7 shows
		// labels[7] on the first key, so labels needs an entry for every value in numbers.
		if (mode == 1) {
			// Positions 9 and 11 are the bottom corners. They get fixed text and the same
			// background in place of a digit, and the shadow is cleared.
			if (index == 9) {
				btn.setText(R.string.password_keyboard_delete);
				btn.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
				btn
						.setBackgroundResource(R.drawable.password_keyboard_character_sure_up);
			} else if (index == 11) {
				btn.setText(R.string.password_keyboard_sure);
				btn.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
				btn
						.setBackgroundResource(R.drawable.password_keyboard_character_sure_up);
			} else {
				btn.setBackgroundResource(R.drawable.password_keyboard_shuzi);
				// position 10 sits after the delete key, so it shows the number one slot back
				if (index == 10) {
					btn.setText(labels[numbers[index - 1]]);
				} else {
					btn.setText(labels[numbers[index]]);
				}
			}
			btn.setOnClickListener(new NumberPadClickListener2(this, index));
		} else if (mode == 2) {
			// Modes other than 1 read labels at the grid position, so labels must have at least
			// numbersUp.length entries.
			btn.setText(labels[index]);
			btn.setOnClickListener(new DigitKeyListener(this, index));
		} else {
			btn.setText(labels[index]);
			btn.setOnClickListener(new CharacterKeyListener(this, index));
		}
		return view;
	}
}
