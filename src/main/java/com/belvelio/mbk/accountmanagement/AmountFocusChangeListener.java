/*
 * Normalises the amount in the shared static transfer field once that field no longer has focus.
 * Grouping commas are stripped, the value is rounded to two decimals, and AmountUtils reformats
 * the result.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

import com.belvelio.mbk.tools.AmountUtils;

import java.text.DecimalFormat;

final class AmountFocusChangeListener implements View.OnFocusChangeListener {
    final ZLB_NoticeSavingActivity activity;

    AmountFocusChangeListener(ZLB_NoticeSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reformat the amount to two decimals once the field loses focus
        if (!ZLB_NoticeSavingActivity.transferAmountEdit.getText().toString().equals("") && !ZLB_NoticeSavingActivity.transferAmountEdit.hasFocus()) {
            String strMoney = ZLB_NoticeSavingActivity.transferAmountEdit.getText().toString().replace(",", "");
            // Example: "1,234.5" becomes "1234.5" and then "1234.50". Text that is not a number
            // makes parseDouble throw.
            String tempMoney = new DecimalFormat("0.00").format(Double.valueOf(Double.parseDouble(strMoney)));
            ZLB_NoticeSavingActivity.transferAmountEdit.setText(AmountUtils.formatNumber(tempMoney));
        }
    }
}
