/*
 * Static holder for the bank-card keypad. show seeds the shared inputText, opens a bottom-docked
 * dialog with a masked display field, and binds a BankCardKeyboardAdapter whose key listeners read
 * and write these static fields. Because every call to show replaces dialog, gridView, adapter and
 * inputText, only the most recently shown keypad is live.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;

import com.heabk.mbk.R;

public final class BankCardKeyboard {
	public static Dialog dialog;
	public static GridView gridView;
	/**
	 * Text typed so far. Key listeners append to it and trim it, and the confirm key copies it
	 * into the target field.
	 */
	public static String inputText = "";
	public static BankCardKeyboardAdapter adapter;
	
	public static void show(Activity activity, String sourceText, EditText targetText, int length) {
		// sourceText must not be null, because the key listener calls length() on inputText.
		BankCardKeyboard.inputText = sourceText;
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.keyboardpasswordbankcard, null);
		BankCardKeyboard.dialog = new Dialog(activity, R.style.passworddialog);
		BankCardKeyboard.dialog.setContentView(view);
		BankCardKeyboard.dialog.show();
		BankCardKeyboard.dialog.setCanceledOnTouchOutside(true);
		Window win = BankCardKeyboard.dialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		// Gravity BOTTOM docks the dialog at the bottom of the screen. The layout params are
		// written back otherwise unchanged.
		win.setGravity(Gravity.BOTTOM);
		win.setAttributes(lp);
		EditText passwordEditText = (EditText) view.findViewById(R.id.password_keyboard_edittext);
		passwordEditText.setCursorVisible(false);//设置输入框中的光标不可见
		passwordEditText.setText(sourceText);
		// This filter only limits text typed straight into this field; keypad input is capped
		// separately through the adapter's maxLength.
		passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)}); //设置最大输入长度

		// The password transformation shows dots, so the typed card digits are hidden in the
		// dialog.
		passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

		BankCardKeyboard.gridView = (GridView) view.findViewById(R.id.password_keyboard_gridview);
		BankCardKeyboard.adapter = new BankCardKeyboardAdapter(activity, passwordEditText, targetText, length);
		BankCardKeyboard.gridView.setAdapter(adapter);
	}
}
