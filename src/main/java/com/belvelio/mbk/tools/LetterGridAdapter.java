/*
 * Grid adapter for the first letter keypad. It makes one button per entry of letters, and each
 * button has a LetterKeyListener bound to its position. The listener reads letters, maxLength,
 * field and activity from this adapter.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.heabk.mbk.R;

final class LetterGridAdapter extends BaseAdapter {
	Activity activity;

	View view;

	EditText field;

	int index;

	String[] letters;

	int maxLength;

	EditText confirmField;

	public LetterGridAdapter(Activity activity, View view,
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
		// Unlike the character grid, empty entries are not hidden here; they show as blank but
		// working buttons.
		btn.setText(this.letters[index]);
		btn.setOnClickListener(new LetterKeyListener(this, index));
		return view;
	}
}
