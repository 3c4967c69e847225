/*
 * Sends an amount-code query (service code 86) built by AmtCodeQueryXml for
 * SelfservicePaymentFuFeiTongOtherActivity. On status "CSMB010001" it opens
 * SelfservicePaymentListActivity, and on any other status it shows the server's code and message.
 * The progress dialog is tied to the activity's queryTask and closed after the run.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.AmtCodeQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class FuFeiTongOtherListTask extends AsyncTask {
    String[] result;
    final SelfservicePaymentFuFeiTongOtherActivity activity;

    FuFeiTongOtherListTask(SelfservicePaymentFuFeiTongOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The parameters must be a String[] at runtime for the cast to succeed. The result array,
        // not the returned "1", carries the outcome to onPostExecute.
        this.result = BankServiceClient.query(86, AmtCodeQueryXml.buildXml((String[]) params), this.activity);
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
    protected final void onPostExecute(Object result) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.currentTask != null) {
            CommonUtils.currentTask.cancel();
        }
        // When the result is null the dialog is still dismissed but nothing is shown. Index 0
        // holds the status code and index 1 the message.
        if (this.result != null) {
            if (this.result[0].equals("CSMB010001")) {
                this.activity.intent = new Intent(this.activity, SelfservicePaymentListActivity.class);
                this.activity.startActivity(this.activity.intent);
                return;
            }
            CommonUtils.showMessage(this.activity, this.result[1], this.result[0]);
        }
    }

    @Override
    protected final void onPreExecute() {
        CommonUtils.showProgress(this.activity, this.activity.queryTask);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
