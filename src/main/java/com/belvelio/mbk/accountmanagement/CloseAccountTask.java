/*
 * Sends the self-cancellation request as type 27 behind a loading dialog. The request is a single
 * XML element. Its attributes are the shared terminal and session values from CommonUtils plus
 * four user fields from the activity's extraValues. On the success code the activity's own dialog
 * shows the cancellation message; any other code shows the server's error.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Context;
import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class CloseAccountTask extends AsyncTask {
    String[] result;
    final SelfCancellationActivity activity;

    CloseAccountTask(SelfCancellationActivity activity) {
        this.activity = activity;
    }

    // Escapes characters that would break out of an XML attribute value
    private static String escapeXml(String value) {
        // A null input returns null, which the string concatenation then writes into the attribute
        // as the text "null".
        if (value == null) {
            return null;
        }
        // & is replaced first; otherwise the & inside each new entity would be escaped again, so
        // "<" would turn into "&amp;lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    @Override
    protected Object doInBackground(Object... params) {
        // extraValues must be set before execute. Indexes 0 to 3 hold the mobile number, the
        // message code, the id type and the id number. SubmitCancellationListener fills the array
        // just before it starts this task.
        String[] fields = activity.extraValues;
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
        // Only the four user fields go through escapeXml; the CommonUtils values are inserted
        // unchanged. Example: an idNo of a"b is sent as a&quot;b.
        buffer.append("<request action=\"closs_account\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" mobileNo=\"" + escapeXml(fields[0]) + "\" msgCode=\"" + escapeXml(fields[1]) + "\" idType=\"" + escapeXml(fields[2]) + "\" idNo=\"" + escapeXml(fields[3]) + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        buffer.append("</request>");
        result = BankServiceClient.query(27, buffer.toString(), activity);
        return "1";
    }

    @Override
    protected void onCancelled() {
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
                activity.showErrorDialog(activity, "", CommonUtils.getString((Context) activity, R.string.selfcancellation_annul));
            } else {
                CommonUtils.showErrorDialog(activity, this.result[1], this.result[0]);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        CommonUtils.showLoadingDialog(activity);
    }
}
