/*
 * Logs a corporate user out through the bank service in the background and updates FirstActivity's
 * home screen on the UI thread. The request carries no user input, only shared terminal and
 * session fields. The reply array is parked in result between doInBackground and onPostExecute. On
 * success the login button and message area are hidden and a logged-out message appears; any other
 * code shows the server's error dialog.
 */
package com.belvelio.mbk.main;

import android.os.AsyncTask;
import android.view.View;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * Corporate logout (query type 90); on success only companyLoginStatus is reset.
 */
final class CompanyLogoutTask extends AsyncTask {
    final FirstActivity activity;
    String[] result;

    CompanyLogoutTask(FirstActivity firstActivity) {
        super();
        activity = firstActivity;
    }

    protected final Object doInBackground(Object... objectArray) {
        String buffer = new StringBuffer().append("<?xml version='1.0' encoding='UTF-8'?>").append("<request action=\"companyLogout\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.newTradeId() + "\" language=\"" + CommonUtils.language + "\" sign=\"" + CommonUtils.sign + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">").append("</request>").toString();
        result = BankServiceClient.query(90, buffer, activity);
        return "1";
    }

    protected final void onCancelled() {
    }

    protected final void onPostExecute(Object object) {
        // The dialog and timeout close before the reply is examined, so they go away on success,
        // failure or a null reply alike.
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        if (result != null) {
            if (result[0].equals("CSMB010001")) {
                // The label is reset to the login text before the button is hidden, so it already
                // reads correctly whenever it is shown again.
                activity.loginButton.setText(R.string.login);
                activity.loginButton.setVisibility(View.GONE);
                activity.loginMsgLayout.setVisibility(View.GONE);
                // Setting 0 marks the corporate session as logged out; the personal loginStatus
                // stays as it was.
                CommonUtils.companyLoginStatus = 0;
                CommonUtils.showMessage(activity, R.string.loginout);
            } else {
                CommonUtils.showErrorDialog(activity, result[1], result[0]);
            }
        }
    }

    protected final void onPreExecute() {
        CommonUtils.showLoading(activity);
    }

    protected final void onProgressUpdate(Object... objectArray) {
    }
}
