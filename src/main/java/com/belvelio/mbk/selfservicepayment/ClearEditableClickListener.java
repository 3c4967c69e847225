/*
 * Empties the Editable given at construction when the attached view is clicked, by deleting the
 * range from 0 to its current length.
 */
package com.belvelio.mbk.selfservicepayment;

import android.text.Editable;
import android.view.View;

final class ClearEditableClickListener implements View.OnClickListener {

	private final Editable editable;
	final PhoneNumberTextWatcher watcher;
	ClearEditableClickListener(PhoneNumberTextWatcher watcher, Editable editable){
		this.watcher = watcher;
		this.editable = editable;
	}
	@Override
	public void onClick(View v) {
		editable.delete(0, editable.toString().length());
	}
}
