/*
 * Confirm handler for FirstActivity's logout dialog: it starts the activity's refresh task, then
 * dismisses the dialog.
 */
package com.belvelio.mbk.main;

import android.view.View;

final class ConfirmDialogClickListener implements View.OnClickListener {
    final FirstActivity activity;

    ConfirmDialogClickListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startRefreshTask();
        activity.logoutDialog.dismiss();
    }
}
