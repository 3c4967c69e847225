/*
 * Queries the recharge setting for one customer number with action "recharge_set_query" and
 * service code 101. The request XML is built inline. On status "CSMB010001" it saves three
 * returned fields in SelfservicePaymentActivity statics and immediately chains into the activity's
 * runPaymentQuery with result[2]. Any other status shows the server's code and message. Progress
 * is tied to phonePayTask.
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class RechargeSetQueryTask extends AsyncTask {

    String[] result;

   final SelfservicePaymentActivity activity;

   RechargeSetQueryTask(SelfservicePaymentActivity activity2) {
        super();
        activity = activity2;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Only params[0] is read, as custNo. The cast needs a String[] with at least one entry.
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // The request element is self-closing. tradeId comes from CommonUtils.newTradeId() on each
        // run rather than from the caller.
        xml.append("<request action=\"recharge_set_query\" version=\"" + CommonUtils.version
                + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs
                + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.newTradeId()
                + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language
                + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2
                + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4
                + "\" custNo=\"" + attr(((String[]) (params))[0]) + "\" clientVersion=\"" + CommonUtils.clientVersion
                + "\" ip=\"" + CommonUtils.ip + "\"/>");
        result = BankServiceClient.query(101, xml.toString(), activity);
        return "1";
    }

    /**
     * Escapes the customer number with htmlEncode. Null input returns null, which concatenation
     * writes as the text null.
     */
    private static String attr(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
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
                // Success assumes at least five entries, phone number/discount/last pay account at 2–4, held in static
                // fields for later screens.
                SelfservicePaymentActivity.sharedPhone = result[2];
                SelfservicePaymentActivity.sharedAmount = result[3];
                SelfservicePaymentActivity.sharedProductCode = result[4];
                // The array has length 5, but only index 0 (the phone number) and index 1 ("100") are
                // set; the rest stay null.
                String[] params = new String[5];
                params[0] = SelfservicePaymentActivity.sharedPhone;
                params[1] = "100";
                // runPaymentQuery is reached only after this task's dialog has already been
                // dismissed and currentTask cancelled above.
                activity.runPaymentQuery(params);
                return;
            }
            // On failure the three static fields keep whatever values an earlier successful run
            // left there.
            CommonUtils.showMessage(activity, result[1], result[0]);
        }
    }
    @Override
    protected final void onPreExecute() {
        CommonUtils.showProgress(activity, activity.phonePayTask);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
