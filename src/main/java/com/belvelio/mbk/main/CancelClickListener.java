/*
 * Click listener for a FirstActivity dialog that just dismisses the activity's logout dialog and
 * changes nothing else.
 */
package com.belvelio.mbk.main;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final FirstActivity activity;

    CancelClickListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.logoutDialog.dismiss();
    }
}
