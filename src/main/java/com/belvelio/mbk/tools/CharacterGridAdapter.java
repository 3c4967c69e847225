/*
 * Supplies one button per entry of the characters array to a grid on the password keyboard. Each
 * button gets a CharacterGridClickListener holding its position. That listener reads characters,
 * maxLength and field back from this adapter, so those fields must stay set for as long as the
 * grid is shown.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.heabk.mbk.R;

final class CharacterGridAdapter extends BaseAdapter {
	Activity activity;

	View view;

	EditText field;

	int index;

	String[] characters;

	int maxLength;

	public CharacterGridAdapter(Activity activity, View view,
			EditText field, int index, String[] characters, int maxLength) {
		this.activity = activity;
		this.view = view;
		this.field = field;
		this.index = index;
		this.characters = characters;
		this.maxLength = maxLength;
	}

	@Override
	public int getCount() {
		return characters.length;
	}

	@Override
	public Object getItem(int position) {
		return characters.length;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup viewgroup) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.password_keyword_charactor_butt, null);
		Button btn = (Button) view
				.findViewById(R.id.passwordkeyboard_button_charactor);
		// An empty entry leaves a blank cell: INVISIBLE keeps the button's space in the grid. The
		// button still gets a listener.
		if (this.characters[index].equals("")) {
			btn.setVisibility(View.INVISIBLE);
		} else {
			btn.setText(characters[index]);
		}
		btn.setOnClickListener(new CharacterGridClickListener(this, index));
		return view;
	}
}
