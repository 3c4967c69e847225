/*
 * After each edit, shows the clear icon when the text is non-empty and binds it to clear that
 * Editable; otherwise it hides the icon. Only afterTextChanged does any work.
 */
package com.belvelio.mbk.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

final class ClearIconTextWatcher implements TextWatcher {
	private final ImageView clearIcon;

	ClearIconTextWatcher(ImageView imageView) {
		clearIcon = imageView;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s.toString().length() > 0) {
			clearIcon.setVisibility(View.VISIBLE);
			// Rebound on every edit, so the icon always clears the field's current buffer.
			clearIcon.setOnClickListener(new ClearEditableClickListener(this, s));
		} else {
			clearIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Required by TextWatcher and left empty.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
