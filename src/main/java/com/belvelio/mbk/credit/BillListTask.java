/*
 * Requests the first page of issued bills for CreditActivity, with pageNo fixed at 1 and pageSize
 * at 10, as an out_accountBill query 30. On success it opens AlreadyQueryActivity without extras,
 * so the reply array itself is not forwarded and only its code and message are read here. Like the
 * other tasks, it closes the shared loading and progress dialogs both on completion and on
 * cancellation.
 */
package com.belvelio.mbk.credit;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class BillListTask extends AsyncTask {
	String[] results;
	final CreditActivity activity; 
			
	BillListTask(CreditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... groups) {
		// The groups argument is ignored; paging is fixed inside the XML.
		StringBuffer xml = (new StringBuffer())
	        .append("<?xml version='1.0' encoding='UTF-8'?>")
	        .append("<request action=\"out_accountBill\" version=\"" +CommonUtils.version+"\" terminalModel=\""+CommonUtils.terminalModel+
	        		"\" terminalOs=\""+CommonUtils.terminalOs +
	        "\" terminalPhysicalNo=\""+CommonUtils.terminalPhysicalNo+"\" tradeId=\""+CommonUtils.getTradeId()+"\" sign=\""+CommonUtils.sign +
	        "\" language=\""+CommonUtils.language+
	        "\" itemCode1=\""+CommonUtils.itemCode1+
	        "\" itemCode2=\""+CommonUtils.itemCode2+
	        "\" itemCode3=\""+CommonUtils.itemCode3+
	        "\" itemCode4=\""+CommonUtils.itemCode4+
	        "\" pageNo=\"1"+
	        "\" pageSize=\"10"+
	        "\" clientVersion=\""+CommonUtils.clientVersion+"\" ip=\""+CommonUtils.ip+"\">")
   			.append("</request>");
	// results stays null when the query yields null, and onPostExecute then does nothing beyond
	// closing the dialogs.
	results = BankServiceClient.query(30,xml.toString(),activity);
	return "1";
	}

	@Override
	protected final void onCancelled() {
		if(CommonUtils.progressDialog!=null){
        	CommonUtils.progressDialog.cancel();
        }
		CommonUtils.loadingDialog.dismiss();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CommonUtils.loadingDialog.dismiss();
		if(CommonUtils.progressDialog!=null){
        	CommonUtils.progressDialog.cancel();
        }
        if(results!=null){
        	// Only code CSMB010001 opens the bill list; any other code shows slot 1 as the message
        	// with slot 0 as the code.
        	if(results[0].equals("CSMB010001")){
	    		activity.intent = new Intent(activity,AlreadyQueryActivity.class);
	    		activity.startActivity(activity.intent);
        	}
        	else{
        		CommonUtils.showError(activity, results[1],results[0]);
        	}
        }
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
	}
	
	@Override
	protected final void onPreExecute(){
		// activity.billListTask must be assigned before execute, as CreditActivity does.
		CommonUtils.showProgress(activity,activity.billListTask);
	}
}
