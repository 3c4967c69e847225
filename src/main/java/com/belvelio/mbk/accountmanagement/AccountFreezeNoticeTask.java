/*
 * Queries the account list for the freeze-notice screen, sending FirstAccountManagement.mode as
 * the request argument, and opens DongZhangTongZhiFirstActivity when the reply succeeds. When mode
 * is 2 the task runs twice: the first reply is discarded and a second task on the same activity
 * repeats the query with mode 1. Only that second run closes the dialog and acts on its reply.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.SinAccountListRequest;
import com.belvelio.mbk.tools.CommonUtils;

// 查询成功后进入冻账通知页面
final class AccountFreezeNoticeTask extends AsyncTask {
    String[] result;
    final AccountDetailActivity activity;

    AccountFreezeNoticeTask(AccountDetailActivity ac) {
        activity = ac;
    }

    protected final Object doInBackground(Object... params) {
        result = BankServiceClient.query(23,
                SinAccountListRequest.buildRequest(new StringBuilder(String.valueOf(FirstAccountManagement.mode)).toString()),
                activity);
        return "1";
    }

    protected final void onCancelled() {
        if (CommonUtils.loadingTimer != null) {
            CommonUtils.loadingTimer.cancel();
        }
        CommonUtils.loadingDialog.dismiss();
    }

    protected final void onPostExecute(Object obj) {
        // mode为2时改为1后再次发起查询
        if (FirstAccountManagement.mode == 2) {
            FirstAccountManagement.mode = 1;
            // The new task replaces activity.notificationSignTask; because mode is now 1, its
            // onPreExecute shows no second dialog, so the first run's dialog stays up while the
            // loading timer is cancelled and started again.
            activity.notificationSignTask = new AccountFreezeNoticeTask(activity);
            activity.notificationSignTask.execute(new String[0]);
            if (CommonUtils.loadingTimer != null) {
                CommonUtils.loadingTimer.cancel();
                CommonUtils.startLoadingTimer(activity);
            } else {
                CommonUtils.startLoadingTimer(activity);
            }
        } else {
            CommonUtils.loadingDialog.dismiss();
            if (CommonUtils.loadingTimer != null) {
                CommonUtils.loadingTimer.cancel();
            }
            // A null reply ends silently; any code other than CSMB010001 shows the server message
            // from result[1].
            if (result != null) {
                String replyCode = result[0];
                if (replyCode.equals("CSMB010001")) {
                    activity.intent = new Intent(activity,
                            DongZhangTongZhiFirstActivity.class);
                    activity.startActivity(activity.intent);
                } else {
                    CommonUtils.showErrorDialog(activity,
                            result[1], replyCode);
                }
            }

        }
    }

    /**
     * Only a run that starts with mode 2 shows progress; a run started directly with mode 1 still
     * dismisses CommonUtils.loadingDialog when it finishes.
     */
    protected final void onPreExecute() {
        if (FirstAccountManagement.mode == 2) {
            CommonUtils.showProgress(activity, activity.notificationSignTask);
        }
    }

    protected final void onProgressUpdate(Object values[]) {
    }

}
