/*
 * Confirm handler for the exit dialog: closes the dialog and the activity, saves user settings,
 * then kills the app's process.
 */
package com.belvelio.mbk.main;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final FirstActivity activity;

    ExitClickListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
        FirstActivity.saveUserSettings(activity);
        // Settings are saved first because nothing after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
