/*
 * Reformats the shared amount field of CurrentReversalActivity when focus changes away from it:
 * grouping commas are removed, the value is rounded to two decimals, and the text is then passed
 * through AmountUtils.formatNumber.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

import com.belvelio.mbk.tools.AmountUtils;

import java.text.DecimalFormat;

/**
 * 输入金额焦点改变监听器内部类
 */

final class AmountFocusListener implements View.OnFocusChangeListener {
	final CurrentReversalActivity activity;
	 AmountFocusListener(CurrentReversalActivity activity){
		 this.activity=activity;
	 }
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!CurrentReversalActivity.amountEdit.getText().toString().equals("")
				&& !CurrentReversalActivity.amountEdit.hasFocus()) {
			String amount = CurrentReversalActivity.amountEdit.getText()
					.toString().replace(",", "");
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			// For example, "1,234.5" becomes "1234.5" and then "1234.50" before it is formatted
			// for display.
			String amount2 = decimalFormat.format(Double.parseDouble(amount));
			CurrentReversalActivity.amountEdit.setText(AmountUtils
					.formatNumber(amount2));

		}

	}

}
