/*
 * Submits the password change as request type 28, built from the activity's passwords array,
 * behind a loading dialog. On the success code it opens SuccessActivity and finishes the password
 * screen. Otherwise it clears all three password fields and opens ErrorActivity with the server's
 * message, keeping the password screen open.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.publicactivity.SuccessActivity;
import com.belvelio.mbk.request.EditPasswordXml;
import com.belvelio.mbk.tools.CommonUtils;

final class ModifyPasswordTask extends AsyncTask {
    String[] result;
    final ModifyPasswordActivity activity;

    ModifyPasswordTask(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        result = BankServiceClient.query(28, EditPasswordXml.buildXml(activity.passwords), activity);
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
                activity.intent = new Intent(activity, SuccessActivity.class);
                activity.intent.putExtra("type", 28);
                activity.startActivity(activity.intent);
                activity.finish();
                // The return stops the failure branch below from also running.
                return;
            }
            activity.intent = new Intent(activity, ErrorActivity.class);
            activity.intent.putExtra("type", 28);
            activity.intent.putExtra("errorContext", this.result[1]);
            // The fields are cleared before ErrorActivity starts, so going back to this screen
            // shows empty inputs.
            activity.oldPasswordEdit.setText("");
            activity.newPasswordEdit.setText("");
            activity.confirmPasswordEdit.setText("");
            activity.startActivity(activity.intent);
        }
    }

    @Override
    protected void onPreExecute() {
        CommonUtils.showLoadingDialog(activity);
    }
}
