/*
 * Collects the four self-cancellation fields from the screen into extraValues and starts
 * CloseAccountTask. It then restarts the shared timer and closes the confirm dialog.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

import com.belvelio.mbk.tools.CommonUtils;

final class SubmitCancellationListener implements View.OnClickListener {
    final SelfCancellationActivity activity;

    SubmitCancellationListener(SelfCancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The array is filled before execute because the task reads extraValues in its background
        // step.
        activity.extraValues = new String[4];
        activity.extraValues[0] = activity.mobileEdit.getText().toString();
        activity.extraValues[1] = activity.sendNumberEdit.getText().toString().trim();
        activity.extraValues[2] = activity.selectedCardType;
        activity.extraValues[3] = activity.cardNumberEdit.getText().toString().trim();
        activity.dialogHelper = new CloseAccountTask(activity);
        activity.dialogHelper.execute(new String[0]);
        // Any running timer is cancelled first, so only one timer is running for this request.
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        CommonUtils.startTimer(activity);
        activity.errorDialog.dismiss();
    }
}
