/*
 * Loads one page of payment history in the background. doInBackground builds a costfeeDetailsQuery
 * XML request from CommonUtils terminal and session values plus the passed query type, start
 * position and page count, then sends it through BankServiceClient. On a reply code of CSMB010001,
 * onPostExecute shows the grid, sets the activity's adapter on it and hides the no-data text. Any
 * other code shows a fixed message, and a null reply changes nothing. The shared progress dialog
 * and timer are closed on completion and on cancellation.
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;
import android.view.View;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class PaymentDetailQueryTask extends AsyncTask {
	final PaymentDetailActivity activity;
	String[] results;
	
	PaymentDetailQueryTask(PaymentDetailActivity activity) {
		this.activity = activity;
	}
	protected final Object doInBackground(Object[] params) {
		// params must hold at least three strings, in this order: queryType, beginPos and pageNum.
		String[] config = (String[])params;
		StringBuffer stringBuffer = new StringBuffer();
		results = BankServiceClient.query(94, stringBuffer.append("<?xml version='1.0' encoding='UTF-8'?>")
				.append("<request action=\"costfeeDetailsQuery\" version=\""+ CommonUtils.version
							  +"\" terminalModel=\""+ CommonUtils.terminalModel 
							  +"\" terminalOs=\""+ CommonUtils.terminalOs 
							  +"\" terminalPhysicalNo=\""+ CommonUtils.terminalPhysicalNo 
							  +"\" tradeId=\""+ CommonUtils.generateTradeId()
							  +"\" language=\""+ CommonUtils.language 
							  +"\" sign=\""+ CommonUtils.sign 
							  +"\" itemCode1=\""+ CommonUtils.itemCode1 
							  +"\" itemCode2=\""+ CommonUtils.itemCode2 
							  +"\" itemCode3=\""+ CommonUtils.itemCode3 
							  +"\" itemCode4=\""+ CommonUtils.itemCode4 
							  +"\" queryType=\""+ config[0] 
							  +"\" beginPos=\""+ config[1] 
							  +"\" pageNum=\""+ config[2] 
							  +"\" clientVersion=\""+ CommonUtils.clientVersion 
							  +"\" ip=\""+ CommonUtils.ip 
							  +"\">")
		 				.append("</request>").toString(), activity);
	    return "1";
	}

	protected final void onCancelled() {
		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}
	    CommonUtils.progressDialog.dismiss();
	}
	
	protected final void onPostExecute(Object result) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}
	    if (results != null) {
	    	if (results[0].equals("CSMB010001")) {
	    		activity.gridView.setVisibility(View.VISIBLE);
	    		// Setting the adapter makes the grid call its getCount, which appends the newly
	    		// parsed page if the activity's scrollPosition flag is set.
	    		activity.gridView.setAdapter(activity.adapter);
	    	    activity.noDataText.setVisibility(View.GONE);
			} else {
				CommonUtils.showMessage(activity, R.string.yijiazai);
			}
	    }
	}

	@Override
	protected final void onPreExecute() {
		CommonUtils.showProgressDialog(activity, activity.loadTask);	
	}


	protected final void onProgressUpdate(Object[] values) {
	}


}
