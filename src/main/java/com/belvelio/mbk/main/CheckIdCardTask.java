/*
 * Sends a checkIdCard XML request built from an ID type, an ID number and an SMS code, then acts
 * on the reply on the UI thread. onPreExecute first cancels the activity's verifyTask.
 * doInBackground builds the request and stores the reply array in the result field. onPostExecute
 * reads that field, dismisses the shared progress dialog and timeout timer, and then either opens
 * FirstLoginModifyPasswordActivity or shows the reply's error text.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 证件验证
 *
 */

final class CheckIdCardTask extends AsyncTask<Object, Object, Object>{
	final InformationVerificationActivity activity;
	String[] result;
	CheckIdCardTask(InformationVerificationActivity act ) {
        activity = act;
    }

    /**
     * 在执行后台任务前调用。
     */
    @Override
    protected final void onPreExecute() { 
    	// Stops the activity's verifyTask through CommonUtils.cancelTask before this request is
    	// sent.
    	CommonUtils.cancelTask(activity, activity.verifyTask);
    	
    } 

    /**
     * 在后台线程中发送请求。
     * @param params：表示这个任务在执行的时候可以接受多个参数
     * @return
     * 将该方法的运算结果传递给onPostExecute()
     * 
     */
    @Override
    protected final Object doInBackground(Object... params) {

    	// params is cast to String[], so execute must be given a String array with at least three
    	// entries. Indexes 0, 1 and 2 become idType, idNo and smsCode, each passed through
    	// escapeXml. Every other attribute comes from static fields of CommonUtils.
    	StringBuffer sb = new StringBuffer();
		sb.append("<?xml version='1.0' encoding='UTF-8'?>")
    	.append("<request action=\"checkIdCard\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\""+ CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo +"\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language +"\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 +"\" idType=\"" + escapeXml(((String[])params)[0])+"\" idNo=\"" + escapeXml(((String[])params)[1])+"\" smsCode=\"" + escapeXml(((String[])params)[2])+"\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">")
    	.append("</request>");
		
    	// The reply is kept in the field, not returned, because onPostExecute reads the field. The
    	// constant "1" returned below is never looked at.
    	result = BankServiceClient.query(55, sb.toString(), activity);
		
    	return "1";
    }

    /**
     * 转义用户输入，使其可安全放入XML属性值中
     */
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
    
    @Override
	protected final void onCancelled() {   //当异步任务被取消的时候会调用onCancelled方法，但前提是你在之前调用了cancel方法
    	// On cancellation the shared timer is stopped and the shared dialog closed, the same
    	// cleanup onPostExecute does.
    	if(CommonUtils.timeoutTimer != null){
        	CommonUtils.timeoutTimer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
	}

    /**
     * 在doInBackground 执行完成后，onPostExecute 方法将被UI thread 调用 参数为doInBackground返回的值
     */
    @Override
    protected final void onPostExecute(Object re) {
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        // A null reply changes nothing on screen. Otherwise result[0] is the reply code and
        // result[1] the message passed to showError.
        if(result != null){
        	if(result[0].equals("CSMB010001")){

        		// Finishing this activity after starting the next one keeps it from staying behind
        		// the password screen.
        		activity.intent = new Intent(activity,FirstLoginModifyPasswordActivity.class);
        		activity.startActivity(activity.intent);
        		activity.finish();
        	}else{
        		CommonUtils.showError(activity, result[1], result[0]);
        	}
        }
    }
    
    /**
     * 该方法会在调用publishProgress时触发，该方法的参数是可变长参数
     */
    @Override
    protected final void onProgressUpdate(Object... values) {

    }
}
