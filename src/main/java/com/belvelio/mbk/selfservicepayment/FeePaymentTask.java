/*
 * Sends a fee payment request in the background and sends the user to a screen based on its
 * outcome. doInBackground writes one XML request from the device and session values in CommonUtils
 * plus the caller strings at indices 0 to 15. It sends the request as type 93 and keeps the reply
 * array in result, which onPostExecute then reads on the UI thread. A reply code of CSMB010001
 * opens the transaction result screen and closes the payment activity. Any other code opens the
 * error screen with the reply's message.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.publicactivity.TransactionAnthorActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class FeePaymentTask extends AsyncTask<String, Void, String> {
    final ImmediatePaymentTwoActivity activity;
    String[] result;

    FeePaymentTask(ImmediatePaymentTwoActivity activity) {
        this.activity = activity;
    }

    protected final String doInBackground(String... params) {
        StringBuffer requestXml = new StringBuffer();
        requestXml.append("<?xml version='1.0' encoding='UTF-8'?>");
        // params must hold at least 16 entries. Index 15 is the trade id, and indices 0 to 10 run
        // in order from the paying account to the billing period. Index 11 is the customer name,
        // 12 the contract number, 13 the validation code and 14 the add flag. Each value is
        // escaped before it goes into an attribute.
        requestXml.append("<request action=\"cost_fee_iceb\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + xmlAttr(params[15]) + "\" language=\"" + CommonUtils.language + "\" sign=\"" + CommonUtils.sign + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" feeType=\"1\" payAccNo=\"" + xmlAttr(params[0]) + "\" subProNo=\"" + xmlAttr(params[1]) + "\" accType=\"" + xmlAttr(params[2]) + "\" subCry=\"" + xmlAttr(params[3]) + "\" tranMoney=\"" + xmlAttr(params[4]) + "\" cbiNo=\"" + xmlAttr(params[5]) + "\" feeProjectId=\"" + xmlAttr(params[6]) + "\" feeProjectName=\"" + xmlAttr(params[7]) + "\" barCode=\"" + xmlAttr(params[8]) + "\" billKey=\"" + xmlAttr(params[9]) + "\" zhangqi=\"" + xmlAttr(params[10]) + "\" validateCode=\"" + xmlAttr(params[13]) + "\" contractNo=\"" + xmlAttr(params[12]) + "\" custName=\"" + xmlAttr(params[11]) + "\" addFlag=\"" + xmlAttr(params[14]) + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        requestXml.append("</request>");
        // The reply is kept in a field; onPostExecute reads that field, not the returned "1".
        this.result = BankServiceClient.query(93, requestXml.toString(), this.activity);
        return "1";
    }

    /**
     * Escapes XML special characters such as quotes and angle brackets, so a value cannot end its
     * attribute early; null is passed on unchanged.
     */
    private static String xmlAttr(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    protected final void onPostExecute(String result) {
        // Runs whether or not a reply came back, so the loading dialog closes even when result is
        // null and no screen follows.
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.pendingRequest != null) {
            CommonUtils.pendingRequest.cancel();
        }
        if (this.result != null) {
            // result[0] is the reply code and result[1] the message shown on the error screen.
            if (this.result[0].equals("CSMB010001")) {
                // Only the first of the ten subtitle slots is filled; it carries the title for the
                // result screen.
                String[] subtitle = new String[10];
                subtitle[0] = "自助缴费";
                // Copies the shown paying account label into shared slot 15 of payParams before
                // the activity is finished.
                CommonUtils.payParams[15] = this.activity.payAccountView.getText().toString();
                this.activity.intent = new Intent(this.activity, TransactionAnthorActivity.class);
                this.activity.intent.putExtra("result", this.result);
                this.activity.intent.putExtra("group", subtitle);
                this.activity.startActivity(this.activity.intent);
                // The payment screen is closed only on success; after a failure it stays beneath
                // the error screen.
                this.activity.finish();
            } else {
                this.activity.intent = new Intent(this.activity, ErrorActivity.class);
                this.activity.intent.putExtra("type", 93);
                this.activity.intent.putExtra("errorContext", this.result[1]);
                this.activity.startActivity(this.activity.intent);
            }
        }
    }

    protected final void onCancelled() {
    }

    protected final void onProgressUpdate(Void... values) {
    }

    protected final void onPreExecute() {
        CommonUtils.showLoading(this.activity);
    }
}
