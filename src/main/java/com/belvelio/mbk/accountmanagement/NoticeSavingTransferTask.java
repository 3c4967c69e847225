/*
 * Sends a rate query built by RateRequest from the caller's string array. When the reply succeeds
 * it opens TransterConfirmationActivity with activity.submitParams as its "group" extra. The third
 * element of that reply is copied into the array first, so the confirmation screen receives it
 * along with the values the activity prepared.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.belvelio.mbk.request.RateRequest;
import com.belvelio.mbk.tools.CommonUtils;

// 查询成功后进入转账确认页面
final class NoticeSavingTransferTask extends AsyncTask {
    /**
     * Owning savings screen. submitParams is filled before this task starts, and this task sets
     * its slot 10.
     */
    final ZLB_NoticeSavingActivity activity;

    String[] result;

    NoticeSavingTransferTask(ZLB_NoticeSavingActivity ac) {
        activity = ac;
    }

    protected final Object doInBackground(Object... params) {
        // params must be a String[]; the cast throws for any other array type. The reply array is
        // kept for onPostExecute.
        String rateReq = RateRequest.buildRequest((String[]) params);
        result = BankServiceClient.query(
                36, rateReq, activity);
        return "1";
    }

    protected final void onCancelled() {
        if (CommonUtils.loadingTimer != null) {
            CommonUtils.loadingTimer.cancel();
        }
        CommonUtils.loadingDialog.dismiss();
    }

    protected final void onPostExecute(Object obj) {
        CommonUtils.loadingDialog.dismiss();
        if (CommonUtils.loadingTimer != null) {
            CommonUtils.loadingTimer.cancel();
        }
        if (result != null) {
            String replyCode = result[0];
            if (replyCode.equals("CSMB010001")) {
                activity.intent = new Intent(activity,
                        TransterConfirmationActivity.class);
                // result[2] from a successful reply goes into submitParams[10], so submitParams
                // must have at least 11 slots.
                activity.submitParams[10] = result[2];
                activity.intent.putExtra("group", activity.submitParams);
                activity.startActivity(activity.intent);
            } else {
                // On failure the confirmation screen stays closed and submitParams is left
                // untouched; the server message in result[1] is shown with its code. A null reply
                // only closes the dialog.
                CommonUtils.showErrorDialog(activity, result[1], replyCode);
            }

        }
    }

    protected final void onPreExecute() {
        CommonUtils.showProgress(activity, activity.submitTask);
    }

    protected final void onProgressUpdate(Object values[]) {
    }
}
