/*
 * Sends one account request built from activity.values and opens a shared result screen.
 * doInBackground writes the shared CommonUtils client fields and three values into an XML request
 * element and keeps the reply in result. onPostExecute then closes the loading dialog and starts
 * SuccessActivity or ErrorActivity, both tagged with type 22.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.publicactivity.SuccessActivity;
import com.belvelio.mbk.tools.CommonUtils;

// 提交挂起账户请求并跳转到结果页面
final class GuaShiSubmitTask extends AsyncTask {
    /**
     * Reply from doInBackground, read on the UI thread by onPostExecute.
     */
    String result[];
    final ZhangHuGuaShiActivity activity;

    GuaShiSubmitTask(ZhangHuGuaShiActivity ac) {
        activity = ac;
    }

    /**
     * activity.values must hold at least three entries: index 0 becomes cardNumber, 1 cardBookSign
     * and 2 realAccNo. arg and data name the same array.
     */
    protected final Object doInBackground(Object... params) {
        String arg[] = activity.values;
        String data[] = arg;
        StringBuffer profileXml = (new StringBuffer())
                .append("<?xml version='1.0' encoding='UTF-8'?>");
        String type = "supsend_account";
        StringBuffer buf = profileXml;
        buf.append((new StringBuilder("<request"))
                .append(" action" + "=\"" + type
                        + "\"")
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
                .append(" cardNumber" + "=\"" + data[0] + "\"")
                .append(" cardBookSign" + "=\"" + arg[1] + "\"")
                .append(" realAccNo" + "=\"" + data[2] + "\"")
                .append(
                        " clientVersion"
                                + (new StringBuilder("=\"")).append(
                                        CommonUtils.clientVersion).append("\"")
                        .toString()).append(
                        " ip" + "=\"" + CommonUtils.ip + "\"")
                .append(">").toString()).append("</request>");
        // result[0] is the reply code and result[1] the message passed to ErrorActivity as
        // errorContext.
        result = BankServiceClient.query(
                22, profileXml.toString(), activity);
        return "1";
    }

    protected final void onCancelled() {
    }

    /**
     * A failed reply opens ErrorActivity rather than a dialog. A null result still closes the
     * dialog and timer but opens nothing, so the user stays on this screen.
     */
    protected final void onPostExecute(Object obj) {
        CommonUtils.loadingDialog.dismiss();
        if (CommonUtils.loadingTimer != null)
            CommonUtils.loadingTimer.cancel();
        if (result != null) {
            String s = result[0];
            if (s.equals("CSMB010001")) {
                activity.intent = new Intent(activity, SuccessActivity.class);
                activity.intent.putExtra("type", 22);
                activity.startActivity(activity.intent);
            } else {
                activity.intent = new Intent(activity, ErrorActivity.class);
                activity.intent.putExtra("type", 22);
                activity.intent.putExtra("errorContext", result[1]);
                activity.startActivity(activity.intent);
            }
        }
    }

    /**
     * showLoading takes only the activity, so no task reference is handed to the progress helper
     * here.
     */
    protected final void onPreExecute() {
        CommonUtils.showLoading(activity);
    }

    protected final void onProgressUpdate(Object values[]) {
    }
}
