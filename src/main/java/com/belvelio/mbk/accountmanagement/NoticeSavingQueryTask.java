/*
 * Sends an account list query built by AccountListXml from the caller's string array. On a
 * successful reply code it has ZLB_NoticeSavingActivity rebuild its choices through
 * refreshSelections. The shared loading dialog and timer are closed on both completion and cancel.
 */
package com.belvelio.mbk.accountmanagement;

import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.AccountListXml;
import com.belvelio.mbk.tools.CommonUtils;

// 查询成功后刷新页面数据
final class NoticeSavingQueryTask extends AsyncTask {
    final ZLB_NoticeSavingActivity activity;

    String[] result;

    NoticeSavingQueryTask(ZLB_NoticeSavingActivity ac) {
        activity = ac;
    }

    /**
     * params must be the String[] built by the caller; the cast fails on any other argument type.
     */
    protected final Object doInBackground(Object... params) {
        // 组装请求数据
        String accountReq = AccountListXml.buildXml((String[]) params);
        // The reply is kept in the field; its first element is the code checked in onPostExecute.
        result = BankServiceClient
                .query(33, accountReq, activity);
        return "1";
    }

    protected final void onCancelled() {
        if (CommonUtils.loadingTimer != null) {
            CommonUtils.loadingTimer.cancel();
        }
        CommonUtils.loadingDialog.dismiss();
    }

    /**
     * 进行账户信息查询
     */
    protected final void onPostExecute(Object obj) {
        CommonUtils.loadingDialog.dismiss();
        if (CommonUtils.loadingTimer != null) {
            CommonUtils.loadingTimer.cancel();
        }
        // A null reply or any other code closes the dialog silently, leaving the previous
        // selections and showing no message.
        if (result != null) {
            String replyCode = result[0];
            if (replyCode.equals("CSMB010001")) {
                activity.refreshSelections();
            }
        }
    }

    protected final void onPreExecute() {
        CommonUtils.showProgress(activity, activity.loadTask);
    }

    protected final void onProgressUpdate(Object values[]) {
    }
}
