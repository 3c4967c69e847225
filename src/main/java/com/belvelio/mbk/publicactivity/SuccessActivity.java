/*
 * Shows an operation-succeeded screen whose title and continue label come from the integer "type"
 * extra. Back always returns to FirstActivity. Continue refreshes data for some types. Type 73
 * closes both authorization screens and runs AuthorizationCenterTask. Types 0 to 2 set
 * FirstAccountManagement.mode and run SuccessQueryRunnable on a new thread behind a progress
 * dialog. Type 22 runs BindingCardListTask. Each refresh then cancels and restarts
 * CommonUtils.timer, and other types just finish.
 */
package com.belvelio.mbk.publicactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.accountmanagement.BuffetUnderActivity;
import com.belvelio.mbk.accountmanagement.FirstAccountManagement;
import com.belvelio.mbk.financeofficer.AuthorizationCenterActivity;
import com.belvelio.mbk.financeofficer.AuthorizeTransactionActivity;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 操作成功界面
 */

public class SuccessActivity extends BaseActivity implements View.OnClickListener
{
	TextView titleText;
	Intent intent;
	/**
	 * Defaults to 0 when the extra is missing, so a bare launch shows the password-change success
	 * texts.
	 */
	int type = 0;
	Button goonButton, backButton;
	
	BindingCardListTask secondTask;
	AuthorizationCenterTask  asyncTask;
	SuccessQueryRunnable updateTask;
	
	   SuccessHandler callback = new SuccessHandler(this);

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.transactionanthor_back:
				intent = new Intent(this, FirstActivity.class);
				startActivity(intent);
				finish();
				break;
			
			case R.id.transactionanthor_goon:
				// Type 73 is handled before the main if-chain, so its branch there is empty. The
				// order is: finish both authorization screens, start the refresh task, then reset
				// the timer.
				if(type == 73)
				{
                   if(AuthorizationCenterActivity.instance != null)
			       {			        
				      AuthorizationCenterActivity.instance.finish();
			       }
                  
			            if(AuthorizeTransactionActivity.instance != null)
			            {
				          AuthorizeTransactionActivity.instance.finish();
			            }
			      
				          //刷新信息流程
				          asyncTask = new AuthorizationCenterTask(this);
				          asyncTask.execute(new String[]{});
				          
							// Each refresh path cancels any running timer before resetTimer, so
							// only one timer is active afterwards.
							if(CommonUtils.timer != null)
							{
								CommonUtils.timer.cancel();
							}
				          CommonUtils.resetTimer(this);
				}
                
				
				// Example: type 1 (signing) sets mode 2, shows the progress dialog, then runs the
				// query on a worker thread. This activity is not finished on this path.
				if(type == 0 || type == 1 || type == 2)
				{
		
					FirstAccountManagement.mode = 2;
					CommonUtils.showProgressDialog(this);
					//启动工作线程进行数据查询
		             updateTask = new SuccessQueryRunnable(this);
					// The query runs off the main thread; the progress dialog is shown before the
					// thread starts.
					new Thread(updateTask).start();
					if(CommonUtils.timer != null)
					{
						CommonUtils.timer.cancel();
					}
					CommonUtils.resetTimer(this);
					
				}
				else if(type == 22)
				{
					 secondTask = new BindingCardListTask(this);
					 secondTask.execute(new String[] {});
					if(CommonUtils.timer != null)
					{
						CommonUtils.timer.cancel();
					}
					CommonUtils.resetTimer(this);
				}
				else if(type == 73)
				{
					//已在上面处理
				}
				else
				{
					// Types with no refresh, such as 18, 21 and 28, just close the screen.
					finish();
				}
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.success);
		
		titleText = (TextView) this.findViewById(R.id.erroractivity_Text);
		goonButton = (Button) this.findViewById(R.id.transactionanthor_goon);
		backButton = (Button) this.findViewById(R.id.transactionanthor_back);
		
		goonButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		intent = this.getIntent();
		type = intent.getIntExtra("type", 0);
		
		switch(type)
		{
			case 0:	
				titleText.setText(R.string.modifypasswordsuccess);
				goonButton.setText(R.string.modifypasswordgoon);
				break;
				
			case 1:
				titleText.setText(R.string.signingsuccess);
				goonButton.setText(R.string.signinggoon);
				break;
				
			case 2:
				titleText.setText(R.string.cancelledsuccess);
				goonButton.setText(R.string.cancelledgoon);
				break;
				
			case 18:
				titleText.setText(R.string.bindcardsuccess);
				goonButton.setText(R.string.bindcardgoon);
				
				// Clears the bind-card form held in BuffetUnderActivity's static fields. Each
				// field must already be set, or setText throws NullPointerException.
				BuffetUnderActivity.referenceRateEdit.setText("");
				BuffetUnderActivity.creditNumberEdit.setText("");
				BuffetUnderActivity.periodValidityYearEdit.setText("");
				BuffetUnderActivity.periodValidityMonthEdit.setText("");
				BuffetUnderActivity.searchMoneyEdit.setText("");
				BuffetUnderActivity.sendNumberEdit.setText("");
				break;
				
			case 21:
				titleText.setText(R.string.Registrationsuccess);
				goonButton.setText(R.string.notregistrationsuccess);
				break;
				
			case 22:
				titleText.setText(R.string.supsendaccountsuccess);
				goonButton.setText(R.string.supsendaccountgoom);
				break;
				
			case 28:
				titleText.setText(R.string.modifypasswordsuccess);
				// Type 28 hides back, so continue, which finishes, is the only button left.
				backButton.setVisibility(View.GONE);
				goonButton.setText(R.string.password_keyboard_sure);
				break;
				
			case 73:
				titleText.setText(R.string.caozuochenggong);
				goonButton.setText(R.string.searchresult);
				break;
		}
	}
}
