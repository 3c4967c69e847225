/*
 * Shows a clear button beside an edit field only while that field has focus and already holds
 * text, and wires the button so that tapping it empties the field.
 */
package com.belvelio.mbk.selfservicepayment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

final class ClearButtonFocusListener implements View.OnFocusChangeListener {
	final SelfservicePhonePaymentActivity activity;
	private final ImageView clearView;
	private final EditText editText;
	ClearButtonFocusListener(SelfservicePhonePaymentActivity activity, EditText editText, ImageView clearView){
		this.activity = activity;
		this.editText = editText;
		this.clearView = clearView;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Visibility is set only when focus changes, so typing into a field that was empty
			// when it gained focus does not reveal the button from here.
			if (editText.getText().toString().length() > 0) {
				clearView.setVisibility(View.VISIBLE);
				clearView
						.setOnClickListener(new ClearTextClickListener(this,editText));
			} else {
				clearView.setVisibility(View.GONE);
			}
		} else {
			clearView.setVisibility(View.GONE);
		}
	}
}
