/*
 * Runs the identity information query (request code 4) off the UI thread and, on success, opens
 * SelfCancellationActivity; any other code goes to CommonUtils.showError. The request argument
 * depends on CommonUtils.authFlag. The shared progress dialog and timer are closed in
 * onPostExecute and in onCancelled.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.IdentityInfoXml;
import com.belvelio.mbk.tools.CommonUtils;

final class SelfCancellationTask extends AsyncTask<Object, Object, Object> {

    SelfCancellationTask(FirstAccountManagement firstAccountManagement) {

        activity = firstAccountManagement;
    }

    protected final Object doInBackground(Object params[]) {

        // The login's registration type "1" sends "1"; any other value sends "2", as at login.
        if(CommonUtils.authFlag.equals("1")){
        	results = BankServiceClient.query(4, IdentityInfoXml.buildXml("1"),activity);
        }else{
        	results = BankServiceClient.query(4, IdentityInfoXml.buildXml("2"),activity);
        }
        
        // The return value is not used; onPostExecute reads results instead.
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
        // A null result closes the dialog and shows nothing.
        if (results != null){
        	// Only "CSMB010001" counts as success.
        	if (results[0].equals("CSMB010001")) {
                activity.intent = new Intent(activity, SelfCancellationActivity.class);
                activity.startActivity(activity.intent);
            }else{
            	CommonUtils.showError(activity, results[1], results[0]);
            }
        }
    }

    protected final void onProgressUpdate(Object values[]) {
    }

    protected final void onPreExecute() {

        // The dialog opens before the worker runs and is passed the task stored in
        // activity.selfCancellationTask.
        CommonUtils.showProgressDialog(activity, activity.selfCancellationTask);
    }

    final FirstAccountManagement activity;
    String[] results;
    
}
