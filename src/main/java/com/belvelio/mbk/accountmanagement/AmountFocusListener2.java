/*
 * When focus leaves the amount field of DongZhangTongZhiActivity, reformats the typed amount to
 * two decimals and passes it through AmountUtils.formatNumber.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

import com.belvelio.mbk.tools.AmountUtils;

import java.text.DecimalFormat;

/**
 * 金额输入框失去焦点时格式化金额
 */
final class AmountFocusListener2 implements View.OnFocusChangeListener {
    final DongZhangTongZhiActivity activity;

    AmountFocusListener2(DongZhangTongZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        // Tests the amount field's own focus state instead of the focused flag, so the rest runs
        // only while that field is not focused.
        if (this.activity.starMoneyEdit.hasFocus()) {
            return;
        }

        // 获取一个金额
        String str = this.activity.starMoneyEdit.getText().toString().replace(",", "");
        if (str.length() == 0) {
            return;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        str = decimalFormat.format(Double.parseDouble(str));
        // 金额重新替换
        this.activity.starMoneyEdit.setText(AmountUtils.formatNumber(str));
    }
}
