/*
 * Click handler that only dismisses the self-cancellation activity's error dialog. The activity
 * and its fields are left as they are.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    final SelfCancellationActivity activity;

    CancelDialogListener(SelfCancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorDialog.dismiss();
    }
}
