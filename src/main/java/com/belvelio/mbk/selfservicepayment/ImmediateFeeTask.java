/*
 * Builds a "cost_fee" request XML from fourteen caller strings and session values in CommonUtils,
 * and sends it with service code 93. On status "CSMB010001" it saves the shown pay account in
 * paymentParams and opens TransactionAnthorActivity with the result and a group array. It then
 * finishes the payment screen. Any other status opens ErrorActivity with type 93 and the server
 * message.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.publicactivity.TransactionAnthorActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class ImmediateFeeTask extends AsyncTask {
    String[] result;
    final ImmediatePaymentActivity activity;

    ImmediateFeeTask(ImmediatePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // str needs at least fourteen entries, indices 0 through 13. Index 13 is written twice, as
        // tradeId and as flgNameContent.
        String[] str = (String[]) params;
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version='1.0' encoding='UTF-8'?>");
        // Caller values pass through attr, so quotes, ampersands and angle brackets are escaped
        // inside the attribute values. Values taken from CommonUtils are inserted as they are.
        xml.append("<request action=\"cost_fee\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs +
                "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + attr(str[13]) + "\" language=\"" +
                CommonUtils.language + "\" sign=\"" + CommonUtils.sign + "\" itemCode1=\"" + CommonUtils.itemCode1 +
                "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 +
                "\" accNo=\"" + attr(str[0]) + "\" subProNo=\"" + attr(str[1]) + "\" accType=\"" + attr(str[2]) + "\" subCry=\"" + attr(str[3]) +
                "\" tranMoney=\"" + attr(str[4])+ "\" cbiNo=\"" + attr(str[5]) + "\" feeProjectId=\"" + attr(str[6]) + "\" feeProjectName=\"" +
                attr(str[7]) + "\" barCode=\"" + attr(str[8]) + "\" chaoci=\"" + attr(str[9]) + "\" zhangqi=\"" + attr(str[10]) +
                "\" validateCode=\"" + attr(str[11]) + "\" PASSWORD=\"" + attr(str[12]) + "\" flgNameContent=\"" +
                attr(str[13]) + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xml.append("</request>");
        this.result = BankServiceClient.query(93, xml.toString(), this.activity);
        return "1";
    }

    /**
     * Returns null for null input, and string concatenation then writes that as the four letters
     * null in the attribute.
     */
    private static String attr(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Unlike the sibling tasks, cancellation here neither dismisses the dialog nor cancels
     * CommonUtils.currentTask.
     */
    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.currentTask != null) {
            CommonUtils.currentTask.cancel();
        }
        if (this.result != null) {
            if (this.result[0].equals("CSMB010001")) {
                // Only group[0] is filled, with the screen title text. Slots 1 through 9 stay null
                // when the array is passed as an extra.
                String[] group = new String[10];
                group[0] = "自助缴费";
                // Slot 15 of the shared paymentParams array receives the pay account text before
                // the next screen starts.
                CommonUtils.paymentParams[15] = this.activity.payAccountText.getText().toString();
                this.activity.intent = new Intent(this.activity, TransactionAnthorActivity.class);
                this.activity.intent.putExtra("result", this.result);
                this.activity.intent.putExtra("group", group);
                this.activity.startActivity(this.activity.intent);
                // finish removes the payment form so that going back skips it. On failure the form
                // stays open beneath ErrorActivity.
                this.activity.finish();
                return;
            }
            this.activity.intent = new Intent(this.activity, ErrorActivity.class);
            this.activity.intent.putExtra("type", 93);
            this.activity.intent.putExtra("errorContext", this.result[1]);
            this.activity.startActivity(this.activity.intent);
        }
    }

    @Override
    protected final void onPreExecute() {
        // Shows the indicator through showLoading, which, unlike showProgress in the sibling
        // tasks, takes no task argument.
        CommonUtils.showLoading(this.activity);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
