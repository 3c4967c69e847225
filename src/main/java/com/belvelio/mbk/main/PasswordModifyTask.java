/*
 * Submits the first-login password change that EditPasswordXml builds from activity.passwordPair,
 * then acts on the reply on the UI thread. When the code matches, it marks the personal login,
 * opens WelcomeActicity, and finishes the static LoginActivity instance if one exists as well as
 * this activity. Otherwise it clears the three password fields and opens ErrorActivity with the
 * reply's text.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.request.EditPasswordXml;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 首次登陆修改密码
 */

final class PasswordModifyTask extends AsyncTask<Object, Object, Object>{
	
	final FirstLoginModifyPasswordActivity activity;
	String[] result;
	PasswordModifyTask(FirstLoginModifyPasswordActivity act ) {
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
		
    	// The input is read from the activity's passwordPair, not from params, so passwordPair
    	// must be set before execute.
    	result = BankServiceClient.query(28, EditPasswordXml.buildXml(activity.passwordPair), activity);
		
    	return "1";
    }
    
    @Override
	protected final void onCancelled() {   //当异步任务被取消的时候会调用onCancelled方法，但前提是你在之前调用了cancel方法
	}

    /**
     * 在doInBackground 执行完成后，onPostExecute 方法将被UI thread 调用 参数为doInBackground返回的值
     */
    @Override
    protected final void onPostExecute(Object result) {
        // The parameter named result is only the "1" from doInBackground and hides the field, so
        // the reply is read as this.result.
        CommonUtils.progressDialog.dismiss();
        if (CommonUtils.timeoutTimer != null) {
            CommonUtils.timeoutTimer.cancel();
        }
        if(this.result != null){
        	if(this.result[0].equals("CSMB010001")){
            	CommonUtils.loginStatus = 1;
            	activity.intent = new Intent(activity,WelcomeActicity.class);
            	// group has five entries. All are null except index 3, which is an empty string,
            	// and the array is passed to WelcomeActicity as "group".
            	String[] group = new String[5];
            	group[3] = "";
            	activity.intent.putExtra("group", group);
            	activity.startActivity(activity.intent);
            	if(LoginActivity.instance != null) {
            		LoginActivity.instance.finish();
            	}
            	activity.finish();
        	}else{
        		activity.intent = new Intent(activity,ErrorActivity.class);
            	// The type passed is 28, the same number this task gave to
            	// BankServiceClient.query, and errorContext carries result[1]. All three fields
            	// are cleared before the error screen opens, so every password has to be typed
            	// again.
            	activity.intent.putExtra("type", 28);
            	activity.intent.putExtra("errorContext", this.result[1]);
            	activity.oldPasswordEdit.setText("");
            	activity.newPasswordEdit.setText("");
            	activity.confirmPasswordEdit.setText("");
            	activity.startActivity(activity.intent);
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
