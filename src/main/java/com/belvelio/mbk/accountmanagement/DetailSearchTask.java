/*
 * Runs the transaction detail query for DetailSerchActivity. AccountDetailXml builds the request
 * from the caller's strings, and BankServiceClient sends it. On the success code, the card number
 * text, the name field and searchParams go to HAccountDetailSearchActivity. Any other code opens
 * the error screen, and a null result only closes the progress dialog.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.request.AccountDetailXml;
import com.belvelio.mbk.tools.CommonUtils;

//交易明细异步查询
final class DetailSearchTask extends AsyncTask {
    final DetailSerchActivity activity;
    String[] results;

    DetailSearchTask(DetailSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String[] args = (String[]) params;
        String str = AccountDetailXml.buildXml(args);
        // Request type number passed to query with the XML body.
        int i = 60;
        this.results = BankServiceClient.query(i, str, activity);
        return "1";
    }

    @Override
    protected final void onCancelled() {
        // Timer and dialog are cleared on cancel too, since onPostExecute is not called after a
        // cancel.
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // 结束activity waiting框
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        // With no result, no screen is opened and the user stays on the search screen.
        if (this.results == null)
            return;

        if (results[0].equals("CSMB010001")) {
            // 成功后，显示明细查询界面，传入账号和名称
            this.activity.intent = new Intent(this.activity, HAccountDetailSearchActivity.class);
            this.activity.intent.putExtra("cardnumber", this.activity.cardNumberText.getText().toString());
            this.activity.intent.putExtra("name", this.activity.currencyEdit.getText().toString());
            // This sends the activity's current searchParams field, not the strings given to
            // execute, so the field should hold the values of this query.
            this.activity.intent.putExtra("searchGroup", this.activity.searchParams);

            this.activity.startActivity(this.activity.intent);
        } else {
            // 不成功时提示错误信息
            this.activity.intent = new Intent(this.activity, ErrorActivity.class);
            this.activity.intent.putExtra("type", 60);
            this.activity.intent.putExtra("errorContext", results[1]);
            this.activity.startActivity(this.activity.intent);
        }
    }

    // doInBackground前，启动activity等待框
    @Override
    protected final void onPreExecute() {
        CommonUtils.showProgressDialog(this.activity, this.activity.depositTask);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
    }
}
