/*
 * Sends the login identity request (query type 4), built by IdentityInfoXml from the first string
 * passed in, and then routes LoginActivity to its next screen. The reply lives in result from
 * doInBackground until onPostExecute reads it on the UI thread. On a failure code the shared error
 * dialog shows the server's message instead.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.IdentityInfoXml;
import com.belvelio.mbk.tools.CommonUtils;

final class LoginTask extends AsyncTask {
    final LoginActivity activity;
    String[] result;

    LoginTask(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    protected final Object doInBackground(Object... objects) {
        result = BankServiceClient.query(4, IdentityInfoXml.buildXml(((String[]) objects)[0]), activity);
        return "1";
    }

    /**
     * When the user cancels the loading dialog, AsyncTask calls this instead of onPostExecute, so
     * the timer and dialog are cleaned up here.
     */
    protected final void onCancelled() {
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    protected final void onPostExecute(Object object) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        if (result != null) {
            if (result[0].equals("CSMB010001")) {
                // On success the activity's zero field picks the screen: 0 opens identity
                // authentication, and any other value opens information verification.
                if (activity.zero == 0) {
                    activity.intent = new Intent(activity, IdentityInformationAuthenticationActivity.class);
                    activity.startActivity(activity.intent);
                } else {
                    activity.intent = new Intent(activity, InformationVerificationActivity.class);
                    activity.startActivity(activity.intent);
                }
            } else {
                CommonUtils.showErrorDialog(activity, result[1], result[0]);
            }
        }
    }

    protected final void onPreExecute() {
        // The loading dialog can be cancelled by the user and is linked to the activity's
        // registTask field.
        CommonUtils.showCancelableLoading(activity, activity.registTask);
    }

    protected final void onProgressUpdate(Object... objects) {
    }
}
