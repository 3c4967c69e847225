/*
 * When the bound field gains focus, this clears the withdrawal code field and hides the system
 * soft keyboard. It then starts RequestController.startKeyboardEncode on that field with a
 * 20-character limit.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.RequestController;

final class PhoneNumberFocusListener implements View.OnFocusChangeListener {
	final SelfservicePhonePaymentActivity activity;
	PhoneNumberFocusListener(SelfservicePhonePaymentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.withdrawalCodeEdit.setText("");

			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// maxLength is static, so setting it here also changes the limit every other reader of
			// PasswordKeyboard.maxLength sees.
			PasswordKeyboard.maxLength = 20;
			RequestController requestController = new RequestController();
			requestController.startKeyboardEncode(activity,
					activity.withdrawalCodeEdit.getText().toString(), activity.withdrawalCodeEdit,
					PasswordKeyboard.maxLength);
		}
	}
}
