/*
 * When the personal login field gains focus, moves focus to passwordEdit, hides the system soft
 * keyboard, clears the password and shows the app's PasswordKeyboard with a 20-character limit.
 * Losing focus does nothing.
 */
package com.belvelio.mbk.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvelio.mbk.tools.PasswordKeyboard;

/**
 * 登录界面焦点监听类 个人
 *
 */
final class LoginInputFocusListener implements View.OnFocusChangeListener{
	final LoginActivity activity;
	
	LoginInputFocusListener(LoginActivity act) {
		activity = act;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			// Focus goes to passwordEdit whichever view fired this, so the keyboard shown below
			// always edits that field.
			activity.passwordEdit.requestFocus();
			InputMethodManager inputMethodManager =(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
			inputMethodManager.hideSoftInputFromInputMethod(activity.passwordEdit.getWindowToken(), 0); 
			activity.passwordEdit.setText("");
			// maxLength is static, so setting it to 20 here also changes the limit for any other
			// keyboard user.
			PasswordKeyboard.maxLength = 20;
			// The text was cleared just above, so the keyboard opens on an empty string.
			PasswordKeyboard.show(activity,activity.passwordEdit.getText().toString(),activity.passwordEdit,PasswordKeyboard.maxLength);
		}
		
	}
}
