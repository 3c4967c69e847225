/*
 * Menu screen with four tiles: balance inquiry, detail inquiry, financing business and
 * authorization center. A home button simply closes it. Every tile passes the same gates in the
 * same order. If loginStatus is 1, a switch-company toast is shown. If companyLoginStatus is 0,
 * LoginActivity opens with page type 1. Otherwise the matching task is executed and the shared
 * CommonUtils timer is restarted. The authorization tile first checks a ParamCache flag. onResume
 * forwards to the company welcome page once a company login has just finished.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.LoginActivity;
import com.belvelio.mbk.parser.ParamCache;
import com.belvelio.mbk.publicactivity.WelcomeCompanyLoginActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * <p>Description: 主管经理的主页Activity</p>
 */
public class FinanceOfficerActivity extends BaseActivity implements
		View.OnClickListener {

	Button homeButton;
	RelativeLayout detailLayout;
	RelativeLayout authorizationLayout;
	RelativeLayout balanceLayout;
	RelativeLayout financingLayout;
	Intent intent;

	QueryCompanyTask balanceTask;
	QueryCompanyTradeTask detailTask;
	QueryLoanCompanyTask financingTask;
	AuthorizationTask authorizationTask;
	
	//授权中心的功能点的function_class
	String autoCenterClass;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.financeofficer_home:
			// The home button only finishes this activity, returning to whichever screen started
			// it.
			finish();
			break;
		// 余额查询
		case R.id.financeofficer_balance_inquiry:
			// loginStatus is tested before companyLoginStatus, so a value of 1 always produces the
			// switch-company toast, whatever the company login state is.
			if (CommonUtils.loginStatus == 1) {
				// 请切换企业
				CommonUtils.showToast(FinanceOfficerActivity.this,
						R.string.qingqiehuanqiye);
				break;
			}
			if (CommonUtils.companyLoginStatus == 0) {
				intent = new Intent(FinanceOfficerActivity.this,
						LoginActivity.class);
				// The page type is stored in the shared CommonUtils field and also passed as the
				// "type" extra, so readers of either see 1.
				CommonUtils.loginPageType = 1;
				intent.putExtra("type", CommonUtils.loginPageType);
				startActivity(intent);
				break;
			}

			balanceTask = new QueryCompanyTask(FinanceOfficerActivity.this);
			balanceTask.execute();
			// Any existing timer is cancelled before startTimer is called with this activity, so
			// the old one is stopped before a new one begins.
			if (CommonUtils.timer != null) {
				CommonUtils.timer.cancel();
			}
			CommonUtils.startTimer(FinanceOfficerActivity.this);
			break;
		// 明细查询
		case R.id.financeofficer_detail_inquiry:
			if (CommonUtils.loginStatus == 1) {
				// 请切换企业
				CommonUtils.showToast(FinanceOfficerActivity.this,
						R.string.qingqiehuanqiye);
				break;
			}
			if (CommonUtils.companyLoginStatus == 0) {
				intent = new Intent(FinanceOfficerActivity.this,
						LoginActivity.class);
				CommonUtils.loginPageType = 1;
				intent.putExtra("type", CommonUtils.loginPageType);
				startActivity(intent);
				break;
			}
			detailTask = new QueryCompanyTradeTask(FinanceOfficerActivity.this);
			detailTask.execute();
			if (CommonUtils.timer != null) {
				CommonUtils.timer.cancel();
			}
			CommonUtils.startTimer(FinanceOfficerActivity.this);
			break;
		// 融资业务
		case R.id.financeofficer_financing_business:
			if (CommonUtils.loginStatus == 1) {
				// 请切换企业
				CommonUtils.showToast(FinanceOfficerActivity.this,
						R.string.qingqiehuanqiye);
				break;
			}
			if (CommonUtils.companyLoginStatus == 0) {
				intent = new Intent(FinanceOfficerActivity.this,
						LoginActivity.class);
				CommonUtils.loginPageType = 1;
				intent.putExtra("type", CommonUtils.loginPageType);
				startActivity(intent);
				break;
			}
			financingTask = new QueryLoanCompanyTask(FinanceOfficerActivity.this);
			financingTask.execute();
			if (CommonUtils.timer != null) {
				CommonUtils.timer.cancel();
			}
			CommonUtils.startTimer(FinanceOfficerActivity.this);
			break;
		// The configuration check comes before any login check. The ParamCache entry under the key
		// held in autoCenterClass is compared with "0", and a match shows the not-yet-open toast.
		// The entry must be present and a String, since it is cast and equals is called on it
		// directly.
		case R.id.financeofficer_authorization_center:
			//判断授权中心是否对外开放
			if (((String)ParamCache.cache.get(autoCenterClass)).equals("0")) {
				//改功能暂未开放
				CommonUtils.showToast(FinanceOfficerActivity.this, R.string.gaigongnengzanweikaifang);
				break;
			}
			if (CommonUtils.loginStatus == 1) {
				// 请切换企业
				CommonUtils.showToast(FinanceOfficerActivity.this, R.string.qingqiehuanqiye);
				break;
			}
			if (CommonUtils.companyLoginStatus == 0) {
				intent = new Intent(FinanceOfficerActivity.this, LoginActivity.class);
				CommonUtils.loginPageType = 1;
				intent.putExtra("type", CommonUtils.loginPageType);
				startActivity(intent);
				break;
			}
			authorizationTask = new AuthorizationTask(FinanceOfficerActivity.this);
			authorizationTask.execute();
			if (CommonUtils.timer != null) {
				CommonUtils.timer.cancel();
			}
			CommonUtils.startTimer(FinanceOfficerActivity.this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.financeofficer);
		homeButton = (Button) this.findViewById(R.id.financeofficer_home);
		balanceLayout = (RelativeLayout) this
				.findViewById(R.id.financeofficer_balance_inquiry);
		detailLayout = (RelativeLayout) this
				.findViewById(R.id.financeofficer_detail_inquiry);
		financingLayout = (RelativeLayout) this
				.findViewById(R.id.financeofficer_financing_business);
		authorizationLayout = (RelativeLayout) this
				.findViewById(R.id.financeofficer_authorization_center);
		homeButton.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		financingLayout.setOnClickListener(this);
		authorizationLayout.setOnClickListener(this);
		// The ParamCache key for the authorization center comes from a string resource and is set
		// in onCreate, before any click can read it.
		autoCenterClass = CommonUtils.getResourceString(this, R.string.financeofficer_class_autocenter);
	}
	
	/**
	 * 企业登录完成后跳转到企业欢迎页
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen. Only when LoginActivity.loginType is 6 and a
		// company login is active does it open WelcomeCompanyLoginActivity, passing on the "group"
		// extra this activity was started with.
		if (LoginActivity.loginType == 6 && CommonUtils.companyLoginStatus == 1) {
			String[] group;
			intent = new Intent(FinanceOfficerActivity.this,
					WelcomeCompanyLoginActivity.class);
			Intent intentReceive = this.getIntent();
			group = intentReceive.getStringArrayExtra("group");// 转组
			intent.putExtra("group", group);
			startActivity(intent);
			// Resetting loginType to 0 makes the redirect happen once per login rather than on
			// every later resume.
			LoginActivity.loginType = 0;
		}
	}
	
	
}
