/*
 * Click handler that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.belvelio.mbk.helpcenter;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    final ContactUsActivity activity;
    
    DismissDialogListener(final ContactUsActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }    

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
