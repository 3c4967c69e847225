/*
 * Button listener that only closes the activity's error dialog and leaves all other activity state
 * as it is.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

final class BuffetDismissClickListener implements View.OnClickListener {

    final BuffetUnderActivity activity;

    BuffetDismissClickListener(
            BuffetUnderActivity arg0) {
        this.activity = arg0;
    }

    @Override
	public final void onClick(View v) {
        this.activity.errorDialog.dismiss();
    }
}
