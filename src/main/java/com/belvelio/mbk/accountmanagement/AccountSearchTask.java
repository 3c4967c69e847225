/*
 * Runs the account query (request code 13) off the UI thread and, on success, opens the screen
 * chosen by the activity's actionType. onPreExecute shows the shared progress dialog and
 * doInBackground fills results through BankServiceClient. onPostExecute or onCancelled then closes
 * that dialog and cancels the shared CommonUtils.timer. results is written on the worker thread
 * and read only in onPostExecute, after the work has finished.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.QueryAccountXml;
import com.belvelio.mbk.tools.CommonUtils;

final class AccountSearchTask extends AsyncTask<Object, Object, Object> {

    AccountSearchTask(FirstAccountManagement firstAccountManagement) {

        activity = firstAccountManagement;
    }

    protected final Object doInBackground(Object params[]) {
        String userId = CommonUtils.savedPersonalMobile;
        // results holds the response code at index 0 and a message at index 1, as read in
        // onPostExecute.
        results = BankServiceClient.query(13, QueryAccountXml.buildXml(), activity);
        // The return value is not read; onPostExecute works from results instead.
        return "1";
    }

    protected final void onCancelled() {
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
    }

    protected final void onPostExecute(Object obj) {
    	
    	CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        
        // A null result ends here, with the dialog already closed and no error shown.
        if (results==null) {
            return;
        }
        
        // Only the code "CSMB010001" counts as success. An actionType equal to neither
        // "accountserch" nor "zhanghuguashi" opens nothing.
        if (results[0].equals("CSMB010001")) {
        	if (activity.actionType.equals("accountserch")){
        		  activity.intent=new Intent(activity,AccountSearchActivity.class);
                  activity.startActivity(activity.intent);		
        	}else if (activity.actionType.equals("zhanghuguashi")){
        		activity.intent=new Intent(activity,ZhangHuGuaShiActivity.class);
                activity.startActivity(activity.intent);
        	}
        }else {
            // Any other code is passed, together with its message, to CommonUtils.showError.
            CommonUtils.showError(activity, results[1], results[0]);
        }
    }

    protected final void onPreExecute() {
        CommonUtils.showProgressDialog(activity, activity.accountSearchTask);
    }

    protected final void onProgressUpdate(Object values[]) {
    }

    String results[];
    final FirstAccountManagement activity;
}
