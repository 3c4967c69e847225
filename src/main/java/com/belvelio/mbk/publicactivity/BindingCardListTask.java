/*
 * Fetches the list of bound cards for the saved personal mobile number and, on success, refreshes
 * the card-loss screen's grid. The work follows the AsyncTask order: the dialog opens in
 * onPreExecute, the query runs in doInBackground, and onPostExecute checks the reply code. It then
 * reads the static CardLossStatusParser.cardInfos list and the static grid and adapter of
 * ZhangHuGuaShiActivity, so those must be set up before this task finishes.
 */
package com.belvelio.mbk.publicactivity;

import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.accountmanagement.ZhangHuGuaShiActivity;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.CardLossStatusParser;
import com.belvelio.mbk.request.BindingCardListXml;
import com.belvelio.mbk.tools.CommonUtils;

final class BindingCardListTask extends AsyncTask {
	final SuccessActivity activity;

	BindingCardListTask(SuccessActivity successActivity) {
		activity = successActivity;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
	   String aXml = BindingCardListXml.buildXml(CommonUtils.savedPersonalMobile);
	   // Stores the reply array, return code first and message second, for onPostExecute.
	   result = BankServiceClient.query(20,aXml,activity);

		return "1";
	}

	@Override
	protected final void onCancelled() {
		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}
		CommonUtils.progressDialog.dismiss();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		CommonUtils.progressDialog.dismiss();		
		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}	
		if (result != null) {
		     if (result[0].equals("CSMB010001")) {
		    	 // An empty card list gives a "no bound cards" message and keeps this screen open;
		    	 // otherwise the grid is re-bound and this screen closes.
		    	 if(CardLossStatusParser.cardInfos.size() == 0){
		    		   CommonUtils.showMessage(this.activity,
		    		    		R.string.notbingdingcardlist); 
		    	 }else{
		    		    ZhangHuGuaShiActivity.gridView.setAdapter(ZhangHuGuaShiActivity.adapter);
		    	        ZhangHuGuaShiActivity.adapter.notifyDataSetChanged();
				        activity.finish();
		    	 }
		     }else{
		    	 CommonUtils.showError(this.activity,
				    		result[1],result[0]);
		     }				
			
		}
	}

	@Override
	protected final void onPreExecute() {
		// The dialog is linked to secondTask, unlike AuthorizationCenterTask, which uses
		// asyncTask.
		CommonUtils.showTaskProgressDialog(activity, activity.secondTask);
	}

	@Override
	protected final void onProgressUpdate(Object values[]) {
	}

	String[] result;
}
