/*
 * Queries the account list (request code 23), using the static FirstAccountManagement.mode as the
 * request argument, and runs in two stages. A task started in mode 2 shows the progress dialog. On
 * success it switches mode to 1 and starts a second CardQueryTask, stored in
 * activity.freezeNoticeTask. That second run shows no new dialog; on success it closes the dialog
 * and opens DongZhangTongZhiFirstActivity. Because mode is static, the next task created reads
 * whatever value the previous one left.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.SinAccountListRequest;
import com.belvelio.mbk.tools.CommonUtils;

final class CardQueryTask extends AsyncTask<Object, Object, Object> {

    CardQueryTask(FirstAccountManagement firstAccountManagement) {

        activity = firstAccountManagement;
    }

    protected final Object doInBackground(Object params[]) {

        // mode is turned into its decimal text, so 2 is sent as "2" and 1 as "1".
        results = BankServiceClient.query(23, SinAccountListRequest.buildRequest((new StringBuilder()).append(FirstAccountManagement.mode).toString()), activity);
        return "1";
    }

    protected final void onCancelled() {

        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    protected final void onPostExecute(Object obj) {
        if (FirstAccountManagement.mode == 2) {
            // mode is reset before the result is checked, so even a failed mode-2 run leaves mode
            // at 1.
            FirstAccountManagement.mode = 1;
            if (CommonUtils.timer != null) {
                CommonUtils.timer.cancel();
            }

            if (results == null) {
                CommonUtils.progressDialog.dismiss();
                return;
            }
            if (results[0].equals("CSMB010001")) {

                // The dialog is left open here; the chained mode-1 task closes it in its own
                // onPostExecute.
                activity.freezeNoticeTask = new CardQueryTask(activity);
                activity.freezeNoticeTask.execute(new String[0]);
                return;
            }
            if (CommonUtils.timer != null) {
                CommonUtils.timer.cancel();
            }
            CommonUtils.progressDialog.dismiss();
        } else {
        	// Mode-1 path: the dialog is closed first, and a null result then returns without a
        	// message.
        	CommonUtils.progressDialog.dismiss();
            if (CommonUtils.timer != null) {
                CommonUtils.timer.cancel();
            }
            
            if (results==null) {
                return;
            }
            
            if (results[0].equals("CSMB010001")) {
                activity.intent=new Intent(activity,DongZhangTongZhiFirstActivity.class);
                activity.startActivity(activity.intent);
                return;
            }
        }
        // Reached by any non-success code in either mode. A null result in mode 2 has already
        // returned above.
        CommonUtils.showError(activity, results[1], results[0]);
    }

    protected final void onPreExecute() {

        // Only the first stage opens the dialog; in mode 1, onPreExecute shows nothing.
        if (FirstAccountManagement.mode == 2) {
            CommonUtils.showProgressDialog(activity, activity.freezeNoticeTask);
        }
    }

    protected final void onProgressUpdate(Object values[]) {
    }

    final FirstAccountManagement activity;
    String results[];
}
