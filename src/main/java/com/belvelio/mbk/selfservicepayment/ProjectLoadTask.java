/*
 * Loads the payment project list with service code 80, using a ProjectQueryXml request that takes
 * no input. On status "CSMB010001" it opens SelfservicePaymentProjectActivity, and otherwise it
 * shows the server's code and message. Progress is tied to the activity's selfServiceTask.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.ProjectQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class ProjectLoadTask extends AsyncTask {

    String[] result;

   final SelfservicePaymentActivity activity;

   ProjectLoadTask(SelfservicePaymentActivity activity2) {
        super();
        activity = activity2;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The task parameters are ignored, so every run sends the same request.
        result = BankServiceClient.query(80, ProjectQueryXml.buildXml(), activity);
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
        // The dialog is dismissed and currentTask cancelled before the result is inspected. This
        // happens on every path, including a null result.
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.currentTask != null) {
            CommonUtils.currentTask.cancel();
        }
        if (result != null) {
            if (result[0].equals("CSMB010001")) {
                // Nothing from result is put into the intent extras.
                activity.intent = new Intent(activity, SelfservicePaymentProjectActivity.class);
                activity.startActivity(activity.intent);
                return;
            }
            CommonUtils.showMessage(activity, result[1], result[0]);
        }
    }
    @Override
    protected final void onPreExecute() {
        CommonUtils.showProgress(activity, activity.selfServiceTask);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
