/*
 * Loads the credential-type list for the identity screen and fills the activity's parallel name
 * and code arrays. doInBackground sends the XML that IdentityInfoXml builds from params[0].
 * onPostExecute then reads the items from the static SimpleItemListParser.items, not from result,
 * so that list must be filled by the time it runs. In mode 1 the first name is shown in
 * cardTypeEdit. In other modes it is shown in creditCardTypeEdit, defaultType is set, and a
 * captcha is loaded once while enabled is true.
 */
package com.belvelio.mbk.main;

import android.os.AsyncTask;

import com.belvelio.mbk.model.PairRecord;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.SimpleItemListParser;
import com.belvelio.mbk.request.IdentityInfoXml;
import com.belvelio.mbk.tools.CaptchaLoader;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 身份验证加载证件类型
 *
 */

final class IdentityInfoLoadTask extends AsyncTask<Object, Object, Object>{
	final IdentityInformationAuthenticationActivity activity;
	String[] result;
	IdentityInfoLoadTask(IdentityInformationAuthenticationActivity act ) {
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
		
    	// Only the first entry of the String array params is used.
    	result = BankServiceClient.query(4, IdentityInfoXml.buildXml(((String[])params)[0]),activity);
		
    	return "1";
    }
    
    @Override
	protected final void onCancelled() {   //当异步任务被取消的时候会调用onCancelled方法，但前提是你在之前调用了cancel方法
    	// Cancellation stops the shared timer and closes the shared progress dialog.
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
        
        if(result != null){
        	// A matching code with no items leaves both arrays empty. Any other code shows
        	// result[1] as the error text.
        	if(result[0].equals("CSMB010001")){
        		if(activity.cardMode == 1) {
        			// Both arrays are sized from the same list, so the name at index i matches the
        			// code at index i. The option click listener later reads both arrays at the
        			// selected index.
        			activity.cardTypeNames = new String[SimpleItemListParser.items.size()];
            		activity.cardTypeCodes = new String[SimpleItemListParser.items.size()];

            		for(int i = 0; i<activity.cardTypeNames.length; i++){
            			PairRecord item = new PairRecord();
            			// Every element of the list must be a PairRecord, or this cast throws
            			// ClassCastException.
            			item = (PairRecord) SimpleItemListParser.items.get(i);
            			activity.cardTypeNames[i] = item.getName();
            			activity.cardTypeCodes[i] = item.getCode();
            		}
            		// An empty item list leaves the field as it is, as the other branch does. In
            		// this branch defaultType is not set, unlike the other branch.
            		if (activity.cardTypeNames.length > 0) {
            			activity.cardTypeEdit.setText(activity.cardTypeNames[0]);
            		}
        		} else {
        			activity.cardTypeNames = new String[SimpleItemListParser.items.size()];
            		activity.cardTypeCodes = new String[SimpleItemListParser.items.size()];

            		for(int i = 0; i<activity.cardTypeNames.length; i++){
            			PairRecord item = new PairRecord();
            			item = (PairRecord) SimpleItemListParser.items.get(i);
            			activity.cardTypeNames[i] = item.getName();
            			activity.cardTypeCodes[i] = item.getCode();
            			// Example: with items A and B, the field ends up showing A and defaultType
            			// holds A's code, whatever the number of items.
            			activity.creditCardTypeEdit.setText(activity.cardTypeNames[0]);
            			activity.defaultType = activity.cardTypeCodes[0];
            		}
            		
            		// enabled works as a one-shot flag. The captcha is fetched only on the first
            		// successful load while it is true, and clearing it stops later loads from
            		// fetching another image.
            		if(activity.enabled == true) {
            			CaptchaLoader loader = new CaptchaLoader(activity, activity.creditCaptchaView);
            			loader.loadCaptcha();
            			activity.enabled = false;
            		}
        		}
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
