/*
 * Submits DongZhangTongZhiActivity's requestParams as a notice request. The XML is built and sent
 * on the background thread, then the UI thread closes the waiting dialog and either opens the
 * success screen or shows the server's error. On success it finishes this activity, and also the
 * list activity if a static instance of it is held.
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
final class AmountSubmitTask extends AsyncTask {
    final DongZhangTongZhiActivity activity;
    String[] results;

    AmountSubmitTask(DongZhangTongZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Request type number handed to BankServiceClient.query together with the XML body.
        int i = 24;
        String str = AccountNoticeXml.buildXml(this.activity.requestParams);
        this.results = BankServiceClient.query(i, str, activity);

        // The return value is not read; onPostExecute uses the results field instead.
        return "1";
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The dialog is dismissed and the timer cancelled before the null check, so the waiting UI
        // is cleared even when the query gave no result.
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timer != null)
            CommonUtils.timer.cancel();
        if (this.results == null)
            return;

        // results[0] is the response code and results[1] the message; only this code is treated as
        // success.
        if (this.results[0].equals("CSMB010001")) {
            // 跳至提交成功页面
            activity.intent = new Intent(activity, SuccessActivity.class);
            // The activity's typeFlag is forwarded to the success screen under "type".
            activity.intent.putExtra("type", activity.typeFlag);

            // 启动
            activity.startActivity(activity.intent);
            // 关闭
            activity.finish();

            // 如果查询结果列表界面存在则将其结束
            if (DongQuerySinAccountListYesActivity.instance != null) {
                // Finishing the held list instance removes that earlier screen along with this
                // one.
                DongQuerySinAccountListYesActivity.instance.finish();
            }
        } else {
            // 提交失败时提示错误信息
            CommonUtils.showError(activity, this.results[1], this.results[0]);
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
