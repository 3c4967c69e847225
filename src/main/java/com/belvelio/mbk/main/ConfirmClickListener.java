/*
 * Confirm handler for the registration result dialog. It closes the identity authentication screen
 * if one is open and also closes the registration screen. It copies the trimmed mobile number into
 * the login screen's phone field, CommonUtils.savedPersonalMobile and LoginActivity.mobileNumber,
 * then dismisses the dialog.
 */
package com.belvelio.mbk.main;

import android.view.View;

import com.belvelio.mbk.tools.CommonUtils;

final class ConfirmClickListener implements View.OnClickListener {
    final MobileBankRegistActivity activity;

    ConfirmClickListener(MobileBankRegistActivity mobileBankRegistActivity) {
        activity = mobileBankRegistActivity;
    }

    @Override
    public final void onClick(View view) {
        if (IdentityInformationAuthenticationActivity.instance != null) {
            IdentityInformationAuthenticationActivity.instance.finish();
        }
        activity.finish();
        LoginActivity.phoneNumberEdit.setText(activity.mobileEdit.getText().toString().trim());
        CommonUtils.savedPersonalMobile = activity.mobileEdit.getText().toString().trim();
        LoginActivity.mobileNumber = activity.mobileEdit.getText().toString().trim();
        activity.errorDialog.dismiss();
    }
}
