/*
 * Click handler for logging out. It sets the shared login status to 0, opens LoginActivity with
 * type 0, finishes the self-cancellation activity and closes its dialog.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.view.View;

import com.belvelio.mbk.main.LoginActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class ConfirmLogoutListener implements View.OnClickListener {
    final SelfCancellationActivity activity;

    ConfirmLogoutListener(SelfCancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // loginStatus is static and shared, so clearing it affects every screen that reads it.
        CommonUtils.loginStatus = 0;
        activity.intent = new Intent(activity, LoginActivity.class);
        activity.intent.putExtra("type", 0);
        activity.startActivity(activity.intent);
        activity.finish();
        activity.errorDialog.dismiss();
    }
}
