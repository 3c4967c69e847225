/*
 * Cancel handler for FirstActivity's exit dialog; it only dismisses the dialog and leaves the app
 * running.
 */
package com.belvelio.mbk.main;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final FirstActivity activity;

    DismissClickListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
