/*
 * Sends an amount-code query (service code 86) built by AmtCodeQueryXml from the task parameters.
 * On the UI thread it opens SelfservicePaymentListActivity for status "CSMB010001" and otherwise
 * shows the server's message. The progress dialog is registered with the activity's paymentTask
 * before the run, and is dismissed together with CommonUtils.currentTask afterwards.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.AmtCodeQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class FuFeiTongListTask extends AsyncTask {
    String[] result;
    final SelfservicePaymentFuFeiTongActivity activity;

    FuFeiTongListTask(SelfservicePaymentFuFeiTongActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The cast needs the array handed to execute to be a String[] at runtime. The returned "1"
        // is unused, because the outcome travels through the result field.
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
        // A null result closes the dialog and shows nothing. Otherwise index 0 is the status code
        // and index 1 the message passed to showMessage.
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
        CommonUtils.showProgress(this.activity, this.activity.paymentTask);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
