/*
 * Queries electronic cash transaction details for a card. doInBackground builds the request XML
 * from static CommonUtils session fields plus six caller values and sends it. onPostExecute opens
 * ICCardDetailSearchActivity or the error screen, depending on the response code. Unlike the other
 * detail tasks, it clears the card number and name fields after each completion, including when no
 * result came back.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.tools.CommonUtils;

//电子现金交易明细查询异步TASK
final class ICCardDetailTask extends AsyncTask {
    final DetailSerchActivity activity;
    String[] results;

    ICCardDetailTask(DetailSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // execute must receive at least six strings in this order: card number, sub currency type,
        // interval, page number, page size, action flag.
        String[] args = (String[]) params;

        StringBuffer stringbuffer = new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>")
        .append("<request action=\"icCardDetail\"").append(" version=\"")
        .append(CommonUtils.version).append("\"").append(" terminalModel=\"").append(CommonUtils.terminalModel)
        .append("\"").append(" terminalOs=\"").append(CommonUtils.terminalOs).append("\"")
        .append(" terminalPhysicalNo=\"").append(CommonUtils.terminalPhysicalNo).append("\"")
        .append(" tradeId=\"").append(CommonUtils.newTradeId()).append("\"").append(" sign=\"")
        .append(CommonUtils.sign).append("\"").append(" language=\"")
        .append(CommonUtils.language).append("\"").append(" itemCode1=\"")
        .append(CommonUtils.itemCode1).append("\"").append(" itemCode2=\"")
        .append(CommonUtils.itemCode2).append("\"").append(" itemCode3=\"")
        .append(CommonUtils.itemCode3).append("\"").append(" itemCode4=\"")
        .append(CommonUtils.itemCode4).append("\"")
        .append(" cardNo=\"").append(args[0]).append("\"")
        .append(" subCryType=\"").append(args[1]).append("\"")
        .append(" interval=\"").append(args[2]).append("\"")
        .append(" pageNo=\"").append(args[3]).append("\"")
        .append(" pageSize=\"").append(args[4]).append("\"")
        .append(" actionFlag=\"").append(args[5]).append("\"")
        .append(" clientVersion=\"").append(CommonUtils.clientVersion).append("\"")
        .append(" ip=\"").append(CommonUtils.ip).append("\">");
        stringbuffer.append("</request>");

        String str = stringbuffer.toString();
        // Request type number passed to query with the XML.
        int i = 91;

        results = BankServiceClient.query(i, str, activity);
        return "1";
    }

    @Override
    protected final void onCancelled() {
        // Cancelling clears the timer and dialog but, unlike completion, leaves the input fields
        // as they are.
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
        // A null result skips navigation but still falls through to clear the inputs below.
        if (this.results != null) {
            if (results[0].equals("CSMB010001")) {
                this.activity.intent = new Intent(this.activity, ICCardDetailSearchActivity.class);
                // The field texts are copied into the intent before the clearing below, so the
                // next screen still gets them.
                this.activity.intent.putExtra("cardnumber", this.activity.cardNumberText.getText().toString());
                this.activity.intent.putExtra("name", this.activity.currencyEdit.getText().toString());
                this.activity.intent.putExtra("searchGroup", this.activity.searchParams);

                this.activity.startActivity(this.activity.intent);
            } else {
                this.activity.intent = new Intent(this.activity, ErrorActivity.class);
                this.activity.intent.putExtra("type", 60);
                this.activity.intent.putExtra("errorContext", results[1]);
                this.activity.startActivity(this.activity.intent);
            }
        }

        // 清除输入项
        this.activity.cardNumberText.setText("");
        // This runs after startActivity, so the search fields are empty when the user returns.
        this.activity.currencyEdit.setText("");
    }

    @Override
    protected final void onPreExecute() {
        CommonUtils.showProgressDialog(this.activity, this.activity.electronicCashTask);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
