/*
 * Sends an amount-code query with service code 99, built by AmtCodeQueryXml, for
 * SelfServicePaymentThirdOtherActivity. On status "CSMB010001" it opens
 * SelfservicePaymentListActivity2 and forwards the activity's isImprest flag. Otherwise it shows
 * the server's code and message. Progress is tied to the activity's paymentTask.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.AmtCodeQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class ThirdOtherQueryTask extends AsyncTask {

    String[] result;

   final SelfServicePaymentThirdOtherActivity activity;

   ThirdOtherQueryTask(SelfServicePaymentThirdOtherActivity activity2) {
        super();
        activity = activity2;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // This uses the same request builder as FuFeiTongListTask, but with service code 99 in
        // place of 86. params must be a String[] at runtime.
        result = BankServiceClient.query(99, AmtCodeQueryXml.buildXml((String[]) params), activity);
        return "1";
    }

    @Override
    protected final void onCancelled() {
        if (CommonUtils.currentTask != null) {
            CommonUtils.currentTask.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    @Override
    protected final void onPostExecute(Object value) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.currentTask != null) {
            CommonUtils.currentTask.cancel();
        }
        if (result != null) {
            if (result[0].equals("CSMB010001")) {
                activity.intent = new Intent(activity, SelfservicePaymentListActivity2.class);
                // isImprest is read when the result arrives, not when the task was started.
                activity.intent.putExtra("isImprest", activity.isImprest);
                activity.startActivity(activity.intent);
                return;
            }
            CommonUtils.showMessage(activity, result[1], result[0]);
        }
    }
    @Override
    protected final void onPreExecute() {
        CommonUtils.showProgress(activity, activity.paymentTask);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
