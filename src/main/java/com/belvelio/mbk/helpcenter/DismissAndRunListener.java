/*
 * Click handler that first dismisses its dialog and then calls AppUpdater.startUpdate with the
 * stored activity and items array.
 */
package com.belvelio.mbk.helpcenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.belvelio.mbk.tools.AppUpdater;

final class DismissAndRunListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Activity activity;
    private final String[] items;
    
    DismissAndRunListener(final Dialog dialog, final Activity activity, final String[] items) {
        this.dialog = dialog;
        this.activity = activity;
        this.items = items;
    }

    public final void onClick(final View view) {
        // Dismissing first closes the dialog before the update begins.
        this.dialog.dismiss();
        AppUpdater.startUpdate(this.activity, this.items);
    }
}
