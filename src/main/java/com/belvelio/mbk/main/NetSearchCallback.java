/*
 * Handles a location result: it stops the location client and keeps the array in
 * FirstActivity.sharedGroup only when its third element is "161". It then closes the loading
 * dialog and timeout timer and starts the sync task whatever the result.
 */
package com.belvelio.mbk.main;

import com.belvelio.mbk.netserch.LocationCallback;
import com.belvelio.mbk.tools.CommonUtils;

final class NetSearchCallback implements LocationCallback {
    final FirstActivity activity;

    NetSearchCallback(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public final void onResult(String[] strArray) {
        activity.locationClient.stop();
        if (strArray[2].equals("161")) {
            FirstActivity.sharedGroup = strArray;
        }
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        activity.startSyncTask();
    }
}
