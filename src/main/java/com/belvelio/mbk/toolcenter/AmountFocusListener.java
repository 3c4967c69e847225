package com.belvelio.mbk.toolcenter;

import android.view.View;

import com.belvelio.mbk.tools.AmountUtils;

import java.text.DecimalFormat;

/**
 * Reformats the loan amount to two decimals with grouping when focus leaves it.
 */
final class AmountFocusListener implements View.OnFocusChangeListener {
  final PersonalLoancalCulatorActivity activity;

  AmountFocusListener(PersonalLoancalCulatorActivity activity) {
    this.activity = activity;
  }

  /**
   * Reformats the entered amount once the edit text no longer has focus.
   */
  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    // It checks the field's own focus rather than hasFocus. Text that still fails to parse once
    // commas are stripped is left as entered.
    if(!activity.lineCreditEdit.getText().toString().equals("")&&!activity.lineCreditEdit.hasFocus()){
		String afterRemoveComma =activity.lineCreditEdit.getText().toString().trim().replace(",", "");
		try {
			String formatedAmount = new DecimalFormat("0.00").format(Double.parseDouble(afterRemoveComma));
			activity.lineCreditEdit.setText(AmountUtils.formatNumber(formatedAmount));
		} catch (NumberFormatException e) {
			// Not a complete number; keep the text as entered.
		}
	}
  }
}
