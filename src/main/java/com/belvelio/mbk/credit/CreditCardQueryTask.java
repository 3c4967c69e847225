/*
 * Runs one credit-card account query off the UI thread and acts on the reply. onPreExecute shows a
 * progress indicator, and doInBackground builds the request with CreditCardAccountQueryXml and
 * keeps BankServiceClient's reply array in result. Back on the UI thread, onPostExecute closes the
 * indicator and the shared CommonUtils timer, then either opens BackToCreditCardActivity or shows
 * an alert.
 */
package com.belvelio.mbk.credit;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.CreditCardAccountQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class CreditCardQueryTask extends AsyncTask {
    final CreditActivity activity;
    /**
     * Written by doInBackground and read by onPostExecute. If the query returns null,
     * onPostExecute only closes the progress indicator and timer.
     */
    String[] result;

    CreditCardQueryTask(CreditActivity asc) {
        this.activity = asc;
    }

    protected final void onPreExecute() {
        CommonUtils.showProgress(this.activity, this.activity.backToCreditTask);
    }

    protected final Object doInBackground(Object... params) {
        String reqXml = CreditCardAccountQueryXml.buildXml();
        this.result = BankServiceClient.query(78, reqXml, this.activity);
        // The returned value is not read by onPostExecute; all reply data travels through the
        // result field.
        return "1";
    }

    protected final void onProgressUpdate(Object... values) {
    }

    protected final void onPostExecute(Object o) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        if (this.result != null) {
            // Element 0 holds the reply code. Only CSMB010001 leads to BackToCreditCardActivity,
            // which gets the whole array as the group extra. Any other code sends result[1] and
            // result[0] to CommonUtils.showAlert.
            if (this.result[0].equals("CSMB010001")) {
                this.activity.intent = new Intent(this.activity, BackToCreditCardActivity.class);
                this.activity.intent.putExtra("group", this.result);
                this.activity.startActivity(this.activity.intent);
                return;
            }
            CommonUtils.showAlert(this.activity, this.result[1], this.result[0]);
        }
    }

    /**
     * Runs instead of onPostExecute when the task is cancelled, so it repeats the cleanup but
     * never reads result.
     */
    protected final void onCancelled() {
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }
}
