/*
 * Logs in a company user with a mobile number, a login password and a dynamic password. When the
 * reply code matches, it records company login state in CommonUtils and LoginActivity static
 * fields and moves to the next screen. onPreExecute shows the shared progress dialog and
 * doInBackground stores the reply in result. onPostExecute stops the timer, dismisses the dialog
 * and branches first on result[0], then on LoginActivity.loginType.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.financeofficer.FinanceOfficerActivity;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.WelcomeCompanyLoginActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 登录
 *
 */

final class CompanyLoginTask extends AsyncTask<Object, Object, Object>{
	final LoginActivity activity;
	String[] result;
	CompanyLoginTask(LoginActivity act ) {
        activity = act;
    }

    /**
     * 在执行后台任务前调用。
     */
    @Override
    protected final void onPreExecute() { 
    	CommonUtils.showProgress(activity);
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

    	StringBuffer sb = new StringBuffer();
		// Indexes 0, 1 and 2 of the String array params become USER_MOBILE, LOGIN_PWD and
		// DYNAMIC_PWD, each escaped for use as an XML attribute value.
		sb.append("<?xml version='1.0' encoding='UTF-8'?>")
    	.append("<request action=\"company_mobile_login\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\""+ CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo +"\" tradeId=\"" + CommonUtils.generateTradeId() + "\" language=\"" + CommonUtils.language +"\" sign=\"" + CommonUtils.sign+"\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 +"\" USER_MOBILE=\"" + escapeXml(((String[])params)[0])+"\" LOGIN_PWD=\"" + escapeXml(((String[])params)[1])+"\" DYNAMIC_PWD=\"" + escapeXml(((String[])params)[2])+"\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">")
    	.append("</request>");
		
    	// The reply is kept in the field for onPostExecute. The returned "1" is ignored.
    	result = BankServiceClient.query(87, sb.toString(), activity);
		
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
	}

    /**
     * 在doInBackground 执行完成后，onPostExecute 方法将被UI thread 调用 参数为doInBackground返回的值
     */
    @Override
    protected final void onPostExecute(Object re) {
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        CommonUtils.progressDialog.dismiss();
        if(result != null){
        	if(result[0].equals("CSMB010001")){
            	// Marks the company session as logged in and stores login mode 1. It then keeps
            	// the mobile number still shown in companyPhoneEdit and stores result[2] in the
            	// static proxyAddress, so the reply needs at least three entries.
            	CommonUtils.companyLoginStatus = 1;
            	CommonUtils.setLoginMode(activity, 1);
            	CommonUtils.savedCompanyMobile = activity.companyPhoneEdit.getText().toString();
            	LoginActivity.proxyAddress = result[2];
            	// A loginType of 3 or 4 is changed to 6 and leads to FinanceOfficerActivity. Any
            	// other value is left as it is and leads to WelcomeCompanyLoginActivity. Both
            	// paths pass the full reply as "group" and finish the login screen.
            	if(LoginActivity.loginType == 3 || LoginActivity.loginType == 4) {
            		LoginActivity.loginType = 6;
            		activity.intent = new Intent(activity,FinanceOfficerActivity.class);
                	activity.intent.putExtra("group", result);
                	activity.startActivity(activity.intent);
                	activity.finish();
            	} else {
            		activity.intent = new Intent(activity,WelcomeCompanyLoginActivity.class);
                	activity.intent.putExtra("group", result);
                	activity.startActivity(activity.intent);
                	activity.finish();
            	}
        	}else{
				// For any other code, result[1] is shown as the message with result[0] as its
				// code, and the user stays on the login screen.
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
