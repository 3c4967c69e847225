/*
 * Sends a mobile recharge request in the background and opens the result or error screen for
 * SelfservicePhonePaymentActivity. doInBackground builds a single self-closing XML request element
 * from CommonUtils session values and nine caller strings. It sends the request as type 103 and
 * keeps the reply array, which onPostExecute reads on the UI thread. Reply code CSMB010001 opens
 * the transaction result screen and finishes the activity. Any other code opens the error screen
 * with result[1], and a null reply only closes the progress dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.publicactivity.TransactionAnthorActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class PhoneRechargeTask extends AsyncTask<String, Void, String> {
    final SelfservicePhonePaymentActivity activity;
    String[] result;

    PhoneRechargeTask(SelfservicePhonePaymentActivity activity) {
        this.activity = activity;
    }

    protected final String doInBackground(String... params) {
        StringBuffer requestXml = new StringBuffer();
        requestXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // params must hold at least 9 entries in this order: mobile number, amount, pay amount,
        // card number, account number, sub product number, validation code, password and merchant
        // name. Each is escaped for attribute use.
        requestXml.append("<request action=\"mobile_recharge\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" MOBILE_NO=\"" + xmlAttr(params[0]) + "\" AMOUNT=\"" + xmlAttr(params[1]) + "\" PAYAMOUNT=\"" + xmlAttr(params[2]) + "\" CARD_DEBIT_NO=\"" + xmlAttr(params[3]) + "\" ACCT_DEBIT_NO=\"" + xmlAttr(params[4]) + "\" SUB_PROD_NO=\"" + xmlAttr(params[5]) + "\" validateCode=\"" + xmlAttr(params[6]) + "\" password=\"" + xmlAttr(params[7]) + "\" MER_NAME=\"" + xmlAttr(params[8]) + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\"/>");
        this.result = BankServiceClient.query(103, requestXml.toString(), this.activity);
        return "1";
    }

    /**
     * Escapes XML special characters so a value cannot break out of its quoted attribute; null is
     * passed on unchanged.
     */
    private static String xmlAttr(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    protected final void onPostExecute(String result) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.pendingRequest != null) {
            CommonUtils.pendingRequest.cancel();
        }
        if (this.result != null) {
            if (this.result[0].equals("CSMB010001")) {
                String[] subtitle = new String[10];
                subtitle[0] = "手机充值";
                // Copies the shown account text into payParams slot 15 before this screen is
                // finished.
                CommonUtils.payParams[15] = this.activity.accountText.getText().toString();
                this.activity.intent = new Intent(this.activity, TransactionAnthorActivity.class);
                this.activity.intent.putExtra("result", this.result);
                this.activity.intent.putExtra("group", subtitle);
                this.activity.startActivity(this.activity.intent);
                this.activity.finish();
            } else {
                this.activity.intent = new Intent(this.activity, ErrorActivity.class);
                // Type 103 matches the request type sent in doInBackground, and result[1] carries
                // the reply's message.
                this.activity.intent.putExtra("type", 103);
                this.activity.intent.putExtra("errorContext", this.result[1]);
                this.activity.startActivity(this.activity.intent);
            }
        }
    }

    /**
     * Cancelling clears the shared pending request and closes the dialog that onPreExecute opened.
     */
    protected final void onCancelled() {
        if (CommonUtils.pendingRequest != null) {
            CommonUtils.pendingRequest.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    protected final void onProgressUpdate(Void... values) {
    }

    protected final void onPreExecute() {
        // sendTask is handed to showProgress together with the activity.
        CommonUtils.showProgress(this.activity, this.activity.sendTask);
    }
}
