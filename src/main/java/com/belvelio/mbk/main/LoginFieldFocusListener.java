/*
 * When the company password field gains focus, clears it, hides the system soft keyboard and
 * starts the app's password keyboard through RequestController with a 20-character limit. Losing
 * focus does nothing.
 */
package com.belvelio.mbk.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.RequestController;

/**
 * 登录界面焦点监听类 公司
 *
 */
final class LoginFieldFocusListener implements View.OnFocusChangeListener{
	final LoginActivity activity;
	
	LoginFieldFocusListener(LoginActivity act) {
		activity = act;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			activity.companyPasswordEdit.setText("");
			InputMethodManager inputMethodManager =(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
			// The system keyboard is hidden so that only the app's password keyboard takes input
			// for the field.
			inputMethodManager.hideSoftInputFromInputMethod(activity.passwordEdit.getWindowToken(), 0); 
			// The limit is set on the static field first and the same value is then passed to the
			// call, so both agree.
			PasswordKeyboard.maxLength = 20;
			// The field was cleared above, so the keyboard always starts from an empty string.
			new RequestController().startKeyboardEncode(activity,activity.companyPasswordEdit.getText().toString(),activity.companyPasswordEdit,PasswordKeyboard.maxLength);
		}
		
	}
}
