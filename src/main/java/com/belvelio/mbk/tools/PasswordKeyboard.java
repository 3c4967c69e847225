/*
 * Static state and entry points for the password keyboard dialog. show opens a bottom-docked
 * dialog with a masked display field, starts on a shuffled digit pad, and attaches tab listeners
 * that swap in the number, letter or symbol pad. adapter builds the grid adapters for a chosen
 * mode. The pad mode, case and layout references live in public static fields that the listeners
 * read and overwrite, so only the most recently shown dialog is tracked.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.heabk.mbk.R;

import java.security.SecureRandom;
import java.util.Random;

public final class PasswordKeyboard {
	/**
	 * Seeded by show with the starting text.
	 */
	public static String password = "";

	/**
	 * Digit labels, passed to NumberPadAdapter together with the shuffled index array built in
	 * adapter.
	 */
	public static String[] numbers = new String[] { "9", "8", "7", "6", "5",
			"4", "3", "2", "1", "0" };
	public static String[] numbersUp = new String[] { "9", "8", "7", "6", "5",
			"4", "3", "2", "1", "0", "10", "11" };
	public static NumberPadAdapter numPadAdapter;
	public static LetterGridAdapter gridAdapter;
	public static LetterGridAdapterTwo gridAdapter2;
	public static LetterGridAdapterThree gridAdapter3;
	public static CharacterGridAdapter characterAdapter;

	public static LinearLayout gridLayout;
	public static LinearLayout keyboard_layout;
	public static LayoutInflater inflater;
	public static Dialog dialog;

	/**
	 * Lowercase letter rows in QWERTY order, with 10, 9 and 7 keys. The zimuda arrays hold the
	 * same rows in uppercase.
	 */
	public static String[] zimuxiao1 = new String[] { "q", "w", "e", "r", "t",
			"y", "u", "i", "o", "p" };
	public static String[] zimuxiao2 = new String[] { "a", "s", "d", "f", "g",
			"h", "j", "k", "l" };
	public static String[] zimuxiao3 = new String[] { "z", "x", "c", "v", "b",
			"n", "m" };
	public static String[] zimuda1 = new String[] { "Q", "W", "E", "R", "T",
			"Y", "U", "I", "O", "P" };
	public static String[] zimuda2 = new String[] { "A", "S", "D", "F", "G",
			"H", "J", "K", "L" };
	public static String[] zimuda3 = new String[] { "Z", "X", "C", "V", "B",
			"N", "M" };
	static String inputMsg = "";
	/**
	 * Case and page selector. In letter mode 1 means lowercase and any other value uppercase; in
	 * symbol mode 1 selects keysymbol1, 2 selects keysymbol2 and any other value keysymbol3.
	 */
	public static int qiehuanflag = 1;
	public static String[] keysymbol1 = new String[] { "~", "`", "!", "@", "#",
			"$", "%", "^", "&", "*", "(", ")" };
	public static String[] keysymbol2 = new String[] { "_", "-", "+", "=", "{",
			"}", "[", "]", "|", "\\", "/", ";" };
	/**
	 * The four empty strings pad this row to the 12 entries of the other two symbol rows.
	 */
	public static String[] keysymbol3 = new String[] { ":", "\"", "'", "<", ">",
			",", ".", "?", "", "", "", "" };
	public static EditText textview = null;
	public static int time = 0;
	public static float x = 0;
	public static float y = 0;
	public static int buttonpostion = 0;
	public static int buttonpostiono = 0;
	/** Longest password the next keyboard takes; callers set it before show(). */
	public static int maxLength;

	/**
	 * Binds adapters to the grids inside view according to flag. Flag 1 shuffles the digits; flag
	 * 2 fills three letter rows in the case chosen by abc_flag; flag 3 fills one symbol grid using
	 * the static qiehuanflag and ignores abc_flag; any other flag binds nothing. textviewdiplsy
	 * receives the keys, textview is the caller's target and length is the cap.
	 */
	public static void adapter(Activity activity, View view, EditText textviewdiplsy,
			int flag, int abc_flag, EditText textview, int length) {
		final GridView gridView = (GridView) view
				.findViewById(R.id.password_keyboard_gridview);
		final GridView gridView1 = (GridView) view
				.findViewById(R.id.password_keyboard_gridview1);
		// Only the first grid gets a transparent selector; the other two letter rows keep the
		// default highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		final GridView gridView3 = (GridView) view
				.findViewById(R.id.password_keyboard_gridview3);
		switch (flag) {
		case 1:
			// Rejection shuffle: each slot draws 0–9, and a clash with an earlier slot steps i
			// back so that slot is drawn again, leaving a permutation of 0–9. For draws 4, 7, 4,
			// the third draw clashes with slot 0 and slot 2 is drawn again. It takes about 29
			// draws on average (10 × (1 + 1/2 + … + 1/10) ≈ 29.3).
			Random random = new SecureRandom();
			int[] indexArray = new int[10];
			for (int i = 0; i < 10; i++) {
				indexArray[i] = random.nextInt(10);
				for (int j = 0; j < i; j++) {
					if (indexArray[j] == indexArray[i]) {
						i--;
						break;
					}
				}
			}
			numPadAdapter = new NumberPadAdapter(activity, indexArray, view,
					textviewdiplsy, flag, numbers, textview, length);
			gridView.setAdapter(numPadAdapter);
			break;
		case 2:
			if (abc_flag == 1) {
				gridAdapter = new LetterGridAdapter(activity, view,
						textviewdiplsy, flag, zimuxiao1, textview, length);
				gridView.setAdapter(gridAdapter);
				gridAdapter2 = new LetterGridAdapterTwo(activity, view,
						textviewdiplsy, flag, zimuxiao2, textview, length);
				gridView1.setAdapter(gridAdapter2);
				gridAdapter3 = new LetterGridAdapterThree(activity, view,
						textviewdiplsy, flag, zimuxiao3, textview, length);
				gridView3.setAdapter(gridAdapter3);
			} else {
				gridAdapter = new LetterGridAdapter(activity, view,
						textviewdiplsy, flag, zimuda1, textview, length);
				gridView.setAdapter(gridAdapter);
				gridAdapter2 = new LetterGridAdapterTwo(activity, view,
						textviewdiplsy, flag, zimuda2, textview, length);
				gridView1.setAdapter(gridAdapter2);
				gridAdapter3 = new LetterGridAdapterThree(activity, view,
						textviewdiplsy, flag, zimuda3, textview, length);
				gridView3.setAdapter(gridAdapter3);
			}
			break;
		// Symbol mode reads the static qiehuanflag rather than abc_flag, and the symbol adapter is
		// not given the target field.
		case 3:
			if (qiehuanflag == 1) {
				characterAdapter = new CharacterGridAdapter(activity, view,
						textviewdiplsy, flag, keysymbol1, length);
				gridView.setAdapter(characterAdapter);
			} else if (qiehuanflag == 2) {
				characterAdapter = new CharacterGridAdapter(activity, view,
						textviewdiplsy, flag, keysymbol2, length);
				gridView.setAdapter(characterAdapter);
			} else {
				characterAdapter = new CharacterGridAdapter(activity, view,
						textviewdiplsy, flag, keysymbol3, length);
				gridView.setAdapter(characterAdapter);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the keyboard dialog. msg seeds both the masked field and password, length caps the
	 * input, and textview is the caller's field, passed on to every pad. Lengths 3 and 6 restrict
	 * input to digits by disabling the letter and symbol tabs; in either case both tabs get the
	 * released look.
	 */
	public static void show(Activity activity, String msg, EditText textview,
			int length) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.keyboard_password, null);
		dialog = new Dialog(activity, R.style.passworddialog);
		dialog.setContentView(view);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.BOTTOM);
		win.setAttributes(lp);
		final Button number = (Button) view
				.findViewById(R.id.password_keyboard_number);
		final Button abc = (Button) view
				.findViewById(R.id.password_keyboard_zimu);
		final Button specialCharacter = (Button) view
				.findViewById(R.id.password_keyboard_fuhao);
		// 密码编辑框
		EditText passwordEditText = (EditText) view
				.findViewById(R.id.password_keyboard_edittext);
		passwordEditText.setCursorVisible(false);
		passwordEditText.setText(msg);
		passwordEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				length) }); // 设置最大输入长度
		passwordEditText.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		password = msg;
		// The dialog always opens on a freshly shuffled number pad, so the number tab is drawn as
		// pressed.
		adapter(activity, view, passwordEditText, 1, 0, textview, length);
		number.setBackgroundResource(R.drawable.password_keyboard_shoudown);
		if (length == 3 || length == 6) {
			abc.setBackgroundResource(R.drawable.password_keyboard_shou);
			specialCharacter
					.setBackgroundResource(R.drawable.password_keyboard_shou);
			abc.setEnabled(false);
			specialCharacter.setEnabled(false);
		} else {
			abc.setBackgroundResource(R.drawable.password_keyboard_shou);
			specialCharacter
					.setBackgroundResource(R.drawable.password_keyboard_shou);
			abc.setEnabled(true);
			specialCharacter.setEnabled(true);
		}
		// All three tab listeners share the same view and fields, and each one swaps its own pad
		// into keyboard_password_grid.
		number.setOnClickListener(new NumberPadClickListener(activity, view,
				number, abc, specialCharacter, passwordEditText, textview,
				length));
		abc.setOnClickListener(new LetterPadClickListener(activity, view,
				number, abc, specialCharacter, passwordEditText, textview,
				length));
		specialCharacter
				.setOnClickListener(new PasswordKeyboardSymbolListener(
						activity, view, number, abc, specialCharacter,
						passwordEditText, textview, length));
	}
}
