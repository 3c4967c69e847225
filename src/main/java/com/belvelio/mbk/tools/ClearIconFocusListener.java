/*
 * When the field gains focus with text in it, shows the clear icon and binds it to empty the
 * field; an empty field or a loss of focus hides the icon.
 */
package com.belvelio.mbk.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

final class ClearIconFocusListener implements View.OnFocusChangeListener {
	private final EditText input;
	private final ImageView clearIcon;

	ClearIconFocusListener(EditText editText, ImageView imageView) {
		input = editText;
		clearIcon = imageView;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (input.getText().toString().length() > 0) {
				clearIcon.setVisibility(View.VISIBLE);
				// A new listener is made on each focus gain, replacing whichever one the text
				// watcher last set.
				clearIcon.setOnClickListener(new ClearTextClickListener(this, input));
			} else {
				clearIcon.setVisibility(View.GONE);
			}
		} else {
			clearIcon.setVisibility(View.GONE);
		}
	}

}
