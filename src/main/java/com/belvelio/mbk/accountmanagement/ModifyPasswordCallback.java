/*
 * Copies each validity result from the password strength checker into the activity's
 * combinationValid flag, so the flag always holds the latest result.
 */
package com.belvelio.mbk.accountmanagement;

import com.belvelio.mbk.tools.PasswordStrengthListener;

final class ModifyPasswordCallback implements PasswordStrengthListener {
    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        activity.combinationValid = isValid;
    }
}
