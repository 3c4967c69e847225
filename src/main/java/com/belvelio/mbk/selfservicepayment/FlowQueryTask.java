/*
 * Fetches one page of recharge history for SelfservicePhonePaymentDetailActivity. doInBackground
 * sends a type 104 request carrying the escaped query type, start position and page number, with a
 * new trade id for each call, and stores the reply. onPostExecute then shows the grid with the
 * activity's adapter2 on success, or shows a message otherwise. The progress dialog opened in
 * onPreExecute is closed both on completion and on cancel.
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class FlowQueryTask extends AsyncTask<String, Void, String> {
    final SelfservicePhonePaymentDetailActivity activity;
    String[] result;

    FlowQueryTask(SelfservicePhonePaymentDetailActivity activity) {
        this.activity = activity;
    }

    protected final String doInBackground(String... params) {
        StringBuffer requestXml = new StringBuffer();
        requestXml.append("<?xml version='1.0' encoding='UTF-8'?>");
        // params[0] is the query type, params[1] the starting position and params[2] the page
        // number.
        requestXml.append("<request action=\"recharge_flow_query\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" language=\"" + CommonUtils.language + "\" sign=\"" + CommonUtils.sign + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" queryType=\"" + xmlAttr(params[0]) + "\" beginPos=\"" + xmlAttr(params[1]) + "\" pageNum=\"" + xmlAttr(params[2]) + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        requestXml.append("</request>");
        // The reply is stored in a field. A null reply leaves the screen unchanged apart from
        // closing the dialog.
        this.result = BankServiceClient.query(104, requestXml.toString(), this.activity);
        return "1";
    }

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
                this.activity.gridView.setVisibility(View.VISIBLE);
                // The grid stays hidden until a reply succeeds. Setting the adapter makes the grid
                // rebuild its rows from that adapter, and the empty-state text is hidden at the
                // same time.
                this.activity.gridView.setAdapter(this.activity.adapter2);
                this.activity.nodataTxt.setVisibility(View.GONE);
            } else {
                // Any reply code other than the success code shows the yijiazai message and leaves
                // the grid as it was.
                CommonUtils.showMessage(this.activity, R.string.yijiazai);
            }
        }
    }

    protected final void onCancelled() {
        // On cancel the shared pending request is cancelled and the dialog closed, so neither
        // outlives the task.
        if (CommonUtils.pendingRequest != null) {
            CommonUtils.pendingRequest.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    protected final void onProgressUpdate(Void... values) {
    }

    protected final void onPreExecute() {
        // The activity's paymentDetailTask is passed to showProgress together with the activity.
        CommonUtils.showProgress(this.activity, this.activity.paymentDetailTask);
    }
}
