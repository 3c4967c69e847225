/*
 * Fetches the transaction details of one bill for AlreadyQueryActivity. doInBackground builds an
 * out_accountBill_detail XML request from the CommonUtils session fields and three parameters
 * (bill month, begin index and count), sends it as query 31 and stores the reply. onPostExecute
 * closes the dialogs, then either opens AlreadyQuerySecondActivity with the reply as "group" and
 * the activity's position, or shows the error.
 */
package com.belvelio.mbk.credit;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class BillDetailTask extends AsyncTask {
	String[] results;
	final AlreadyQueryActivity activity; 
			
	BillDetailTask(AlreadyQueryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... groups) {
		// A String[] passed to execute becomes the varargs array itself, so this cast works;
		// separate String arguments would arrive as an Object[] and throw ClassCastException.
		String[] params = (String[]) groups;
		
		StringBuffer xml = (new StringBuffer())
	        .append("<?xml version='1.0' encoding='UTF-8'?>")
	        .append("<request action=\"out_accountBill_detail\" version=\"" +CommonUtils.version+"\" terminalModel=\""+CommonUtils.terminalModel+
	        		"\" terminalOs=\""+CommonUtils.terminalOs +
	        "\" terminalPhysicalNo=\""+CommonUtils.terminalPhysicalNo+"\" tradeId=\""+CommonUtils.getTradeId()+"\" sign=\""+CommonUtils.sign +
	        "\" language=\""+CommonUtils.language+
	        "\" itemCode1=\""+CommonUtils.itemCode1+
	        "\" itemCode2=\""+CommonUtils.itemCode2+
	        "\" itemCode3=\""+CommonUtils.itemCode3+
	        "\" itemCode4=\""+CommonUtils.itemCode4+
	        "\" billMouth=\""+params[0]+
	        "\" begin=\""+params[1]+
	        "\" count=\""+params[2]+
	        "\" clientVersion=\""+CommonUtils.clientVersion+"\" ip=\""+CommonUtils.ip+"\">")
   			.append("</request>");
	// A null reply leaves results null, and onPostExecute then only closes the dialogs.
	results = BankServiceClient.query(31,xml.toString(),activity);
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
        	if(results[0].equals("CSMB010001")){
        		activity.intent = new Intent(activity,AlreadyQuerySecondActivity.class);
    			activity.intent.putExtra("group", results);
    			// position was stored on the activity by the row's click listener before execute.
    			activity.intent.putExtra("position", activity.position);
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
		// activity.queryHelper must already refer to this task, which the click listener ensures
		// by assigning it before execute.
		CommonUtils.showProgress(activity,activity.queryHelper);
	}
}
