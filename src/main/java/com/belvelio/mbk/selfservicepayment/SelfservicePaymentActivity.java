/*
 * Acts as the self-service payment menu, with four entries: self-service payment, its payment
 * records, phone top-up and its records. Every entry first requires that no company session is
 * active and that the user is logged in, and otherwise redirects to LoginActivity. The two payment
 * entries also check a feature switch in ParamCache, and self-service payment also checks the
 * opening status. An entry that passes either opens a detail activity or starts a background task
 * behind the shared progress dialog, and runPaymentQuery starts PhoneRegionTask the same way.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.heabk.mbk.R;
import com.belvelio.mbk.main.LoginActivity;
import com.belvelio.mbk.netserch.ApplicationBELVELIO;
import com.belvelio.mbk.parser.ApplicationStatus;
import com.belvelio.mbk.parser.ParamCache;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class SelfservicePaymentActivity extends BaseActivity implements View.OnClickListener{
	
	Button homeButton;
	RelativeLayout selfServiceLayout,paymentDetailLayout,phonePayLayout,phonePaymentDetailLayout;
	Intent intent;
	ProjectLoadTask selfServiceTask;
	RechargeSetQueryTask phonePayTask;
	PhoneRegionTask paymentInfoTask;
	ApplicationBELVELIO app;
	/**
	 * Public static fields are reached through the class, not an instance, and nothing in this
	 * file assigns them.
	 */
	public static String[] paymentNames;    	 
	public static String sharedPhone;
	public static String sharedAmount;
	public static String sharedProductCode;
	public static String sharedAddress;
	public static String sharedPriceTagFlag;
	
	private LocationClient locationClient;
	/**
	 * Resource strings used as keys into ParamCache.cache, where a cached value of "0" turns the
	 * matching entry off.
	 */
	String classCode,phonePayCode;
	String[] optionNames = null;
	String[] optionCodes = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selfservicepayment);
		
		homeButton = (Button)findViewById(R.id.selfservicepayment_home);
		selfServiceLayout = (RelativeLayout)findViewById(R.id.selfservicepayment_selfservicepayment);
		paymentDetailLayout = (RelativeLayout)findViewById(R.id.transfermoney_paymentdetail);
		phonePayLayout = (RelativeLayout)findViewById(R.id.selfservicepayment_phonepay);
		phonePaymentDetailLayout = (RelativeLayout)findViewById(R.id.transfermoney_phonepaymentdetail);
		
		homeButton.setOnClickListener(this);
		selfServiceLayout.setOnClickListener(this);
		paymentDetailLayout.setOnClickListener(this);
		phonePayLayout.setOnClickListener(this);
		phonePaymentDetailLayout.setOnClickListener(this);
		
		app = ApplicationBELVELIO.getInstance();
		// Reuses the application's LocationClient instead of creating one here.
		locationClient = app.locationClient;
		
		classCode = CommonUtils.getResourceString(this, R.string.selfservicepayment_class_zzjf);
		phonePayCode = CommonUtils.getResourceString(this, R.string.selfservicepayment_phonepay_text1);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.selfservicepayment_home:
			finish();
			break;
		case R.id.selfservicepayment_selfservicepayment:
			// Checks run in order: opening status "2", the feature switch, a company session, then
			// login. Each failed check shows a message and stops.
			if(ApplicationStatus.current.openStatus.equals("2")){
				CommonUtils.showMessage(this, R.string.shangweikaitong); return;
			}
			
			// ParamCache.cache must hold a String under classCode; "0" blocks the entry and any
			// other value lets it through.
			if(((String)ParamCache.cache.get(classCode)).equals("0")){
				CommonUtils.showMessage(this, R.string.gaigongnengzanweikaifang); return;
			}
		
		    // A companyLoginStatus of 1 stops here with a message. A loginStatus of 0 opens
		    // LoginActivity with loginType set to 0 and passed as the "type" extra, and nothing
		    // further runs; every other entry uses the same pair of checks.
		    if(CommonUtils.companyLoginStatus == 1){
		    	CommonUtils.showMessage(this, R.string.qingqiehuangeren); return;}
		    if (CommonUtils.loginStatus == 0)
    		{
		    	intent = new Intent(this, LoginActivity.class); 
	        	CommonUtils.loginType = 0; 
	        	intent.putExtra("type", CommonUtils.loginType);
	        	startActivity(intent);
	        	return;
	        }
			selfServiceTask = new ProjectLoadTask(this);
			// ProjectLoadTask is given an empty parameter array.
			selfServiceTask.execute(new String[0]);
			if (CommonUtils.progressDialog != null) 
			{ 
			   CommonUtils.progressDialog.cancel(); 
			}
			CommonUtils.showProgressDialog(this);
			break;
		case R.id.transfermoney_paymentdetail:
			if(CommonUtils.companyLoginStatus == 1){
	    		CommonUtils.showMessage(this, R.string.qingqiehuangeren); return;}
	    	if (CommonUtils.loginStatus == 0)
    		{
				intent = new Intent(this, LoginActivity.class); 
	        	CommonUtils.loginType = 0; 
	        	intent.putExtra("type", CommonUtils.loginType);
	        	startActivity(intent);
	        	return;
	        }
			
			//运行缴费记录查询
			intent = new Intent(this, PaymentDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.selfservicepayment_phonepay:
			// Phone top-up checks its own switch under phonePayCode, and unlike self-service
			// payment it does not check the opening status.
			if(((String)ParamCache.cache.get(phonePayCode)).equals("0")){
				CommonUtils.showMessage(this, R.string.gaigongnengzanweikaifang); return;
			}
			
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(this, R.string.qingqiehuangeren); return;}
			if (CommonUtils.loginStatus == 0)
    		{
				intent = new Intent(this, LoginActivity.class); 
	        	CommonUtils.loginType = 0; 
	        	intent.putExtra("type", CommonUtils.loginType);
	        	startActivity(intent);
	        	return;
	        }
			// Only index 0 is set, to an empty string; indexes 1 and 2 stay null.
			String[] paymentsQueryParams = new String[3];
			paymentsQueryParams[0] = "";
			phonePayTask = new RechargeSetQueryTask(this);
			phonePayTask.execute(paymentsQueryParams);
			if (CommonUtils.progressDialog != null) 
			{ 
			   CommonUtils.progressDialog.cancel(); 
			}
			CommonUtils.showProgressDialog(this);
			break;
		case R.id.transfermoney_phonepaymentdetail:
			if(CommonUtils.companyLoginStatus == 1){
	    		CommonUtils.showMessage(this, R.string.qingqiehuangeren); return;}
	    	if (CommonUtils.loginStatus == 0)
    		{
		    	intent = new Intent(this, LoginActivity.class); 
	        	CommonUtils.loginType = 0; 
	        	intent.putExtra("type", CommonUtils.loginType);
	        	startActivity(intent);
	        	return;
	        }
			intent = new Intent(this, SelfservicePhonePaymentDetailActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Starts PhoneRegionTask with the caller's parameters and replaces any progress dialog that is
	 * showing with a new one.
	 */
	public final void runPaymentQuery(String[] params)
	{
		paymentInfoTask = new PhoneRegionTask(this);
		paymentInfoTask.execute(params);
		if (CommonUtils.progressDialog != null) 
		{ 
		   CommonUtils.progressDialog.cancel(); 
		}
		CommonUtils.showProgressDialog(this);
	}
}
