/*
 * Builds every keypad cell fresh. Positions 9 and 11 get fixed delete and confirm drawables, each
 * other position gets a digit image decoded from a Base64 entry of RequestController.loginResult,
 * and every button gets a BankCardKeyTouchListener that carries its position. The cell count is
 * the length of loginResult, so that array decides both how many keys appear and what they show.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;

import com.heabk.mbk.R;
import com.belvelio.mbk.crypto.Base64Codec;

import java.io.ByteArrayInputStream;

/**
 * Grid adapter for the card keypad; key images come from RequestController.loginResult as Base64 strings.
 */
final class BankCardKeyboardAdapter extends BaseAdapter {
	/**
	 * The activity supplies the inflater and the vibrator. The touch listener reads this field and
	 * the other three directly.
	 */
	Activity activity;
	/**
	 * The masked field inside the dialog that echoes each key press.
	 */
	EditText display;
	/**
	 * The caller's field, which receives the text on backspace and on confirm.
	 */
	EditText target;
	int maxLength;

	public BankCardKeyboardAdapter(Activity activity, EditText display, EditText target, int maxLength) {
		this.activity = activity;
		this.display = display;
		this.target = target;
		this.maxLength = maxLength;
	}

	public final int getCount() {
		return RequestController.loginResult.length;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// The recycled convertView is ignored, and a new cell is inflated on every call.
		convertView = activity.getLayoutInflater().inflate(R.layout.passwordkeyboardbank_butt, null);

		ImageButton buttonView = (ImageButton) convertView.findViewById(R.id.keyboard_button_button2);

		if (position == 9) {
			buttonView.setBackgroundResource(R.drawable.passwordkeyboardbankcard_delete);
		} else if (position == 11) {
			// The tag stores the confirm string resource id; nothing in this code reads it back.
			buttonView.setTag(Integer.valueOf(R.string.password_keyboard_sure));
			buttonView.setBackgroundResource(R.drawable.passwordkeyboardbankcard_sure);
		} else {
			buttonView.setBackgroundResource(R.drawable.password_keyboard_shuzi);
			// Position 10 reads index 11, while the other digit positions read position + 2, so
			// position 0 uses index 2 and position 8 uses index 10. None of these positions reads
			// index 0 or 1.
			if (position == 10) {
				byte[] imgBytes = Base64Codec.decodeLenient(RequestController.loginResult[position + 1]);
				buttonView.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(imgBytes)));
			} else {
				byte[] imgBytes = Base64Codec.decodeLenient(RequestController.loginResult[position + 2]);
				buttonView.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(imgBytes)));
			}
		}
		buttonView.setOnTouchListener(new BankCardKeyTouchListener(this, position));
		return convertView;
	}
}
