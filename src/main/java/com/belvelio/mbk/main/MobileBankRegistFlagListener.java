/*
 * Copies each validity change reported through PasswordStrengthListener into the registration
 * activity's agreementChecked flag, so the flag always holds the latest reported state.
 */
package com.belvelio.mbk.main;

import com.belvelio.mbk.tools.PasswordStrengthListener;

final class MobileBankRegistFlagListener implements PasswordStrengthListener {
    final MobileBankRegistActivity activity;

    MobileBankRegistFlagListener(MobileBankRegistActivity mobileBankRegistActivity) {
        activity = mobileBankRegistActivity;
    }

    @Override
    public final void onValidityChanged(boolean bl) {
        activity.agreementChecked = bl;
    }
}
