/*
 * Greets a company user after login, shows the last login time, and moves to the finance officer
 * screen when confirmed. The "group" string array extra must be present with at least three
 * entries. Slot 2 holds the last login time, and an empty value is treated as a first login.
 */
package com.belvelio.mbk.publicactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.financeofficer.FinanceOfficerActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 企业用户登录欢迎界面
 * 
 * 界面功能描述：登陆后页面跳转到此界面显示欢迎字样
 * 
 */
public class WelcomeCompanyLoginActivity extends BaseActivity implements
		View.OnClickListener {
	Button quitButton;// 确认按钮
	TextView lastLoginText1;// 上次登入时间
	TextView lastLoginText2;// 上次登入时间内容
	TextView exitText;// 提示内容
	Intent intent;
	String[] groupData;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_exit_quitbtn: // 点击确定按钮
			// Finishing here removes this greeting from the back stack, so pressing back from the
			// finance officer screen does not return to it.
			intent = new Intent(this, FinanceOfficerActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.companylogindialog);

		quitButton = (Button) this.findViewById(R.id.user_exit_quitbtn);
		lastLoginText1 = (TextView) this.findViewById(R.id.companylogin_lasttime1);
		lastLoginText2 = (TextView) this.findViewById(R.id.companylogin_lasttime2);
		exitText = (TextView) this.findViewById(R.id.user_exit1_text);

		quitButton.setOnClickListener(this);

		intent = getIntent();
		groupData = intent.getStringArrayExtra("group");
		
		// For example, a non-empty slot such as "2020" is shown as is. An empty slot switches to
		// the first-login text and hides both last-login views.
		if(!groupData[2].equals("")){
			lastLoginText2.setText(groupData[2]);
		}else{
			exitText.setText(CommonUtils.getString(this,R.string.welcomebeafirstcomlogin));
			lastLoginText1.setVisibility(View.GONE);
			lastLoginText2.setVisibility(View.GONE);
		}
	}
}
