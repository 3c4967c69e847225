/*
 * Sends a checkUserInfo request with bank card, credential, name, captcha, expiry and query
 * password fields, then routes the user according to the activity's cardMode. onPreExecute shows
 * the shared progress dialog and doInBackground stores the reply in result. onPostExecute
 * dismisses the dialog and stops the timer, then either opens the next screen or shows the error
 * and reloads the captcha for the current mode. execute must be given a String array with at least
 * eight entries.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CaptchaLoader;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 身份验证
 *
 */

final class CheckUserInfoTask extends AsyncTask<Object, Object, Object>{
	final IdentityInformationAuthenticationActivity activity;
	String[] result;
	CheckUserInfoTask(IdentityInformationAuthenticationActivity act ) {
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
		// Indexes 0 to 7 of params map in order to bankCardType, bankCardNo, credentialsType,
		// credentialsNo, name, imgCode, expire and queryPwd. TextUtils.htmlEncode turns quotes,
		// ampersands and angle brackets into entities so they cannot end the attribute. A null
		// entry stays null and string concatenation writes it as the text null.
		sb.append("<?xml version='1.0' encoding='UTF-8'?>")
		.append("<request action=\"checkUserInfo\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\""+ CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo +"\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language +"\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4+"\" bankCardType=\"" + escapeXml(((String[])params)[0]) + "\" bankCardNo=\"" + escapeXml(((String[])params)[1]) + "\" credentialsType=\"" + escapeXml(((String[])params)[2])+"\" credentialsNo=\"" + escapeXml(((String[])params)[3])+"\" name=\"" + escapeXml(((String[])params)[4])+"\" imgCode=\"" + escapeXml(((String[])params)[5])+"\" expire=\"" + escapeXml(((String[])params)[6]) + "\" queryPwd=\"" + escapeXml(((String[])params)[7]) + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">")
		.append("</request>");
    	// Stored in the field for onPostExecute to read. The "1" return value is not used.
    	result = BankServiceClient.query(6, sb.toString(), activity);
		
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
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        if(result != null){
        	if(result[0].equals("CSMB010001")){
        		// In cardMode 1, result[8] goes to AccountVerificationActivity as "type" and the
        		// whole reply as "group", so the reply must hold at least nine entries in that
        		// mode. Any other mode opens MobileBankRegistActivity with no extras.
        		if(activity.cardMode == 1) {
        			activity.intent = new Intent(activity,AccountVerificationActivity.class);
                	activity.intent.putExtra("type", result[8]);
                	activity.intent.putExtra("group", result);
                	activity.startActivity(activity.intent);
        		} else {
        			activity.intent = new Intent(activity,MobileBankRegistActivity.class);
                	activity.startActivity(activity.intent);
        		}
        		
        	}else{
        		CommonUtils.showError(activity, result[1], result[0]);
        		// After an error a new captcha image is loaded into the view for the current mode:
        		// imgCodeView for mode 1 and creditCaptchaView otherwise. The next attempt then
        		// shows a new image.
        		if(activity.cardMode == 1) {
        			CaptchaLoader loader = new CaptchaLoader(activity, activity.imgCodeView);
       			 	loader.loadCaptcha();
        		} else {
        			CaptchaLoader loader = new CaptchaLoader(activity, activity.creditCaptchaView);
       			 	loader.loadCaptcha();
        		}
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
