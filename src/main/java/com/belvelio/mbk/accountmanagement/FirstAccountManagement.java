/*
 * Presents the account-management menu and routes each tapped row to its feature. onCreate binds
 * the home button and ten row layouts to one click listener and reads three feature class codes
 * from string resources, and onClick dispatches on the view id. Every row passes a company-login
 * check and then a login check that opens LoginActivity; the reversal, suspend and notice-saving
 * rows first check feature switches. A row then starts an activity, hands off to
 * RequestController, or launches a background task with the shared loading dialog. State is shared
 * through CommonUtils statics and this class's static mode, which ICCardDetailActivity also
 * writes.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.LoginActivity;
import com.belvelio.mbk.model.CardItem;
import com.belvelio.mbk.model.SignedAccount;
import com.belvelio.mbk.parser.ApplicationStatus;
import com.belvelio.mbk.parser.ParamCache;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

import java.util.ArrayList;

public class FirstAccountManagement extends BaseActivity implements View.OnClickListener {
	/**
	 * Both lists are static, so one copy is shared by every instance and outlives this screen;
	 * each starts null, so a reader must handle null.
	 */
	public static ArrayList<SignedAccount> accountList = null;
	public static ArrayList<CardItem> cardList = null;
	/**
	 * Public and static so other screens can change it: the freeze-notice row here and
	 * ICCardDetailActivity both set 2, and neither writes 1 back.
	 */
	public static int mode = 1; //1表示点击首页账户管理现在的业务逻辑，2：表示冻账通知功能
	Button homeButton;
	RelativeLayout accountSearchLayout;
	RelativeLayout detailInquiryLayout;
	RelativeLayout currentReversalLayout;
	RelativeLayout accountSuspendLayout;
	RelativeLayout noticeSavingLayout;
	RelativeLayout buffetUnderLayout;
	RelativeLayout accountTransferLayout;
	RelativeLayout freezeNoticeLayout;
	RelativeLayout selfCancellationLayout;
	RelativeLayout modifyPasswordLayout;
	/**
	 * One Intent field reused by every handler; each branch builds a fresh Intent before starting
	 * an activity.
	 */
	Intent intent;
	AccountSearchTask accountSearchTask;
	SelfCancellationTask selfCancellationTask;
	CardQueryTask freezeNoticeTask;
	ZhangHuGuaShiTask accountTransferTask;
	/**
	 * Keys into ParamCache.cache, read from string resources in onCreate; the reversal, suspend
	 * and notice-saving rows look them up and stop with a message when the cached value is "0".
	 */
	String currentClassCode;
	String fixedClassCode;
	String noticeSavingClassCode;
	/**
	 * Empty until the account-search row sets it, just before AccountSearchTask is built with this
	 * activity.
	 */
	String actionType = "";
	@Override
	public void onClick(View v) {
		// Dispatch on the clicked view id; every id here is bound to this listener in onCreate,
		// and any other id falls through to default.
		switch (v.getId()) {
		case R.id.firstaccountmanagement_home:
			finish();
			break;
		case R.id.firstaccountmanagement_accountserch:
			// Company-login gate: when companyLoginStatus is 1 the handler shows a message and
			// returns, so the login check below never runs.
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.qingqiehuangeren);
				return;
			}
			// With loginStatus 0 the tap opens LoginActivity instead; CommonUtils.loginType is
			// reset to 0 for the whole app and the same 0 goes out as the "type" extra.
			if(CommonUtils.loginStatus == 0){
				intent = new Intent(FirstAccountManagement.this, LoginActivity.class);
				CommonUtils.loginType = 0;
				intent.putExtra("type", CommonUtils.loginType);
				FirstAccountManagement.this.startActivity(intent);
			}else{
				// The task is only started when CommonUtils.isBusy() returns false; otherwise the
				// tap does nothing.
				if(!CommonUtils.isBusy()){
					actionType = "accountserch";
					accountSearchTask = new AccountSearchTask(FirstAccountManagement.this);
					accountSearchTask.execute();
					
					// The task is started first, then any existing shared loading dialog is
					// cancelled before showLoading opens one for this activity.
					if(CommonUtils.loadingDialog != null){
						CommonUtils.loadingDialog.cancel();
					}
					CommonUtils.showLoading(FirstAccountManagement.this);
				}
			}
			break;
		case R.id.firstaccountmanagement_detail_inquiry:
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.qingqiehuangeren);
				return;
			}
			if(CommonUtils.loginStatus == 0){
				intent = new Intent(FirstAccountManagement.this, LoginActivity.class);
				CommonUtils.loginType = 0;
				intent.putExtra("type", CommonUtils.loginType);
				FirstAccountManagement.this.startActivity(intent);
			}else{
				intent = new Intent(FirstAccountManagement.this, DetailSerchActivity.class);
				// DetailSerchActivity is also opened by HrAccountDetailActivity and
				// HwAccountDetailActivity with "HrMore", so this "type" value is what differs
				// between the entries.
				intent.putExtra("type", "FirstAccount");
				FirstAccountManagement.this.startActivity(intent);
			}
			break;
		case R.id.firstaccountmanagement_current_reversal://回冲
			// Reversal checks run in this order: open status, feature switch, company login, then
			// login; for example openStatus "2" stops the tap with a message even for a logged-in
			// personal user.
			if(ApplicationStatus.current.openStatus.equals("2")){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.shangweikaitong);
				return;
			}
			// Depends on onCreate having loaded currentClassCode; the cached value for that key
			// decides whether the feature is switched off.
			if(ParamCache.cache.get(currentClassCode).equals("0")){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.gaigongnengzanweikaifang);
				return;
			}
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.qingqiehuangeren);
				return;
			}
			if(CommonUtils.loginStatus == 0){
				intent = new Intent(FirstAccountManagement.this, LoginActivity.class);
				CommonUtils.loginType = 0;
				intent.putExtra("type", CommonUtils.loginType);
				FirstAccountManagement.this.startActivity(intent);
			}else{
				if(!CommonUtils.isBusy()){
					// Unlike the suspend and notice-saving rows, which call
					// startTransferWithoutGroup, this row uses startTransfer with its own
					// three-value array.
					new RequestController().startTransfer(FirstAccountManagement.this,"CurrentReversalActivity",new String[]{"5","0",""});
				}
			}
			break;
		case R.id.firstaccountmanagement_account_suspend://挂单
			// Suspend checks only its feature switch first; it does not look at ApplicationStatus
			// like the reversal row does.
			if(ParamCache.cache.get(fixedClassCode).equals("0")){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.gaigongnengzanweikaifang);
				return;
			}
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.qingqiehuangeren);
				return;
			}
			if(CommonUtils.loginStatus == 0){
				intent = new Intent(FirstAccountManagement.this, LoginActivity.class);
				CommonUtils.loginType = 0;                      
				intent.putExtra("type", CommonUtils.loginType);
				FirstAccountManagement.this.startActivity(intent); 
			}else{                                              
				if(!CommonUtils.isBusy()){
					String[] groups_gua={"3","0","0"}; //挂单的动作类型
					new RequestController().startTransferWithoutGroup(FirstAccountManagement.this,"AccountSuspendActivity",groups_gua);
				}
			}
			break;
		case R.id.firstaccountmanagement_ZlB_NoticeSaving://ZLB通知存款
			if(ParamCache.cache.get(noticeSavingClassCode).equals("0")){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.gaigongnengzanweikaifang);
				return;
			}
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.qingqiehuangeren);
				return;
			}
			if(CommonUtils.loginStatus == 0){
				intent = new Intent(FirstAccountManagement.this, LoginActivity.class);
				CommonUtils.loginType = 0;
				intent.putExtra("type", CommonUtils.loginType);
				FirstAccountManagement.this.startActivity(intent);
			}else{
				if(!CommonUtils.isBusy()){
					// Same local name as in the suspend row but different values, passed with a
					// different target activity name.
					String[] groups_gua={"3","1","1"};
					new RequestController().startTransferWithoutGroup(FirstAccountManagement.this,"ZLB_NoticeSavingActivity",groups_gua);
				}
			}
			break;
		case R.id.firstaccountmanagement_buffet_under://自助开通复合卡
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.qingqiehuangeren);
				return;
			}
			if(CommonUtils.loginStatus == 0){
				intent = new Intent(FirstAccountManagement.this, LoginActivity.class);
				CommonUtils.loginType = 0;
				intent.putExtra("type", CommonUtils.loginType);
				FirstAccountManagement.this.startActivity(intent);
			}else{
				// No busy check here: the activity is opened directly once both gates pass.
				intent = new Intent(FirstAccountManagement.this,BuffetUnderActivity.class);
				FirstAccountManagement.this.startActivity(intent);
			}
			break;
		case R.id.firstaccountmanagement_zhanghuguashi://账户挂失
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.qingqiehuangeren);
				return;
			}
			if(CommonUtils.loginStatus == 0){
				intent = new Intent(FirstAccountManagement.this, LoginActivity.class);
				CommonUtils.loginType = 0;
				intent.putExtra("type", CommonUtils.loginType);
				FirstAccountManagement.this.startActivity(intent);
			}else{
				if(!CommonUtils.isBusy()){
					accountTransferTask = new ZhangHuGuaShiTask(FirstAccountManagement.this);
					accountTransferTask.execute();
					
					if(CommonUtils.loadingDialog != null){
						CommonUtils.loadingDialog.cancel();
					}
					CommonUtils.showLoading(FirstAccountManagement.this);
				}
			}
			break;
		case R.id.firstaccountmanagement_dongzhangtongzhi:
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.qingqiehuangeren);
				return;
			}
			if(CommonUtils.loginStatus == 0){
				intent = new Intent(FirstAccountManagement.this, LoginActivity.class);
				CommonUtils.loginType = 0;
				intent.putExtra("type", CommonUtils.loginType);
				FirstAccountManagement.this.startActivity(intent);
			}else{
				if(!CommonUtils.isBusy()){
					// Set before the freeze-notice task is created and left at 2 afterwards.
					mode = 2;
					freezeNoticeTask = new CardQueryTask(FirstAccountManagement.this);
					freezeNoticeTask.execute();
					
					if(CommonUtils.loadingDialog != null){
						CommonUtils.loadingDialog.cancel();
					}
					CommonUtils.showLoading(FirstAccountManagement.this);
				}
			}
			break;
		case R.id.firstaccountmanagement_self_cancellation:
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.qingqiehuangeren);
				return;
			}
			if(CommonUtils.loginStatus == 0){
				intent = new Intent(FirstAccountManagement.this, LoginActivity.class);
				CommonUtils.loginType = 0;
				intent.putExtra("type", CommonUtils.loginType);
				FirstAccountManagement.this.startActivity(intent);
			}else{
				if(!CommonUtils.isBusy()){
					selfCancellationTask = new SelfCancellationTask(FirstAccountManagement.this);
					selfCancellationTask.execute();
					
					// Both paths end with one showLoading call; the inner break skips the second
					// call after a dialog was cancelled.
					if(CommonUtils.loadingDialog != null){
						CommonUtils.loadingDialog.cancel();
						CommonUtils.showLoading(FirstAccountManagement.this);
						break;
					}
					CommonUtils.showLoading(FirstAccountManagement.this);
				}
			}
			break;
		case R.id.firstaccountmanagement_modify_password:
			if(CommonUtils.companyLoginStatus == 1){
				CommonUtils.showMessage(FirstAccountManagement.this, R.string.qingqiehuangeren);
				return;
			}
			if(CommonUtils.loginStatus == 0){
				intent = new Intent(FirstAccountManagement.this, LoginActivity.class);
				CommonUtils.loginType = 0;
				intent.putExtra("type", CommonUtils.loginType);
				FirstAccountManagement.this.startActivity(intent);
			}else{
				// Like the buffet row, opened directly without the busy check.
				intent = new Intent(FirstAccountManagement.this, ModifyPasswordActivity.class);
				FirstAccountManagement.this.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.firstaccountmanagement);
		
		// Each cast must match the view type in the firstaccountmanagement layout, or onCreate
		// throws ClassCastException.
		homeButton = (Button) findViewById(R.id.firstaccountmanagement_home);
		accountSearchLayout = (RelativeLayout) findViewById(R.id.firstaccountmanagement_accountserch);
		detailInquiryLayout = (RelativeLayout) findViewById(R.id.firstaccountmanagement_detail_inquiry);
		currentReversalLayout = (RelativeLayout) findViewById(R.id.firstaccountmanagement_current_reversal);
		accountSuspendLayout = (RelativeLayout) findViewById(R.id.firstaccountmanagement_account_suspend);
		buffetUnderLayout = (RelativeLayout) findViewById(R.id.firstaccountmanagement_buffet_under);
		noticeSavingLayout = (RelativeLayout) findViewById(R.id.firstaccountmanagement_ZlB_NoticeSaving);
		accountTransferLayout = (RelativeLayout) findViewById(R.id.firstaccountmanagement_zhanghuguashi);
		freezeNoticeLayout = (RelativeLayout) findViewById(R.id.firstaccountmanagement_dongzhangtongzhi);
		selfCancellationLayout = (RelativeLayout) findViewById(R.id.firstaccountmanagement_self_cancellation);
		modifyPasswordLayout = (RelativeLayout) findViewById(R.id.firstaccountmanagement_modify_password);
		
		// All eleven views share this activity as listener, and onClick tells them apart by id.
		homeButton.setOnClickListener(this);
		accountSearchLayout.setOnClickListener(this);
		detailInquiryLayout.setOnClickListener(this);
		currentReversalLayout.setOnClickListener(this);
		accountSuspendLayout.setOnClickListener(this);
		buffetUnderLayout.setOnClickListener(this);
		noticeSavingLayout.setOnClickListener(this);
		accountTransferLayout.setOnClickListener(this);
		freezeNoticeLayout.setOnClickListener(this);
		selfCancellationLayout.setOnClickListener(this);
		modifyPasswordLayout.setOnClickListener(this);
		
		// Loaded last; the three class codes must be set before a reversal, suspend or
		// notice-saving tap reaches ParamCache.
		currentClassCode = CommonUtils.getStringValue(FirstAccountManagement.this, R.string.firstaccountmanagement_class_huoqihuzhuan);
		fixedClassCode = CommonUtils.getStringValue(FirstAccountManagement.this, R.string.firstaccountmanagement_class_dingqihuzhuan);
		noticeSavingClassCode = CommonUtils.getStringValue(FirstAccountManagement.this, R.string.firstaccountmanagement_class_zlbtzck);
	}

}
