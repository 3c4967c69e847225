/*
 * Fetches the account list for DetailSerchActivity using AccountListXml and BankServiceClient. On
 * the success code, it calls one of the activity's loaders, chosen by accountType; otherwise it
 * shows the server's message and code. The loaders run only after the progress dialog has been
 * dismissed.
 */
package com.belvelio.mbk.accountmanagement;

import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.AccountListXml;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 账户列表查询异步task
 */
final class SearchResultTask extends AsyncTask {
    final DetailSerchActivity activity;

    /** 响应结果：[0] 返回码，[1] 错误信息 */
    String[] results;

    SearchResultTask(DetailSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String[] args = (String[]) params;
        // Request type number passed to query with the XML body.
        int i = 33;
        String str = AccountListXml.buildXml(args);

        this.results = BankServiceClient.query(i, str, activity);
        return "1";
    }

    @Override
    protected final void onCancelled() {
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
        if (results[0].equals("CSMB010001")) {
            // An accountType other than 0, 1 or 2 calls no loader even after success.
            if (this.activity.accountType == 0) {
                this.activity.loadReceiptList();
            } else if (this.activity.accountType == 1) {
                this.activity.loadAccountList();
            } else if (this.activity.accountType == 2){
                this.activity.loadCurrencyList();
            }
        } else {
            // showError takes the message first and the code second.
            CommonUtils.showError(this.activity, results[1], results[0]);
        }
    }

    @Override
    protected final void onPreExecute() {
        CommonUtils.showProgressDialog(this.activity, this.activity.accountTask);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
