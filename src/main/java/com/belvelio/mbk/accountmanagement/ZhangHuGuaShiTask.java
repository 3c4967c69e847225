/*
 * Sends a BindingCardListXml request built from CommonUtils.savedPersonalMobile (request code 20)
 * in the background. It opens ZhangHuGuaShiActivity when the query succeeds and
 * CardLossStatusParser.cardInfos has entries. An empty list shows the notbingdingcardlist message
 * instead, and any other response code goes to CommonUtils.showError.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.CardLossStatusParser;
import com.belvelio.mbk.request.BindingCardListXml;
import com.belvelio.mbk.tools.CommonUtils;

final class ZhangHuGuaShiTask extends AsyncTask<Object, Object, Object> {

    ZhangHuGuaShiTask(FirstAccountManagement firstAccountManagement) {

        activity = firstAccountManagement;
    }

    protected final Object doInBackground(Object params[]) {
        results = BankServiceClient.query(20, BindingCardListXml.buildXml(CommonUtils.savedPersonalMobile), activity);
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
        
        // On a null result the dialog is already closed and nothing is shown.
        if (results==null) {
            return;
        }
        
        if (results[0].equals("CSMB010001")) {
        	// cardInfos is read here, after the query; a success with zero entries stops at the
        	// message.
        	if(CardLossStatusParser.cardInfos.size() == 0){
        		CommonUtils.showMessage(activity, R.string.notbingdingcardlist);
            }else {
	                  activity.intent=new Intent(activity,ZhangHuGuaShiActivity.class);
	                  activity.startActivity(activity.intent);
            }
        }else {
            CommonUtils.showError(activity, results[1], results[0]);
        }
    }

    protected final void onPreExecute() {
        // The dialog is given the task held in activity.accountTransferTask.
        CommonUtils.showProgressDialog(activity, activity.accountTransferTask);
    }

    protected final void onProgressUpdate(Object values[]) {
    }

    String results[];
    final FirstAccountManagement activity;
}
