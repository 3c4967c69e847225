/*
 * Handles the reply to a transfer check, which arrives in the message bundle under "str". On the
 * success code it copies several reply fields into the activity's submitParams and opens
 * TransterConfirmationActivity with that array as "group". Other codes show the server's error. A
 * null result only dismisses the dialog and stops the timer.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class TransferResultHandler extends Handler {
    final ZLB_NoticeSavingActivity activity;

    TransferResultHandler(ZLB_NoticeSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        CommonUtils.progressDialog.dismiss();
        String[] result = data.getStringArray("str");
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        if (result != null) {
            if (result[0].equals("CSMB010001")) {
                activity.intent = new Intent(activity, TransterConfirmationActivity.class);
                activity.submitParams[7] = result[5];
                // If result[12] is "Y", slot 8 becomes "12"; any other value gives "1". The reply
                // must have at least 13 entries.
                if (result[12].equals("Y")) {
                    activity.submitParams[8] = "12";
                } else {
                    activity.submitParams[8] = "1";
                }
                activity.submitParams[9] = result[9];
                activity.submitParams[10] = result[3];
                activity.submitParams[11] = result[4];
                activity.intent.putExtra("group", activity.submitParams);
                activity.startActivity(activity.intent);
                return;
            }
            CommonUtils.showErrorDialog(activity, result[1], result[0]);
        }
    }
}
