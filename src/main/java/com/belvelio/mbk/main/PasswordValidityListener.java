/*
 * Hooks the password strength checker to the first-login activity. On every validity change it
 * overwrites complexPassword, so that field always holds the most recent result and never an
 * accumulated one.
 */
package com.belvelio.mbk.main;

import com.belvelio.mbk.tools.PasswordStrengthListener;

/**
 * Copies the password-strength validity into the first-login screen's complexPassword flag.
 */
final class PasswordValidityListener implements PasswordStrengthListener {
    final FirstLoginModifyPasswordActivity activity;

    PasswordValidityListener(FirstLoginModifyPasswordActivity firstLoginModifyPasswordActivity) {
        activity = firstLoginModifyPasswordActivity;
    }

    @Override
    public final void onValidityChanged(boolean bl) {
        activity.complexPassword = bl;
    }
}
