/*
 * Sends request type 23, built from the static FirstAccountManagement.mode, and chains a second
 * run when the mode is 2. The first run shows the progress dialog, sets mode to 1, starts a new
 * task and restarts the timer. Only the run in mode 1 dismisses the dialog and stops the timer. On
 * the success code it opens DongZhangTongZhiFirstActivity; on any other code it shows the server's
 * error. The shared mode stays at 1 afterwards.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.SinAccountListRequest;
import com.belvelio.mbk.tools.CommonUtils;

final class CheckDongZhangTask extends AsyncTask {
    String[] result;
    final ICCardDetailActivity activity;

    CheckDongZhangTask(ICCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        result = BankServiceClient.query(23, SinAccountListRequest.buildRequest(new StringBuilder(String.valueOf(FirstAccountManagement.mode)).toString()), activity);
        // The return value is not used. The reply is kept in the result field, where onPostExecute
        // reads result[0] as the code and result[1] as the message.
        return "1";
    }

    @Override
    protected void onCancelled() {
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
    }

    @Override
    protected void onPostExecute(Object result) {
        // In mode 2 the query is run again in mode 1 before the result is shown
        if (FirstAccountManagement.mode == 2) {
            FirstAccountManagement.mode = 1;
            activity.freezeConfirmTask = new CheckDongZhangTask(activity);
            activity.freezeConfirmTask.execute(new String[0]);
            if (CommonUtils.timer != null) {
                CommonUtils.timer.cancel();
                // The timer is started again for the chained request, so its timeout covers the
                // second query as well.
                CommonUtils.startTimer(activity);
            } else {
                CommonUtils.startTimer(activity);
            }
        } else {
            CommonUtils.progressDialog.dismiss();
            if (CommonUtils.timer != null) {
                CommonUtils.timer.cancel();
            }
            if (this.result != null) {
                if (this.result[0].equals("CSMB010001")) {
                    activity.intent = new Intent(activity, DongZhangTongZhiFirstActivity.class);
                    activity.startActivity(activity.intent);
                } else {
                    CommonUtils.showErrorDialog(activity, this.result[1], this.result[0]);
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // Only the first run of a chain opens the progress dialog. The chained run relies on the
        // dialog that is already showing.
        if (FirstAccountManagement.mode == 2) {
            CommonUtils.showProgressDialog(activity, activity.freezeConfirmTask);
        }
    }
}
