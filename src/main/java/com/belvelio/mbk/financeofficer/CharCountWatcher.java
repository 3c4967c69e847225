/*
 * Keeps the counter label of AnthorizedSecondActivity in step with its reasonEdit field: each text
 * change rewrites countText as the field's current length over a fixed 15, so 7 characters shows
 * "7/15".
 */
package com.belvelio.mbk.financeofficer;

import android.text.Editable;
import android.text.TextWatcher;

final class CharCountWatcher implements TextWatcher {
	final AnthorizedSecondActivity activity;
	CharCountWatcher(AnthorizedSecondActivity act) {
		activity = act;
	}
	@Override
	public final void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// 显示已输入的字数
		activity.countText.setText(new StringBuilder(String.valueOf(activity.reasonEdit.getText().toString().length()))
				.append("/15").toString());
	}

}
