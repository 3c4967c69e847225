/*
 * Rates a password after each edit by testing it against character-class patterns, from narrowest
 * to widest. It shows one, two or three bars and a strength label, and reports validity to the
 * listener stored in PasswordStrengthBinder. Only letters and digits are rated, and length plays
 * no part.
 */
package com.belvelio.mbk.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

final class PasswordStrengthWatcher implements TextWatcher {
    // 安全等级
    private final TextView firstBar;
    private final TextView secondBar;
    private final TextView thirdBar;
    private final TextView strengthText;

    PasswordStrengthWatcher(TextView first, TextView second, TextView third, TextView tv_strength) {
        firstBar = first;
        secondBar = second;
        thirdBar = third;
        strengthText = tv_strength;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {  
        // Order matters: each later pattern also accepts the earlier ones' inputs, so a password
        // lands in the first and narrowest class it fits; "abc123" misses digits-only and
        // lowercase-only and is rated medium.
        String passwordStr = editable.toString();

        // 纯数字
        if (passwordStr.matches("^[0-9]+$")) {
            firstBar.setVisibility(View.VISIBLE);
            secondBar.setVisibility(View.GONE);
            thirdBar.setVisibility(View.GONE);
            strengthText.setText("弱");
            // The listener is read from the binder on every edit, so it must be set; a weak rating
            // reports false.
            PasswordStrengthBinder.listener.onValidityChanged(false);
        } 

        // 纯小写字母
        else if (passwordStr.matches("^[a-z]+$")) {
            firstBar.setVisibility(View.VISIBLE);
            secondBar.setVisibility(View.GONE);
            thirdBar.setVisibility(View.GONE);
            strengthText.setText("弱");
            PasswordStrengthBinder.listener.onValidityChanged(false);
        }

        // 纯大写字母
        else if (passwordStr.matches("^[A-Z]+$")) {
            firstBar.setVisibility(View.VISIBLE);
            secondBar.setVisibility(View.GONE);
            thirdBar.setVisibility(View.GONE);
            strengthText.setText("弱");
            PasswordStrengthBinder.listener.onValidityChanged(false);
        }

        // 数字加上小写字母
        else if (passwordStr.matches("^[0-9a-z]+$")) {
            firstBar.setVisibility(View.VISIBLE);
            secondBar.setVisibility(View.VISIBLE);
            thirdBar.setVisibility(View.GONE);
            strengthText.setText("中");
            PasswordStrengthBinder.listener.onValidityChanged(true);
        }

        // 数字加上大写字母
        else if (passwordStr.matches("^[0-9A-Z]+$")) {
            firstBar.setVisibility(View.VISIBLE);
            secondBar.setVisibility(View.VISIBLE);
            thirdBar.setVisibility(View.GONE);
            strengthText.setText("中");
            PasswordStrengthBinder.listener.onValidityChanged(true);
        }

        // 大小写字母
        else if (passwordStr.matches("^[a-zA-Z]+$")) {
            // Mixed-case letters without digits get here because the two digit-and-letter patterns
            // above each allow only one case.
            firstBar.setVisibility(View.VISIBLE);
            secondBar.setVisibility(View.VISIBLE);
            thirdBar.setVisibility(View.GONE);
            strengthText.setText("中");
            PasswordStrengthBinder.listener.onValidityChanged(true);
        }

        // 数字加上大小写字母
        else if (passwordStr.matches("^[a-zA-Z0-9]+$")) {
            // Reached only when digits, lowercase and uppercase all appear, since any two-class
            // mix matched earlier: "aB3" is strong.
            firstBar.setVisibility(View.VISIBLE);
            secondBar.setVisibility(View.VISIBLE);
            thirdBar.setVisibility(View.VISIBLE);
            strengthText.setText("强");
            PasswordStrengthBinder.listener.onValidityChanged(true);
        }

        // 其它情况
        else {
            // Empty text, or text with any character that is not a letter or digit, lands here,
            // since every pattern needs at least one letter or digit and nothing else: "ab_1"
            // clears the bars and label.
            firstBar.setVisibility(View.GONE);
            secondBar.setVisibility(View.GONE);
            thirdBar.setVisibility(View.GONE);
            strengthText.setText("");
            PasswordStrengthBinder.listener.onValidityChanged(false);
        }
    }
}
