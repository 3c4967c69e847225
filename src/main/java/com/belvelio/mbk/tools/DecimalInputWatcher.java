/*
 * Limits an amount field as it is edited: after each change it tests the last character, the
 * number of dots, the integer length and the fraction length, and deletes one character when a
 * rule fails. Each deletion and the final rewrite fire this watcher again, and lastText stops the
 * rewrite from looping.
 */
package com.belvelio.mbk.tools;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入控制器
 */
final class DecimalInputWatcher implements TextWatcher {
    String lastText;

    DecimalInputWatcher() {
        this.lastText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString();
        // Empty text, as after clearing the field, is left untouched.
        if (input.length() > 0) {
            String[] strArr = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "."};
            String check = input.substring(input.length() - 1);
            boolean ok = false;
            for (String str : strArr) {
                if (check.equals(str)) {
                    ok = true;
                    break;
                }
            }

            // A lone "." is removed, so a dot cannot be the first thing typed.
            if (input.equals("") || input.equals(".")) {
                ok = false;
            }
            if (!ok) {
                editable.delete(input.length() - 1, input.length());
                return;
            }
            
            // This is the text after the first dot, or the whole text when there is no dot;
            // another dot in it means the last character goes, so "1.2." drops back to "1.2".
            String amount = input.substring(input.indexOf(".") + 1, input.length());
            if (amount.indexOf(".") != -1) {
                editable.delete(input.length() - 1, input.length());
                return;
            }

            String decimal = "";
            int dotIndex = input.indexOf(".");
            if (dotIndex != -1) {
                decimal = input.substring(dotIndex, input.length());
                input = input.substring(0, dotIndex);
            }

            // More than three integer digits removes the last character: typing "1234" leaves
            // "123".
            if (input.length() > 3) {
                editable.delete(input.length() - 1, input.length());
                return;
            } 
            
            // decimal keeps its dot, so six characters allow five fraction digits; a sixth, as in
            // "1.123456", is removed at dotIndex + 6.
            if (decimal.length() > 6) {
                editable.delete(dotIndex + 6, dotIndex + 7);
                return;
            } 
            
            String finalString = new StringBuilder(String.valueOf(input)).append(decimal).toString();
            String str = editable.toString();
            // lastText is set before append, so the callback fired by append sees equal text and
            // stops.
            if (!this.lastText.equals(str)) {
                int length = editable.length();
                editable.delete(0, length);
                this.lastText = finalString;
                editable.append(finalString);
            }
        }
    }
}
