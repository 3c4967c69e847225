/*
 * Runs one account detail query off the UI thread and opens DwAndDrAccountDetailActivity when the
 * server accepts it. doInBackground builds a single XML request element from the shared
 * CommonUtils client fields plus five caller values and keeps the reply in result, which
 * onPostExecute reads on the UI thread. CommonUtils.loadingDialog and loadingTimer are shared with
 * the other tasks, so both finish paths close the dialog and stop the timer.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

// 查看账户更多明细
final class AccountDetailMoreTask extends AsyncTask {
    /**
     * Calling screen; it supplies detailTask for the progress dialog and detailParams for the next
     * screen, and holds the intent that gets launched.
     */
    final AccountDetailActivity activity;

    AccountDetailMoreTask(AccountDetailActivity ac) {
        activity = ac;
    }

    /**
     * params must be a String[] with at least five values in this order: card number, account
     * type, sub-currency type, sub-product number and account; fewer values throw. Each value is
     * written verbatim as an attribute value.
     */
    protected final Object doInBackground(Object... params) {

        StringBuffer profileXml = (new StringBuffer())
                .append("<?xml version='1.0' encoding='UTF-8'?>");
        String arg[] = (String[]) params;
        String type = "drMoreDetail";
        StringBuffer buf = profileXml;
        buf.append((new StringBuilder("<request"))
                .append(" action" + "=\"" + type + "\"")
                .append(" version" + "=\"" + CommonUtils.version + "\"")
                .append(" terminalModel" + "=\"" + CommonUtils.terminalModel
                        + "\"")
                .append(" terminalOs" + "=\"" + CommonUtils.terminalOs + "\"")
                .append(" terminalPhysicalNo" + "=\""
                        + CommonUtils.terminalPhysicalNo + "\"")
                .append(" tradeId" + "=\"" + CommonUtils.getTradeId() + "\"")
                .append(" sign" + "=\"" + CommonUtils.sign + "\"")
                .append(" language" + "=\"" + CommonUtils.language + "\"")
                .append(" itemCode1" + "=\"" + CommonUtils.itemCode1 + "\"")
                .append(" itemCode2" + "=\"" + CommonUtils.itemCode2 + "\"")
                .append(" itemCode3" + "=\"" + CommonUtils.itemCode3 + "\"")
                .append(" itemCode4" + "=\"" + CommonUtils.itemCode4 + "\"")
                .append(" cardNumber" + "=\"" + arg[0] + "\"")
                .append(" accountType" + "=\"" + arg[1] + "\"")
                .append(" subCryType" + "=\"" + arg[2] + "\"")
                .append(" subProNo" + "=\"" + arg[3] + "\"")
                .append(" account" + "=\"" + arg[4] + "\"")
                .append(
                        " clientVersion"
                                + (new StringBuilder("=\"")).append(
                                        CommonUtils.clientVersion).append("\"")
                        .toString())
                .append(" ip" + "=\"" + CommonUtils.ip + "\"").append(">")
                .toString()).append("</request>");

        // result[0] is the reply code and result[1] the message shown on failure; the returned "1"
        // is never read.
        result = BankServiceClient.query(
                58, profileXml.toString(), activity);
        return "1";
    }

    /**
     * AsyncTask skips onPostExecute after a cancel, so the timer and dialog are cleaned up here
     * instead.
     */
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
        // A null reply closes the dialog and shows nothing; only CSMB010001 opens the next screen,
        // which receives activity.detailParams under "sendGroup".
        if (result != null) {
            String replyCode = result[0];
            if (replyCode.equals("CSMB010001")) {
                activity.intent = new Intent(activity,
                        DwAndDrAccountDetailActivity.class);
                activity.intent.putExtra("name", "定期人民币");
                activity.intent.putExtra("sendGroup", activity.detailParams);
                activity.startActivity(activity.intent);
            } else {
                CommonUtils.showErrorDialog(activity, result[1], replyCode);
            }

        }
    }

    protected final void onPreExecute() {
        CommonUtils.showProgress(activity, activity.detailTask);
    }

    protected final void onProgressUpdate(Object values[]) {
    }

    /**
     * Written by doInBackground and read by onPostExecute, which AsyncTask runs strictly after it.
     */
    String result[];
}
