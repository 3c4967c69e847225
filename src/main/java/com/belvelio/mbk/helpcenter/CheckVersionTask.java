/*
 * Builds a check_version XML request from the app and device values held in CommonUtils and sends
 * it through BankServiceClient.query on a background thread. Back on the UI thread, it shows a
 * no-update message, an update dialog through HelpCenterActivity.showPaySuccessDialog, or an
 * error. The reply travels from doInBackground to onPostExecute through the response field, not
 * through the return value. onPreExecute shows progress for the activity's updateTask, and both
 * onPostExecute and onCancelled dismiss the shared CommonUtils.dialog and cancel CommonUtils.timer
 * when it is set.
 */
package com.belvelio.mbk.helpcenter;

import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class CheckVersionTask extends AsyncTask<Object, Object, Object> {
    /**
     * Reply array written by doInBackground; when it stays null, onPostExecute only dismisses the
     * dialog and timer.
     */
    String[] response;
    final HelpCenterActivity activity;
    
    CheckVersionTask(HelpCenterActivity activity) {
        this.activity = activity;
    }
    
    protected final Object doInBackground(final Object... params) {
        StringBuffer requestMessage = new StringBuffer();
        requestMessage.append("<?xml version='1.0' encoding='UTF-8'?>");
        requestMessage
                .append("<request action=\"check_version\" version=\""
                        + CommonUtils.appVersion
                        + "\" terminalModel=\""
                        + CommonUtils.terminalModel
                        + "\" terminalOs=\""
                        + CommonUtils.terminalOs
                        + "\" terminalPhysicalNo=\""
                        + CommonUtils.terminalPhysicalNo
                        + "\" tradeId=\""
                        + CommonUtils.getTradeId()
                        + "\" sign=\""
                        + CommonUtils.sign
                        + "\" language=\""
                        + CommonUtils.language
                        + "\" itemCode1=\""
                        + CommonUtils.itemCode1
                        + "\" itemCode2=\""
                        + CommonUtils.itemCode2
                        + "\" itemCode3=\""
                        + CommonUtils.itemCode3
                        + "\" itemCode4=\""
                        + CommonUtils.itemCode4
                        + "\" clientVersion=\""
                        + CommonUtils.clientVersion
                        + "\" ip=\""
                        + CommonUtils.ip
                        + "\"").append(">");
        requestMessage.append("</request>");
        // The request code 62, the XML text and the activity go to query, and the returned array
        // is kept in the field.
        this.response = BankServiceClient.query(62, requestMessage.toString(), this.activity);

        // onPostExecute ignores this value and reads response instead.
        return "1";
    }

    protected final void onCancelled() {
        if (null != CommonUtils.timer) {
            CommonUtils.timer.cancel();
        }
        CommonUtils.dialog.dismiss();
    }

    protected final void onPostExecute(final Object result) {
        CommonUtils.dialog.dismiss();
        if (null != CommonUtils.timer) {
            CommonUtils.timer.cancel();
        }

        // process response
        if (null != this.response) {
            // Element 0 is compared with CSMB010001; any other value sends elements 1 and 0 to
            // showErrorMessage.
            if (this.response[0].equals("CSMB010001")) {
                // With that code, element 2 equal to "0" shows the nonewupdate message and stops;
                // any other value opens the dialog with the whole array.
                if (this.response[2].equals("0")) {
                    CommonUtils.showMessage(this.activity, R.string.nonewupdate);
                    return;
                }
                HelpCenterActivity.showPaySuccessDialog(this.activity, this.response);
            } else {
                CommonUtils.showErrorMessage(this.activity, this.response[1], this.response[0]);
            }
        }
    }

    protected final void onPreExecute() {
        CommonUtils.showTaskProgress(this.activity, this.activity.updateTask);
    }

    protected final void onProgressUpdate(final Object... values) {
    }
}
