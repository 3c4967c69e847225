/*
 * Reformats the savings deposit amount when focus leaves its field: commas are stripped, the
 * number is rounded to two decimals, and AmountUtils.formatNumber produces the shown text.
 */
package com.belvelio.mbk.toolcenter;

import android.view.View;

import com.belvelio.mbk.tools.AmountUtils;

import java.text.DecimalFormat;

final class SavingsAmountFocusListener implements View.OnFocusChangeListener {
	final PersonalSavingsCalculatorActivity activity;

	SavingsAmountFocusListener(PersonalSavingsCalculatorActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reformats the entered amount once the edit text no longer has focus.
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Checks the field's own focus rather than the hasFocus argument; empty text is left
		// alone.
		if (!activity.depositsMoneyEdit.getText().toString().equals("")
				&& !activity.depositsMoneyEdit.hasFocus()) {
			// For example, "1,234.5" becomes "1234.5" and then "1234.50" before formatNumber is
			// applied.
			String afterRemoveComma = activity.depositsMoneyEdit.getText()
					.toString().trim().replace(",", "");
			String formatedAmount;
			try {
				formatedAmount = new DecimalFormat("0.00")
						.format(Double.parseDouble(afterRemoveComma));
			} catch (NumberFormatException e) {
				// Text that does not parse, such as "12a", is left as typed.
				return;
			}
			activity.depositsMoneyEdit.setText(AmountUtils
					.formatNumber(formatedAmount));
		}
	}
}
