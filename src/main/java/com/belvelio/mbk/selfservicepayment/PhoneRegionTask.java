/*
 * Checks a mobile number with service code 102, using a request built by MobileCheckRequest from
 * the task parameters. On status "CSMB010001" it stores two returned fields in static fields of
 * SelfservicePaymentActivity and transfers to SelfservicePhonePaymentActivity through
 * RequestController. Otherwise it shows the server's code and message. The progress dialog is tied
 * to the activity's paymentInfoTask.
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;
import android.util.Log;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.MobileCheckRequest;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

final class PhoneRegionTask extends AsyncTask {

    String[] result;

   final SelfservicePaymentActivity activity;

   PhoneRegionTask(SelfservicePaymentActivity activity2) {
        super();
        activity = activity2;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The cast needs a String[] at runtime. The response array is kept in the result field for
        // onPostExecute.
        result = BankServiceClient.query(102, MobileCheckRequest.buildRequest((String[]) params), activity);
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
        // A null result closes the dialog without any message.
        if (result != null) {
            if (result[0].equals("CSMB010001")) {
                // Success assumes at least four entries: index 2 goes to sharedAddress and index 3
                // to sharedPriceTagFlag. Being static, both keep their values after this task and
                // its activity are gone.
                SelfservicePaymentActivity.sharedAddress = result[2];
                Log.d("--------归属地", SelfservicePaymentActivity.sharedAddress);
                SelfservicePaymentActivity.sharedPriceTagFlag = result[3];
                RequestController partController = new RequestController();
                // This array holds the transfer parameters handed to startTransfer. It shadows
                // nothing from doInBackground, because that method's params are out of scope here.
                String[] params = new String[] { "5", "1", "" };
                partController.startTransfer(activity, "SelfservicePhonePaymentActivity", params);
                return;
            }
            CommonUtils.showMessage(activity, result[1], result[0]);
        }
    }
    @Override
    protected final void onPreExecute() {
        CommonUtils.showProgress(activity, activity.paymentInfoTask);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
