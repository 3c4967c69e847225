/*
 * Fetches the list of cards bound to CommonUtils.savedPersonalMobile and, on a successful reply,
 * decides whether the account shown by AccountDetailActivity may proceed to ZhangHuGuaShiActivity.
 * onPostExecute compares activity.groupData[3] with the card numbers in
 * CardLossStatusParser.cardInfos and counts matches in activity.pageIndex. A nonzero count opens
 * the next screen; zero shows a refusal message.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.CardLossStatusParser;
import com.belvelio.mbk.request.BindingCardListXml;
import com.belvelio.mbk.tools.CommonUtils;

// 查询可挂失账户列表，当前账户在列表中时进入挂失页面
final class AccountTransferCheckTask extends android.os.AsyncTask {
    final AccountDetailActivity activity;

    String[] result;

    AccountTransferCheckTask(AccountDetailActivity ac) {
        activity = ac;
    }

    /**
     * The request carries only the saved mobile number; the reply code and message land in result
     * for onPostExecute.
     */
    protected final Object doInBackground(Object... params) {

        String newReq = BindingCardListXml
                .buildXml(CommonUtils.savedPersonalMobile);
        result = BankServiceClient.query(20, newReq, activity);
        return "1";
    }

    protected final void onCancelled() {
        if (CommonUtils.loadingTimer != null) {
            CommonUtils.loadingTimer.cancel();
        }
        CommonUtils.loadingDialog.dismiss();
    }

    protected final void onPostExecute(Object obj) {
        CommonUtils.loadingDialog.dismiss();
        if (CommonUtils.loadingTimer != null) {
            CommonUtils.loadingTimer.cancel();
        }
        if (result != null) {
            String replyCode = result[0];
            if (replyCode.equals("CSMB010001")) {
                activity.intent = new Intent(activity,
                        ZhangHuGuaShiActivity.class);

                // Each entry whose card number equals groupData[3] adds one to activity.pageIndex;
                // for example, one match makes the count 1 and the screen opens.
                for (int i = 0; i < CardLossStatusParser.cardInfos.size(); i++) {
                    if ((activity.groupData[3])
                            .equals(CardLossStatusParser.cardInfos.get(i)
                                    .getCardNumber())) {
                        activity.pageIndex = activity.pageIndex + 1;
                    }
                }
                if (activity.pageIndex != 0) {
                    // An empty groupData[2] sends the number from groupData[3] as cardNumber;
                    // otherwise groupData[2] is sent. groupData[6] is the card name in both cases.
                    if (activity.groupData[2].equals("")) {
                        activity.intent.putExtra("cardNumber",
                                activity.groupData[3]);
                        activity.intent.putExtra("cardName",
                                activity.groupData[6]);
                    } else {
                        activity.intent.putExtra("cardNumber",
                                activity.groupData[2]);
                        activity.intent.putExtra("cardName",
                                activity.groupData[6]);
                    }
                    activity.startActivity(activity.intent);
                    return;
                }
                CommonUtils.showDialog(activity, R.string.gaizhanghubunengguashi);

                return;
            }
            // Any other reply code shows the server message from result[1]; a null reply shows
            // nothing.
            CommonUtils.showErrorDialog(activity, result[1], replyCode);
        }
    }

    protected final void onPreExecute() {
        CommonUtils.showProgress(activity, activity.freezeTask);
    }

    protected final void onProgressUpdate(Object values[]) {
    }
}
