/*
 * Fetches one page from the notOut_accountBill service and hands the reply to NotQueryActivity.
 * The caller's execute arguments give the begin position and count. doInBackground builds the
 * request inline from them and the CommonUtils header fields, sends it through BankServiceClient
 * with query number 32, and keeps the reply in result. onPostExecute then closes the progress
 * indicator and timer, and either starts NotQueryActivity or shows an alert.
 */
package com.belvelio.mbk.credit;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class NotOutBillTask extends AsyncTask {
    final CreditActivity activity;
    String[] result;

    NotOutBillTask(CreditActivity asc) {
        this.activity = asc;
    }

    protected final void onPreExecute() {
        CommonUtils.showProgress(this.activity, this.activity.notQueryTask);
    }

    protected final Object doInBackground(Object... params) {
        // The array itself is cast, so execute must receive a real String[], for example
        // execute(new String[] {"0", "10"}). Separate String arguments would arrive as an Object[]
        // and fail the cast. At least two elements are needed: [0] becomes begin and [1] becomes
        // count.
        String[] requestArgs = (String[]) params;
        // billMouth is always sent empty. tradeId comes from one generateTradeId call each time
        // the request is built.
        String reqXml = new StringBuffer().append("<?xml version='1.0' encoding='UTF-8'?>").append("<request action=\"notOut_accountBill\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" billMouth=\"\" begin=\"" + requestArgs[0] + "\" count=\"" + requestArgs[1] + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">").append("</request>").toString();
        this.result = BankServiceClient.query(32, reqXml, this.activity);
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
            // On reply code CSMB010001 the whole reply array goes to NotQueryActivity as the group
            // extra. Any other code shows result[1] and result[0] through CommonUtils.showAlert. A
            // null result shows nothing.
            if (this.result[0].equals("CSMB010001")) {
                this.activity.intent = new Intent(this.activity, NotQueryActivity.class);
                this.activity.intent.putExtra("group", this.result);
                this.activity.startActivity(this.activity.intent);
                return;
            }
            CommonUtils.showAlert(this.activity, this.result[1], this.result[0]);
        }
    }

    protected final void onCancelled() {
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }
}
