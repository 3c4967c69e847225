/*
 * Grid adapter for the third letter keypad. It inflates the same button layout as the other letter
 * grids, but each button gets a LetterKeyListenerThree bound to its position. That listener reads
 * letters, maxLength, field and activity back from this adapter.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.heabk.mbk.R;

final class LetterGridAdapterThree extends BaseAdapter {
	Activity activity;

	View view;

	EditText field;

	int index;

	String[] letters;

	int maxLength;

	EditText confirmField;

	public LetterGridAdapterThree(Activity activity, View view,
			EditText field, int index, String[] letters,
			EditText confirmField, int maxLength) {
		this.activity = activity;
		this.view = view;
		this.field = field;
		this.index = index;
		this.letters = letters;
		this.maxLength = maxLength;
		this.confirmField = confirmField;
	}

	@Override
	public int getCount() {
		return letters.length;
	}

	@Override
	public Object getItem(int position) {
		return letters.length;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewgroup) {
		View view = this.activity.getLayoutInflater().inflate(
				R.layout.password_keyboard_butt_letter, null);
		Button btn = (Button) view
				.findViewById(R.id.passwordkeyboard_button_letter);
		btn.setText(this.letters[index]);
		btn.setOnClickListener(new LetterKeyListenerThree(this, index));
		return view;
	}
}
