/*
 * Reformats the transfer amount when focus changes and the field no longer has it. Commas are
 * stripped, the value is rounded to two decimals, and the result of AmountUtils.formatNumber is
 * written back.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

import com.belvelio.mbk.tools.AmountUtils;

import java.text.DecimalFormat;

final class AmountFocusChangeListener2 implements View.OnFocusChangeListener {
	final AccountSuspendActivity activity;

	AmountFocusChangeListener2(AccountSuspendActivity activity) {
		this.activity = activity;
	}

	public final void onFocusChange(View view, boolean flag) {
		// An empty field is skipped. For example, "1,234.5" becomes "1234.5", then "1234.50", then
		// goes through formatNumber. Text that is not a number makes parseDouble throw
		// NumberFormatException.
		if (!AccountSuspendActivity.transferAmountEdit.getText().toString().equals("")
				&& !AccountSuspendActivity.transferAmountEdit.hasFocus()) {
			String str = AccountSuspendActivity.transferAmountEdit.getText().toString()
					.replace(",", "");
			DecimalFormat df = new DecimalFormat("0.00");
			str = String.valueOf(df.format(Double.parseDouble(str)));
			str = AmountUtils.formatNumber(str);
			AccountSuspendActivity.transferAmountEdit.setText(str);
		}
	}
}
