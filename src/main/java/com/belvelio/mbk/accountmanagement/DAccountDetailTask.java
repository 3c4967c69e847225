/*
 * Queries one account's deposit detail. doInBackground builds the request XML from static
 * CommonUtils session fields plus nine caller values and sends it through BankServiceClient.
 * onPostExecute then opens either the detail screen, with the whole result array, or the error
 * screen. The progress dialog and timer live in CommonUtils rather than in this task, so both the
 * cancel path and the completion path close them.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 账户明细（dAccountDetail）查询异步TASK
 */
final class DAccountDetailTask extends AsyncTask {
    final DetailSerchActivity activity;
    String[] results;

    DAccountDetailTask(DetailSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // execute must receive at least nine strings in this order: account number, card number,
        // sub currency type, deposit number, sub product number, open bank code, account type,
        // fixed type, smart flag.
        String[] args = (String[]) params;

        // Header attributes come from static CommonUtils fields. newTradeId is called here each
        // time a request is built.
        StringBuffer stringbuffer = new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>")
                .append("<request action=\"dAccountDetail\"").append(" version=\"")
                .append(CommonUtils.version).append("\"").append(" terminalModel=\"")
                .append(CommonUtils.terminalModel).append("\"").append(" terminalOs=\"")
                .append(CommonUtils.terminalOs).append("\"").append(" terminalPhysicalNo=\"")
                .append(CommonUtils.terminalPhysicalNo).append("\"").append(" tradeId=\"")
                .append(CommonUtils.newTradeId()).append("\"").append(" sign=\"")
                .append(CommonUtils.sign).append("\"").append(" language=\"")
                .append(CommonUtils.language).append("\"").append(" itemCode1=\"")
                .append(CommonUtils.itemCode1).append("\"").append(" itemCode2=\"")
                .append(CommonUtils.itemCode2).append("\"").append(" itemCode3=\"")
                .append(CommonUtils.itemCode3).append("\"").append(" itemCode4=\"")
                .append(CommonUtils.itemCode4).append("\"")
                .append(" accountNo=\"").append(args[0]).append("\"")
                .append(" cardNo=\"").append(args[1]).append("\"")
                .append(" subCryType=\"").append(args[2]).append("\"")
                .append(" depositNo=\"").append(args[3]).append("\"")
                .append(" subProNo=\"").append(args[4]).append("\"")
                .append(" openBankCode=\"").append(args[5]).append("\"")
                .append(" accType=\"").append(args[6]).append("\"")
                .append(" fixedType=\"").append(args[7]).append("\"")
                .append(" smartFlag=\"").append(args[8]).append("\"")
                .append(" clientVersion=\"").append(CommonUtils.clientVersion).append("\"")
                .append(" ip=\"").append(CommonUtils.ip).append("\">");
        // All data is carried in attributes, so the request element is opened with ">" and closed
        // straight away with no body.
        stringbuffer.append("</request>");

        String str = stringbuffer.toString();
        // Request type number passed to query along with the XML.
        int i = 61;

        results = BankServiceClient.query(i, str, activity);
        // The return value is not used; results carries the outcome.
        return "1";
    }

    @Override
    protected final void onCancelled() {
        // The timer and dialog are also cleared here, because AsyncTask does not call
        // onPostExecute after a cancel.
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    @Override
    protected final void onPostExecute(Object result) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        if (this.results == null)
            return;

        // On the success code, the full results array goes to DAccountDetailSearchActivity under
        // "group", together with the card number text currently on screen.
        if (results[0].equals("CSMB010001")) {
            this.activity.intent = new Intent(this.activity, DAccountDetailSearchActivity.class);
            this.activity.intent.putExtra("group", results);
            this.activity.intent.putExtra("cardnumber", this.activity.cardNumberText.getText().toString());

            this.activity.receiptIndex = 0;
            this.activity.startActivity(this.activity.intent);
        } else {
            // Failure opens ErrorActivity with type 60 and results[1] as the message, the same
            // extras DetailSearchTask and ICCardDetailTask use.
            this.activity.intent = new Intent(this.activity, ErrorActivity.class);
            this.activity.intent.putExtra("type", 60);
            this.activity.intent.putExtra("errorContext", results[1]);
            this.activity.startActivity(this.activity.intent);
        }
    }

    @Override
    protected final void onPreExecute() {
        CommonUtils.showProgressDialog(this.activity, this.activity.transactionTask);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
