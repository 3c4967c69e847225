/*
 * Shows one signed account, taken from FirstAccountManagement.accountList at the "group" index,
 * with a masked card number, mobile, start amount and a start and end time. Back finishes the
 * screen, home opens FirstActivity, and modify hands the same index to DongZhangTongZhiActivity in
 * mode 0. Surrender opens a dialog whose confirm button gets a ConfirmDismissListener bound to
 * this activity. queryAccount builds a request from the account's fields, runs a SubmitTask and
 * restarts the shared CommonUtils timer.
 */
package com.belvelio.mbk.accountmanagement;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.SignedAccount;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class DongQuerySinAccountListYesActivity extends BaseActivity implements View.OnClickListener{

	Button backButton,homeButton,modifyButton,surrenderButton;
	TextView cardNumberLabel,cardNumberText,mobileText,starMoneyText,startDateText,endDateText;
	
	Intent intent;
	/**
	 * Set to the live screen in onCreate, so code holding only the class can reach the running
	 * instance.
	 */
	public static DongQuerySinAccountListYesActivity instance;
	
	/**
	 * Index into FirstAccountManagement.accountList from the "group" extra, 0 when the extra is
	 * absent; the modify action passes it on unchanged.
	 */
	int groupIndex;
	
	SignedAccount accountInfo;
	
	/**
	 * Localised unit labels, read in onCreate and placed after the hour, minute and second parts
	 * of the stored six-digit times.
	 */
	String hourUnit;
	String minuteUnit;
	String secondUnit;
	Dialog dialog;
	
	SubmitTask queryTask;
	/**
	 * Ten slots, filled by queryAccount just before queryTask is created with this activity.
	 */
	String[] requestParams;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dongquerysinaccountlistyes_back: //点击返回上个页面
			this.finish();
			break;
		case R.id.dongquerysinaccountlistyes_home: //点击回首页
			intent = new Intent(DongQuerySinAccountListYesActivity.this, FirstActivity.class);
			startActivity(intent);
			break;
		case R.id.dongquery_modify: //点击修改
			// Mode 0 makes the form load the same accountList entry for editing, and this screen
			// finishes rather than staying behind the form.
			intent = new Intent(DongQuerySinAccountListYesActivity.this, DongZhangTongZhiActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("group", groupIndex);
			startActivity(intent);
			this.finish();
			break;
		case R.id.dongquery_surrender: //点击解约
			// The shared errordialog layout is reused with the error title and the surrender text;
			// tapping outside the dialog also closes it.
			View loginView = getLayoutInflater().inflate(R.layout.errordialog, null);
			dialog = new Dialog(DongQuerySinAccountListYesActivity.this, R.style.dialog);
			dialog.setContentView(loginView);
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			
			TextView title = (TextView) loginView.findViewById(R.id.user_exit_title);
			title.setText(R.string.error);	
			TextView exitText = (TextView) loginView.findViewById(R.id.user_exit1_text);
			exitText.setText(R.string.dongzhangsurrender);
			Button btn1 = (Button) loginView.findViewById(R.id.user_exit_quitbtn);
			Button btn2 = (Button) loginView.findViewById(R.id.user_exit_cancelbtn);
			btn1.setOnClickListener(new ConfirmDismissListener(DongQuerySinAccountListYesActivity.this));
			btn2.setOnClickListener(new DismissListener(DongQuerySinAccountListYesActivity.this));
			break;
		default:
			break;
		}
	}

	/**
	 * 按当前签约资料发送请求
	 */
	public final void queryAccount(){
		// Slot 6 carries "D", where DongZhangTongZhiActivity sends "A" or "M"; slots 0 and 7 go
		// out empty.
		requestParams = new String[10];
		requestParams[0] = "";
		requestParams[1] = accountInfo.getCardNumber();//卡号
		requestParams[2] = accountInfo.getMobile();//手机号
		requestParams[3] = accountInfo.getStartTime();//转入时间起始
		requestParams[4] = accountInfo.getEndTime();//转入时间结束
		requestParams[5] = accountInfo.getStartAmount();//启动金额
		requestParams[6] = "D";
		requestParams[7] = "";		
		queryTask = new SubmitTask(DongQuerySinAccountListYesActivity.this);
		queryTask.execute();	
		// If a shared timer exists, it is cancelled before a new one is started for this screen.
		if(CommonUtils.timer != null){
			CommonUtils.timer.cancel();
		}
		CommonUtils.startTimer(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dongquerysinaccountlistyes);
		
		backButton = (Button)findViewById(R.id.dongquerysinaccountlistyes_back);
		homeButton = (Button)findViewById(R.id.dongquerysinaccountlistyes_home);
		cardNumberLabel = (TextView)findViewById(R.id.cardnumber_text);
		cardNumberText = (TextView)findViewById(R.id.cardnumber_context);
		mobileText = (TextView)findViewById(R.id.mobilenumber_context);
		starMoneyText = (TextView)findViewById(R.id.starmoney_context);
		startDateText = (TextView)findViewById(R.id.stardate_context);
		endDateText = (TextView)findViewById(R.id.enddate_context);
		modifyButton = (Button)findViewById(R.id.dongquery_modify);
		surrenderButton = (Button)findViewById(R.id.dongquery_surrender);
		//添加点击事件监听器
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		modifyButton.setOnClickListener(this);
		surrenderButton.setOnClickListener(this);
		
		instance = this;
		//获取以时为单位
		hourUnit = CommonUtils.getString(DongQuerySinAccountListYesActivity.this, R.string.dongquerysinaccountlistyes_class_hour);
		//获取以分为单位
		minuteUnit = CommonUtils.getString(DongQuerySinAccountListYesActivity.this, R.string.dongquerysinaccountlistyes_class_minute);
		//获取以秒为单位
		secondUnit = CommonUtils.getString(DongQuerySinAccountListYesActivity.this, R.string.dongquerysinaccountlistyes_class_second);
		intent = getIntent();
		groupIndex = intent.getIntExtra("group", 0);
		accountInfo = new SignedAccount();
		accountInfo = (SignedAccount)FirstAccountManagement.accountList.get(groupIndex);
		
		// The card number shows its first five and last four characters around "****", e.g.
		// "1234567890123456" becomes "12345****3456", so it needs at least five characters.
		cardNumberText.setText(accountInfo.getAccountName()+"  "+
				accountInfo.getCardNumber().substring(0, 5)+
				"****"+accountInfo.getCardNumber().substring(accountInfo.getCardNumber().length()-4, accountInfo.getCardNumber().length()));
		mobileText.setText(accountInfo.getMobile());
		starMoneyText.setText(AmountUtils.formatWithCommas(accountInfo.getStartAmount()));
		
		// Times are stored as six digits HHmmss, e.g. "083000" splits into "08", "30" and "00",
		// each followed by its unit label.
		startDateText.setText(accountInfo.getStartTime().substring(0, 2)+hourUnit+
				accountInfo.getStartTime().substring(2, 4)+minuteUnit+
				accountInfo.getStartTime().substring(4, 6)+secondUnit);
		endDateText.setText(accountInfo.getEndTime().substring(0, 2)+hourUnit+
				accountInfo.getEndTime().substring(2, 4)+minuteUnit+
				accountInfo.getEndTime().substring(4, 6)+secondUnit);
	}

	
}
