/*
 * Requests the city branch lookup (action city_websitFind, query type 45) in the background. On
 * success it opens LookMapActivity with the location array held in FirstActivity.sharedGroup. The
 * request body uses only shared CommonUtils fields, and the reply is kept in result between
 * doInBackground and onPostExecute. The loading dialog shown first can be cancelled by the user.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.netserch.LookMapActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class LookMapTask extends AsyncTask {
    final FirstActivity activity;
    String[] result;

    LookMapTask(FirstActivity firstActivity) {
        super();
        activity = firstActivity;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        String buffer = new StringBuffer().append("<?xml version='1.0' encoding='UTF-8'?>").append("<request action=\"city_websitFind\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.newTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">").append("</request>").toString();
        result = BankServiceClient.query(45, buffer, activity);
        return "1";
    }

    /**
     * Runs in place of onPostExecute after a cancel, so the timer and loading dialog still get
     * closed.
     */
    @Override
    protected final void onCancelled() {
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    @Override
    protected final void onPostExecute(Object object) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        if (result != null) {
            if (result[0].equals("CSMB010001")) {
                activity.intent = new Intent(activity, LookMapActivity.class);
                // sharedGroup travels under "loc". NetSearchCallback replaces it only when a
                // location result's third element is "161"; otherwise it keeps whatever it held
                // before.
                activity.intent.putExtra("loc", FirstActivity.sharedGroup);
                activity.startActivity(activity.intent);
            } else {
                CommonUtils.showErrorDialog(activity, result[1], result[0]);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        // The cancelable dialog is linked to the activity's syncTask field.
        CommonUtils.showCancelableLoading(activity, activity.syncTask);
    }

    @Override
    protected final void onProgressUpdate(Object... objects) {
    }
}
