/*
 * Same flow as AmountSubmitTask, but for DongQuerySinAccountListYesActivity. It builds the notice
 * XML from that activity's requestParams and sends it. On success it opens the success screen and
 * finishes the activity; otherwise it shows the server's error.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.SuccessActivity;
import com.belvelio.mbk.request.AccountNoticeXml;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 异步提交
 */
final class SubmitTask extends AsyncTask {
    final DongQuerySinAccountListYesActivity activity;
    String[] results;

    SubmitTask(DongQuerySinAccountListYesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The same request type number as AmountSubmitTask, since both send AccountNoticeXml
        // requests.
        int i = 24;
        String str = AccountNoticeXml.buildXml(activity.requestParams);
        results = BankServiceClient.query(i, str, activity);

        return "1";
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The dialog is dismissed and the timer cancelled before the null check, so the waiting UI
        // clears even without a result.
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timer != null)
            CommonUtils.timer.cancel();
        if (results == null)
            return;

        if (results[0].equals("CSMB010001")) {
            activity.intent = new Intent(activity, SuccessActivity.class);
            // The success screen always gets type 2 here, whereas AmountSubmitTask forwards its
            // activity's typeFlag.
            activity.intent.putExtra("type", 2);

            // 跳至成功页面
            activity.startActivity(activity.intent);
            activity.finish();
        } else {
            CommonUtils.showError(activity, results[1], results[0]);
        }
    }

    @Override
    protected final void onPreExecute() {
        CommonUtils.showWaitingDialog(activity);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {

    }
}
