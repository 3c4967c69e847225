/*
 * Logs in a personal user with a mobile number, a phone bank password and a validation code, then
 * routes by flags in the reply. onPreExecute shows the progress dialog and doInBackground stores
 * the reply. For a matching code, onPostExecute saves login data in CommonUtils and LoginActivity
 * static fields and then either starts a follow-up LoginTask or opens FirstActivity. For any other
 * code it clears the inputs, may show a captcha, and shows the error. needCaptcha is cleared on
 * the matching code and set when an error reply has "0" at result[7].
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CaptchaLoader;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 登录
 *
 */

final class PersonalLoginTask extends AsyncTask<Object, Object, Object>{
	final LoginActivity activity;
	String[] result;
	PersonalLoginTask(LoginActivity act ) {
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
		// Indexes 0, 1 and 2 of the String array params become mobileNo, phoneBankPwd and
		// validateCode, each escaped for use as an XML attribute value.
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
    	.append("<request action=\"personal_login\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\""+ CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo +"\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language +"\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 +"\" mobileNo=\"" + escapeXml(((String[])params)[0])+"\" phoneBankPwd=\"" + escapeXml(((String[])params)[1])+"\" validateCode=\"" + escapeXml(((String[])params)[2])+"\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">")
    	.append("</request>");
		
    	// The reply is kept in the field for onPostExecute. The returned "1" is ignored.
    	result = BankServiceClient.query(8, sb.toString(), activity);
		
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
        		// On success, result[4] becomes the customer name, result[6] the auth flag, and the
        		// whole array is kept as the proxy addresses; result must hold at least seven
        		// entries.
        		CommonUtils.setLoginMode(activity, 0);
            	CommonUtils.authFlag = result[6];
            	CommonUtils.customerName = result[4];
            	CommonUtils.savedPersonalMobile = LoginActivity.mobileNumber;
            	LoginActivity.proxyAddresses = result;
            	
            	// The condition reduces to result[2] equal to "1" and result[5] being "0" or "1".
            	// For example, result[2]="1" with result[5]="1" takes this branch. result[2]="1"
            	// with result[5]="2", or result[2]="0", goes to FirstActivity instead.
            	if((result[5].equals("0") && result[2].equals("1")) ||(result[5].equals("1")&& result[2].equals("1"))){
            		// A result[6] of "1" passes "1" to LoginTask and any other value passes "2".
            		// Both paths set zero to 1 and keep the new task in registTask.
            		if(result[6].equals("1")){
            			activity.zero = 1;
            			activity.registTask = new LoginTask(activity);
    	    	      	activity.registTask.execute(new String[]{"1"});
    	    	      	 // An existing timer is cancelled before startTimeout is called, so the
    	    	      	 // follow-up request gets a new timeout instead of this task's.
    	    	      	 if(CommonUtils.timeoutTimer != null){
    	    	        	CommonUtils.timeoutTimer.cancel();
    	    	        	CommonUtils.startTimeout(activity);
    	    	        }else{
    	    	        	CommonUtils.startTimeout(activity);
    	    	        }
            		}else{
            			activity.zero = 1;
            			activity.registTask = new LoginTask(activity);
    	    	      	activity.registTask.execute(new String[]{"2"});
    	    	      	 if(CommonUtils.timeoutTimer != null){
    	    	        	CommonUtils.timeoutTimer.cancel();
    	    	        	CommonUtils.startTimeout(activity);
    	    	        }else{
    	    	        	CommonUtils.startTimeout(activity);
    	    	        }
            		}
            	}else{
            		
                	// Marks the personal login and opens FirstActivity with toGoType and the full
                	// reply, then sets loginType to 5 and finishes the login screen.
                	CommonUtils.loginStatus = 1;

                	activity.intent = new Intent(activity,FirstActivity.class);
                	activity.intent.putExtra("togotype",LoginActivity.toGoType);
                	activity.intent.putExtra("group", result);
                	activity.startActivity(activity.intent);
                	LoginActivity.loginType = 5;
                	activity.finish();
            	}
            	// Runs after either branch, so a matching code always turns the captcha
            	// requirement off.
            	CommonUtils.needCaptcha = false;
        	}else{
        		// For CSMB060002 the static phoneNumberEdit is also cleared, while other error
        		// codes keep the number. In both cases a "0" at result[7] reveals msgLayout, sets
        		// needCaptcha and loads a captcha into msgImage, so an error reply needs at least
        		// eight entries.
        		if(result[0].equals("CSMB060002")){
        			if (result[7] != null && result[7].equals("0")) {
        				activity.msgLayout.setVisibility(View.VISIBLE);
        				CommonUtils.needCaptcha = true;
        				CaptchaLoader loader = new CaptchaLoader(activity, activity.msgImage);
   			 		loader.loadCaptcha();
    				}
        			LoginActivity.phoneNumberEdit.setText("");
        		} else {
        			if (result[7] != null && result[7].equals("0")) {
        				activity.msgLayout.setVisibility(View.VISIBLE);
        				CommonUtils.needCaptcha = true;
        				CaptchaLoader loader = new CaptchaLoader(activity, activity.msgImage);
   			 		loader.loadCaptcha();
        			}
        		}
				// In every error case the password and the validation code are cleared before the
				// message is shown.
				activity.passwordEdit.setText("");
				activity.msgEdit.setText("");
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
