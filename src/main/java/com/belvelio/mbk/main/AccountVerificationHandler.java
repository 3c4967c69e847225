/*
 * Handles a message whose data bundle carries a string array under "str": it closes the shared
 * progress dialog, stops the shared timeout timer if one is set, and on the success code opens the
 * mobile banking registration screen and finishes the verification activity.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvelio.mbk.tools.CommonUtils;

final class AccountVerificationHandler extends Handler {
    final AccountVerificationActivity activity;

    AccountVerificationHandler(AccountVerificationActivity accountVerificationActivity) {
        super();
        activity = accountVerificationActivity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle data = message.getData();
        CommonUtils.progressDialog.dismiss();
        String[] strArray = data.getStringArray("str");
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        // A null array or any other code leaves the verification activity open and shows no
        // message.
        if (strArray != null && strArray[0].equals("CSMB010001")) {
            activity.intent = new Intent(activity, MobileBankRegistActivity.class);
            activity.startActivity(activity.intent);
            activity.finish();
        }
    }
}
