/*
 * Checks an account's withdrawal password with the bank service off the UI thread, then routes the
 * user on the answer. onPreExecute shows the shared loading dialog. doInBackground builds a
 * checkWithdrawalPwd XML request from the account number and password passed in, and keeps the
 * reply in result. onPostExecute closes the dialog and timer, then opens registration on success
 * or shows the server's error.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class AccountVerificationTask extends AsyncTask {
    final AccountVerificationActivity activity;
    String[] result;

    AccountVerificationTask(AccountVerificationActivity accountVerificationActivity) {
        super();
        activity = accountVerificationActivity;
    }

    protected final Object doInBackground(Object... objects) {
        // Both inputs are HTML-escaped because they are spliced into XML attribute values, where a
        // raw quote or ampersand would break the request. The cast works only when execute is
        // given a String[] itself, holding the account number first and the password second.
        String itemCode0 = TextUtils.htmlEncode(((String[]) objects)[0]);
        String itemCode1 = TextUtils.htmlEncode(((String[]) objects)[1]);
        // Every other attribute comes from shared CommonUtils state, and newTradeId is called once
        // per request.
        String buffer = new StringBuffer().append("<?xml version='1.0' encoding='UTF-8'?>").append("<request action=\"checkWithdrawalPwd\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.newTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" accountNo=\"" + itemCode0 + "\" password=\"" + itemCode1 + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">").append("</request>").toString();
        // Query type 53 selects this call in BankServiceClient; result is read later on the UI
        // thread.
        result = BankServiceClient.query(53, buffer, activity);
        return "1";
    }

    protected final void onCancelled() {
    }

    protected final void onPostExecute(Object object) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        // A null reply skips both branches, so nothing more happens after the dialog closes.
        if (result != null) {
            // On any other code, the reply's second element and its code are handed to the shared
            // error dialog.
            if (result[0].equals("CSMB010001")) {
                activity.intent = new Intent(activity, MobileBankRegistActivity.class);
                activity.startActivity(activity.intent);
                activity.finish();
            } else {
                CommonUtils.showErrorDialog(activity, result[1], result[0]);
            }
        }
    }

    protected final void onPreExecute() {
        CommonUtils.showLoading(activity);
    }

    protected final void onProgressUpdate(Object... objects) {
    }
}
