/*
 * Logs a personal user out through the bank service (action p_exit, query type 10) on a background
 * thread, then resets FirstActivity's login UI. onPreExecute shows the shared loading dialog.
 * doInBackground builds the request purely from shared CommonUtils fields and keeps the reply in
 * result. onPostExecute closes the dialog and timeout timer before it checks the reply code.
 */
package com.belvelio.mbk.main;

import android.os.AsyncTask;
import android.view.View;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class ExitTask extends AsyncTask {
    final FirstActivity activity;
    String[] result;

    ExitTask(FirstActivity firstActivity) {
        super();
        activity = firstActivity;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        String buffer = new StringBuffer().append("<?xml version='1.0' encoding='UTF-8'?>").append("<request action=\"p_exit\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.newTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">").append("</request>").toString();
        result = BankServiceClient.query(10, buffer, activity);
        return "1";
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object object) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        // A null reply skips both branches, so the login state and screen stay unchanged and no
        // message appears.
        if (result != null) {
            if (result[0].equals("CSMB010001")) {
                activity.loginButton.setText(R.string.login);
                activity.loginButton.setVisibility(View.GONE);
                activity.loginMsgLayout.setVisibility(View.GONE);
                // 0 marks the personal session as logged out; companyLoginStatus is not touched
                // here.
                CommonUtils.loginStatus = 0;
                CommonUtils.showMessage(activity, R.string.loginout);
                // Each saved value is cleared only when its own remember flag is not 1. For
                // example, rememberPersonalUser 1 with rememberAccountFlag 0 keeps the saved
                // mobile for the next login and blanks the saved account.
                if (CommonUtils.rememberPersonalUser != 1) {
                    CommonUtils.savedPersonalMobile = "";
                }
                if (CommonUtils.rememberAccountFlag != 1) {
                    CommonUtils.savedAccount = "";
                }
            } else {
                // A non-success code leaves the logged-in UI and state as they were and shows the
                // server's error.
                CommonUtils.showErrorDialog(activity, result[1], result[0]);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        CommonUtils.showLoading(activity);
    }

    @Override
    protected final void onProgressUpdate(Object... objectArray) {
    }
}
