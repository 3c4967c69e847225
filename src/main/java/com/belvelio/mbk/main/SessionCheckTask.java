/*
 * Checks in the background whether the FirstActivity session is still valid by sending an
 * init-client request (query type 1) built from the strings passed in. It shows no loading dialog
 * and only cancels the shared timeout timer when it finishes or is cancelled. From the reply it
 * sets CommonUtils.sessionExpired and the activity's needsUpdateCheck.
 */
package com.belvelio.mbk.main;

import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.request.InitClientXml;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class SessionCheckTask extends AsyncTask {
    final FirstActivity activity;
    String[] result;

    SessionCheckTask(FirstActivity firstActivity) {
        super();
        activity = firstActivity;
    }

    protected final Object doInBackground(Object... objectArray) {
        result = BankServiceClient.query(1, InitClientXml.buildXml((String[])objectArray), activity);
        return "1";
    }

    protected final void onCancelled() {
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
    }

    protected final void onPostExecute(Object object) {
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        // Unlike the other tasks, the reply code is not checked. Any non-null reply, whatever it
        // holds, is treated as an expired session and raises the re-login dialog with code
        // CSMB010017. A null reply counts as still logged in.
        if (result != null) {
            // The dialog is shown on FirstActivity.instance, while the message text is loaded
            // through this task's activity.
            CommonUtils.showErrorDialog(FirstActivity.instance, CommonUtils.getString(activity, R.string.loginovertimeplesereplaylogin), "CSMB010017");
            activity.needsUpdateCheck = true;
            CommonUtils.sessionExpired = true;
        } else {
            CommonUtils.sessionExpired = false;
            activity.needsUpdateCheck = false;
        }
    }

    protected final void onPreExecute() {
    }

    protected final void onProgressUpdate(Object... objectArray) {
    }
}
