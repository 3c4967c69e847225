/*
 * Button listener that runs the activity's account query and then closes its error dialog.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

final class BuffetConfirmClickListener implements View.OnClickListener {

    final BuffetUnderActivity activity;

    BuffetConfirmClickListener(
            BuffetUnderActivity arg0) {
        this.activity = arg0;
    }

    @Override
	public final void onClick(View v) {
        // The query is started before the dismiss, so it begins while the error dialog is still
        // open.
        this.activity.runAccountQuery();
        this.activity.errorDialog.dismiss();
    }
}
