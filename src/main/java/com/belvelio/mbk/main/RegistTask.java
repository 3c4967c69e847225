/*
 * Registers the user for mobile banking (action regist, query type 7) in the background, using the
 * mobile number, phone-banking password and mobile code passed in as three strings. onPreExecute
 * shows the loading dialog. doInBackground escapes the inputs, builds the XML and keeps the reply
 * in result. onPostExecute closes the dialog and timer, then either reports success through the
 * activity's own dialog or shows the server's error.
 */
package com.belvelio.mbk.main;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class RegistTask extends AsyncTask {
    final MobileBankRegistActivity activity;
    String[] result;

    RegistTask(MobileBankRegistActivity mobileBankRegistActivity) {
        super();
        activity = mobileBankRegistActivity;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // Each value goes into an XML attribute, so it is HTML-escaped first. objects must be a
        // String[] of at least three strings, ordered as mobile number, password and mobile code.
        String itemCode1 = TextUtils.htmlEncode(((String[])objects)[0]);
        String itemCode2 = TextUtils.htmlEncode(((String[])objects)[1]);
        String itemCode3 = TextUtils.htmlEncode(((String[])objects)[2]);
        String buffer = new StringBuffer().append("<?xml version='1.0' encoding='UTF-8'?>").append("<request action=\"regist\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.newTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" mobileNo=\"" + itemCode1 + "\" phoneBankPwd=\"" + itemCode2 + "\" mobileCode=\"" + itemCode3 + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">").append("</request>").toString();
        result = BankServiceClient.query(7, buffer, activity);
        return "1";
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object object) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        if (result != null) {
            if (result[0].equals("CSMB010001")) {
                // The untrimmed field text is saved here; ConfirmClickListener later writes a
                // trimmed copy into the same field.
                CommonUtils.savedPersonalMobile = activity.mobileEdit.getText().toString();
                // Success uses the activity's own showErrorDialog with the success text and code,
                // while failure uses CommonUtils.showErrorDialog.
                activity.showErrorDialog(activity, CommonUtils.getString(activity, R.string.regist_success), result[0]);
            } else {
                CommonUtils.showErrorDialog(activity, result[1], result[0]);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        CommonUtils.showLoading(activity);
    }

    @Override
    protected final void onProgressUpdate(Object... objects) {
    }
}
