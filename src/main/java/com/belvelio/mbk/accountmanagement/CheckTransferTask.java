/*
 * Fetches the cards bound to the saved personal mobile number with request type 20. It then
 * decides whether the card in the activity's group array may go on to ZhangHuGuaShiActivity. On
 * the success code it looks for group[0] in the parsed card list. Any match starts that activity
 * with the card number and name as extras; no match shows a fixed message. Other codes show the
 * server's error.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.CardLossStatusParser;
import com.belvelio.mbk.request.BindingCardListXml;
import com.belvelio.mbk.tools.CommonUtils;

final class CheckTransferTask extends AsyncTask {
    String[] result;
    final ICCardDetailActivity activity;

    CheckTransferTask(ICCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The reply is stored in the field because the value returned from doInBackground is not
        // used.
        result = BankServiceClient.query(20, BindingCardListXml.buildXml(CommonUtils.savedPersonalMobile), activity);
        return "1";
    }

    @Override
    protected void onCancelled() {
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
    }

    @Override
    protected void onPostExecute(Object result) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        if (this.result != null) {
            if (this.result[0].equals("CSMB010001")) {
                activity.intent = new Intent(activity, ZhangHuGuaShiActivity.class);
                // Count the returned cards that match this card
                for (int i = 0; i < CardLossStatusParser.cardInfos.size(); i++) {
                    if (activity.group[0].equals(CardLossStatusParser.cardInfos.get(i).getCardNumber())) {
                        // selectedIndex serves as a match counter here. Only whether it is
                        // non-zero matters below.
                        activity.selectedIndex++;
                    }
                }
                if (activity.selectedIndex != 0) {
                    // group[1] is sent as the card number when non-empty, otherwise group[0];
                    // group[3] is always sent as the name.
                    if (activity.group[1].equals("")) {
                        activity.intent.putExtra("cardNumber", activity.group[0]);
                        activity.intent.putExtra("cardName", activity.group[3]);
                    } else {
                        activity.intent.putExtra("cardNumber", activity.group[1]);
                        activity.intent.putExtra("cardName", activity.group[3]);
                    }
                    activity.startActivity(activity.intent);
                } else {
                    CommonUtils.showMessage(activity, R.string.gaizhanghubunengguashi);
                }
            } else {
                CommonUtils.showErrorDialog(activity, this.result[1], this.result[0]);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        CommonUtils.showProgressDialog(activity, activity.transferConfirmTask);
    }
}
