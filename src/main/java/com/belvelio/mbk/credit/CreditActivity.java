/*
 * Offers four credit card functions: account inquiry, issued bills, unissued bills and repayment.
 * Each entry applies the same gate: a company session gets a message, a missing login opens
 * LoginActivity with type 0, and otherwise the matching task starts. The task is stored in its
 * field before execute because each task's onPreExecute reads that field back. The tasks also
 * overwrite the shared intent field when they navigate on success.
 */
package com.belvelio.mbk.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.LoginActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class CreditActivity extends BaseActivity implements View.OnClickListener{
	
	Button homeButton;
	RelativeLayout accountInquiryLayout, alreadyQueryLayout, notQueryLayout, backToCreditLayout;
	
	Intent intent;
	/**
	 * Each task field is read back by that task's onPreExecute, so its assignment must come before
	 * execute.
	 */
	AccountInquiryTask accountInquiryTask;
	BillListTask billListTask;
	NotOutBillTask notQueryTask;
	CreditCardQueryTask backToCreditTask;
	
	String title;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.credit_home:
				// Home only finishes this screen, returning to whatever started it.
				finish();
				break;
			case R.id.credit_accountinquiry:
				// A company session blocks every entry with a message; the order matters, since the company
				// check comes before the login check.
				if(CommonUtils.companyLoginStatus==1){
				   CommonUtils.showMessage(CreditActivity.this, R.string.qingqiehuangeren);
				   return;
				}
				else if(CommonUtils.loginStatus==0){
					intent = new Intent(CreditActivity.this,LoginActivity.class);
					CommonUtils.loginType=0;
					intent.putExtra("type", CommonUtils.loginType);
		    	   	startActivity(intent);
				}else{
					accountInquiryTask = new AccountInquiryTask(CreditActivity.this);
					// The empty array is passed only to satisfy execute; AccountInquiryTask
					// ignores its arguments.
					accountInquiryTask.execute(new String[0]);
					// execute runs onPreExecute on this thread before returning, so the task's own
					// showProgress call comes first; the leftover progressDialog is then cancelled
					// and showProgress is called again.
					if(CommonUtils.progressDialog!=null){
			        	CommonUtils.progressDialog.cancel();
			        }
					CommonUtils.showProgress(CreditActivity.this);
				}
				break;
			case R.id.transfermoney_already_query:
				if(CommonUtils.companyLoginStatus==1){
				   CommonUtils.showMessage(CreditActivity.this, R.string.qingqiehuangeren);
				   return;
				}
				else if(CommonUtils.loginStatus==0){
					intent = new Intent(CreditActivity.this,LoginActivity.class);
					CommonUtils.loginType=0;
					intent.putExtra("type", CommonUtils.loginType);
		    	   	startActivity(intent);
				}else{
					billListTask = new BillListTask(CreditActivity.this);
					billListTask.execute(new String[0]);
					if(CommonUtils.progressDialog!=null){
			        	CommonUtils.progressDialog.cancel();
			        }
					CommonUtils.showProgress(CreditActivity.this);
				}
				break;
			case R.id.transfermoney_not_query:
				if(CommonUtils.companyLoginStatus==1){
				   CommonUtils.showMessage(CreditActivity.this, R.string.qingqiehuangeren);
				   return;
				}
				else if(CommonUtils.loginStatus==0){
					intent = new Intent(CreditActivity.this,LoginActivity.class);
					CommonUtils.loginType=0;
					intent.putExtra("type", CommonUtils.loginType);
		    	   	startActivity(intent);
				}else{
					// The begin index "1" and count "10" go to NotOutBillTask as its paging
					// parameters.
					String[] groups = new String[2];
					groups[0] = "1";
					groups[1] = "10";
					notQueryTask = new NotOutBillTask(CreditActivity.this);
					notQueryTask.execute(groups);
					if(CommonUtils.progressDialog!=null){
			        	CommonUtils.progressDialog.cancel();
			        }
					CommonUtils.showProgress(CreditActivity.this);
				}
				break;
			case R.id.transfermoney_backtocreditcard:
				if(CommonUtils.companyLoginStatus==1){
				   CommonUtils.showMessage(CreditActivity.this, R.string.qingqiehuangeren);
				   return;
				}
				else if(CommonUtils.loginStatus==0){
					intent = new Intent(CreditActivity.this,LoginActivity.class);
					CommonUtils.loginType=0;
					intent.putExtra("type", CommonUtils.loginType);
		    	   	startActivity(intent);
				}else{
					// Same sequence as the other entries: store the task, execute, then reset the
					// progress dialog.
					backToCreditTask = new CreditCardQueryTask(CreditActivity.this);
					backToCreditTask.execute(new String[0]);
					if(CommonUtils.progressDialog!=null){
			        	CommonUtils.progressDialog.cancel();
			        }
					CommonUtils.showProgress(CreditActivity.this);
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.credit);
		homeButton = (Button)findViewById(R.id.credit_home);
		accountInquiryLayout = (RelativeLayout)findViewById(R.id.credit_accountinquiry);
		alreadyQueryLayout = (RelativeLayout)findViewById(R.id.transfermoney_already_query);
		notQueryLayout = (RelativeLayout)findViewById(R.id.transfermoney_not_query);
		backToCreditLayout = (RelativeLayout)findViewById(R.id.transfermoney_backtocreditcard);
		homeButton.setOnClickListener(this);
		accountInquiryLayout.setOnClickListener(this);
		alreadyQueryLayout.setOnClickListener(this);
		notQueryLayout.setOnClickListener(this);
		backToCreditLayout.setOnClickListener(this);
		title = CommonUtils.getLocalString(this, R.string.credit_class_huanbenhangcreditcard);
	}
}
