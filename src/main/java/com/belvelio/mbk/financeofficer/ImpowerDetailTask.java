/*
 * Fetches the detail of one transaction. doInBackground builds an Impower_Detail request XML from
 * the CommonUtils terminal fields plus params[0] and params[1], sends it as query 72 and stores
 * the reply on the activity's detailResult. onPostExecute then opens AnthorizedActivity with the
 * activity's type and that reply, or shows an error dialog.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class ImpowerDetailTask extends AsyncTask {
	final AuthorizeTransactionActivity activity;
	ImpowerDetailTask(AuthorizeTransactionActivity activity){
		this.activity=activity;
	}
	@Override
	protected void onCancelled() {
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();
		CommonUtils.progressDialog.dismiss();
		
	}

	// 转义 XML 属性值，null 保持不变
	private static String escapeXml(String value) {
		// htmlEncode turns quotes, ampersands and angle brackets into entities, so a caller value
		// cannot end the attribute early. A null passes through and is written as the text "null"
		// when concatenated.
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	@Override
	protected  Object doInBackground(Object... params) {

		String[] myParams = (String[]) params;

		StringBuffer sb = new StringBuffer();
    	// The XML is assembled by hand. Only TRAN_FLOW and TRAN_CODE go through escapeXml; the
    	// CommonUtils fields are inserted as they are.
    	sb.append("<?xml version='1.0' encoding='UTF-8'?>");
    	sb.append("<request action=\"Impower_Detail\" version=\""
  					     + CommonUtils.version + "\" terminalModel=\""
  					     + CommonUtils.terminalModel + "\" terminalOs=\""
  					     + CommonUtils.terminalOs
  					     + "\" terminalPhysicalNo=\""
  					     + CommonUtils.terminalPhysicalNo + "\" tradeId=\""
  					     + CommonUtils.generateTradeId() + "\" sign=\""
  					     + CommonUtils.sign + "\" language=\""
  					     + CommonUtils.language + "\" itemCode1=\""
  					     + CommonUtils.itemCode1 + "\" itemCode2=\""
  					     + CommonUtils.itemCode2 + "\" itemCode3=\""
  					     + CommonUtils.itemCode3 + "\" itemCode4=\""
  					     + CommonUtils.itemCode4 + "\" " );
  					 // TransactionItemClickListener supplies params[0] from the tapped record's
  					 // text3 and params[1] from its text7.
  					 sb.append("TRAN_FLOW=\""+escapeXml(myParams[0])+"\" ");
  					     sb.append("TRAN_CODE=\""+escapeXml(myParams[1])+"\" ");
  					     sb.append("clientVersion=\""
  					     + CommonUtils.clientVersion + "\" ip=\""
  					     + CommonUtils.ip + "\">");
  					     sb.append("</request>");
  			// The reply is kept on the activity rather than in a task field, so onPostExecute
  			// reads activity.detailResult.
  			activity.detailResult = BankServiceClient.query(72,sb.toString(),activity);

		return "1";
	}

	@Override
	protected void onPostExecute(Object result) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();
		if (activity.detailResult != null) {
			if (activity.detailResult[0].equals("CSMB010001")) { //成功
				
				activity.anthorizedIntent = new Intent(activity,AnthorizedActivity.class);
				activity.anthorizedIntent.putExtra("type", activity.type);
				activity.anthorizedIntent.putExtra("initResult", activity.detailResult);
				activity.startActivity(activity.anthorizedIntent);
			} else {
				CommonUtils.showErrorDialog(activity, activity.detailResult[1],activity.detailResult[0]);
			}
		}

	}

	@Override
	protected void onPreExecute() {
		// The dialog is tied to activity.detailTask, which TransactionItemClickListener sets
		// before calling execute.
		CommonUtils.showProgressDialog(activity, activity.detailTask);
		
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		
	}

}
