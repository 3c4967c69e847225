/*
 * Empties the bound EditText when the attached view is clicked; setText also notifies any
 * TextWatcher attached to that field.
 */
package com.belvelio.mbk.selfservicepayment;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener implements View.OnClickListener {
	final ClearButtonFocusListener focusListener;
	private final EditText editText;
	ClearTextClickListener(ClearButtonFocusListener focusListener, EditText editText){
		this.focusListener = focusListener;
		this.editText = editText;
	}
	@Override
	public void onClick(View v) {

		// 删除编辑框所有字符
		editText.setText("");

	}
}
