/*
 * Runs the mobile banking registration form: a mobile number, a login password entered twice
 * through PasswordKeyboard, an SMS code requested through SmsCodeSender, and two agreement
 * checkboxes with links to their agreement pages. onCreate binds the views, attaches a password
 * strength watcher that updates four text views, and registers a flag listener that is given this
 * instance. The next button validates every input in a fixed order and, once all checks pass, runs
 * RegistTask with the number, password and code and restarts the shared CommonUtils timer.
 * showErrorDialog displays an error code and message in a dialog that the back key and outside
 * touches cannot dismiss.
 */
package com.belvelio.mbk.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.publicactivity.AgreementActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.PasswordStrengthBinder;
import com.belvelio.mbk.tools.SmsCodeSender;

public class MobileBankRegistActivity extends BaseActivity implements
		View.OnClickListener {
	// 点击返回首页按钮
	Button backButton;
	// 手机号码和MAC
	EditText mobileEdit;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	EditText msgCodeEdit;
	Button getMsgButton;
	// 下一步按钮组件
	Button nextButton;
	// 注册提交按钮任务
	RegistTask registSubmitTask;
	// 同意勾选
	ImageView rememberImage;
	TextView rememberText;
	TextView readAgreementText;
	// 同意勾选1
	ImageView rememberImage1;
	TextView rememberText1;
	TextView readAgreementText1;
	/**
	 * Assigned in onCreate, so it points at the latest created registration screen.
	 */
	public static MobileBankRegistActivity instance;
	// 详细协议
	Intent agreementIntent;
	// 密码安全级别显示
	TextView textView;
	TextView textView1;
	TextView textView2;
	TextView textView3;
	/**
	 * Holds the most recent error dialog; each call to showErrorDialog replaces it.
	 */
	Dialog errorDialog;

	ImageView mobileImage;
	ImageView getMsgImage;
	/**
	 * Only read in this class, by the next-step check; while it is false, registration stops with
	 * the zuhepwddifferent message.
	 */
	boolean agreementChecked; 
	/**
	 * 1 means checked; both checkbox states start at 1, and the next step refuses to proceed while
	 * either one is 0.
	 */
	int personalRememberState = 1;
	int rememberState1 = 1;

	/**
	 * 显示错误信息
	 * 
	 * @param act
	 * @param errorString
	 * @param errorCode
	 */
	public final void showErrorDialog(Activity act, String errorString, String errorCode) {
		// The dialog is shown before its texts and button are filled in; the later calls still
		// reach the visible dialog because they act on the same inflated layout that was set as
		// its content.
		LayoutInflater inflater = act.getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_xml, null);

		errorDialog = new Dialog(act, R.style.dialog);
		errorDialog.setContentView(layout);
		errorDialog.show();
		errorDialog.setCancelable(false);
		errorDialog.setCanceledOnTouchOutside(false);
		((TextView) layout.findViewById(R.id.user_exit_title)).setText(R.string.error);
		((TextView) layout.findViewById(R.id.user_exit1_text)).setText(errorCode + "\n"
			+ errorString);
		((Button) layout.findViewById(R.id.user_exit_quitbtn)).setOnClickListener(new ConfirmClickListener(this));
	}

	/**
	 * One listener for all clickable views; ids not listed do nothing.
	 */
	public void onClick(View src) {
		switch (src.getId()) {
		// 点击返回首页按钮处理程序
		case R.id.mobilebankregist_back:
			finish();
			break;
		case R.id.loginpassword_edit:
			// The static maxLength is set to 20 before each keyboard for both password fields;
			// unlike the login screen, the fields are not cleared first, so the keyboard starts
			// from their current text.
			PasswordKeyboard.maxLength = 20;
			PasswordKeyboard.show(MobileBankRegistActivity.this, passwordEdit.getText().toString(),
				passwordEdit, PasswordKeyboard.maxLength);
			break;
		case R.id.loginpasswordsure_edit:
			PasswordKeyboard.maxLength = 20;
			PasswordKeyboard.show(MobileBankRegistActivity.this, confirmPasswordEdit.getText().toString(),
				confirmPasswordEdit, PasswordKeyboard.maxLength);
			break;
		case R.id.mobilebankregist_getmsg_btn:
			// 获取短信
			if (mobileEdit.getText().toString().trim() == null
				|| mobileEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.nomobile);
			} else if (mobileEdit.getText().toString().trim().length() != 11) {
				CommonUtils.showMessage(this, R.string.mobileformaterror);
			} else {
				// Slots 0 to 7 carry the number and fixed values for this request; slots 8 and 9
				// are left null.
				String[] paramAn = new String[10];
				paramAn[0] = mobileEdit.getText().toString().trim();
				paramAn[1] = "1";
				paramAn[2] = "01";
				paramAn[3] = "";
				paramAn[4] = "0800001";
				paramAn[5] = "regist";
				paramAn[6] = "";
				paramAn[7] = "";
				SmsCodeSender loginTask = new SmsCodeSender(this,
						getMsgButton, paramAn);
				// A new sender is created and started on every valid click.
				loginTask.start();
			}
			break;
		case R.id.mobilebankregist_remberpwd:
			// 选择按钮处理程序
			if (personalRememberState == 0) {
				rememberImage.setBackgroundResource(R.drawable.login_password_down);
				personalRememberState = 1;
			} else {
				rememberImage.setBackgroundResource(R.drawable.login_password);
				personalRememberState = 0;
			}
			break;
		case R.id.mobilebankregist_rememberpwd_text:
			// 选择复选框的文字
			if (personalRememberState == 0) {
				rememberImage.setBackgroundResource(R.drawable.login_password_down);
				personalRememberState = 1;
			} else {
				rememberImage.setBackgroundResource(R.drawable.login_password);
				personalRememberState = 0;
			}
			break;
		case R.id.read_agreement:
			// The two agreement links differ only in the "type" extra passed to AgreementActivity:
			// "regist" here and "regist1" for the second checkbox.
			agreementIntent = new Intent(MobileBankRegistActivity.this, AgreementActivity.class);
			agreementIntent.putExtra("type", "regist");
			startActivity(agreementIntent);
			break;
		case R.id.mobilebankregist_remberpwd1:
			// 选择按钮处理程序
			if (rememberState1 == 0) {
				rememberImage1.setBackgroundResource(R.drawable.login_password_down);
				rememberState1 = 1;
			} else {
				rememberImage1.setBackgroundResource(R.drawable.login_password);
				rememberState1 = 0;
			}
			break;
		case R.id.mobilebankregist_rememberpwd_text1:
			// 选择复选框的文字
			if (rememberState1 == 0) {
				rememberImage1.setBackgroundResource(R.drawable.login_password_down);
				rememberState1 = 1;
			} else {
				rememberImage1.setBackgroundResource(R.drawable.login_password);
				rememberState1 = 0;
			}
			break;
		case R.id.read_agreement1:
			agreementIntent = new Intent(MobileBankRegistActivity.this, AgreementActivity.class);
			agreementIntent.putExtra("type", "regist1");
			startActivity(agreementIntent);
			break;
		case R.id.mobilebankregist_next:
			// 下一步
			if (mobileEdit.getText().toString().trim() == null
				|| mobileEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(MobileBankRegistActivity.this, R.string.nomobile);
			} else if (mobileEdit.getText().toString().trim().length() != 11) {
				CommonUtils.showMessage(MobileBankRegistActivity.this, R.string.mobileformaterror);
			} else if (passwordEdit.getText().toString().trim() == null
				|| passwordEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(MobileBankRegistActivity.this, R.string.nologinpwd);
			} else if (passwordEdit.getText().toString().trim().length() < 6) {
				CommonUtils.showMessage(MobileBankRegistActivity.this, R.string.loginpwdformaterror);
			} else if (confirmPasswordEdit.getText().toString().trim() == null
				|| confirmPasswordEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(MobileBankRegistActivity.this, R.string.nosureloginpwd);
			} else if (!confirmPasswordEdit.getText().toString().trim()
				.equals(passwordEdit.getText().toString().trim())) {
				CommonUtils.showMessage(MobileBankRegistActivity.this, R.string.pwddifferent);
			
			} else if (!agreementChecked) {
				CommonUtils.showMessage(MobileBankRegistActivity.this, R.string.zuhepwddifferent);
				
			} else if (msgCodeEdit.getText().toString().trim() == null
				|| msgCodeEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(MobileBankRegistActivity.this, R.string.getmobilemac);
			} else if (personalRememberState == 0) {
				CommonUtils.showMessage(MobileBankRegistActivity.this, R.string.loginRememberPWD);
			} else if (rememberState1 == 0) {
				CommonUtils.showMessage(MobileBankRegistActivity.this, R.string.loginRememberPWD1);
			} else {
				// Parameters by position: number, password, SMS code; slots 3 and 4 stay null.
				String[] paramAn = new String[5];
				paramAn[0] = mobileEdit.getText().toString().trim();
				paramAn[1] = passwordEdit.getText().toString().trim();
				paramAn[2] = msgCodeEdit.getText().toString().trim();
				registSubmitTask = new RegistTask(this);
				registSubmitTask.execute(paramAn);
				// 重新开始计时
				if (CommonUtils.timer != null) {
					CommonUtils.timer.cancel();// 取消可能开启的定时器
				}
				CommonUtils.startTimer(MobileBankRegistActivity.this);
			}
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mobilebankregist);

		backButton = (Button) findViewById(R.id.mobilebankregist_back);
		mobileEdit = (EditText) findViewById(R.id.mobilenumber_edit);

		passwordEdit = (EditText) findViewById(R.id.loginpassword_edit);

		confirmPasswordEdit = (EditText) findViewById(R.id.loginpasswordsure_edit);

		msgCodeEdit = (EditText) findViewById(R.id.mobilebankregist_getmsg_edit);
		getMsgButton = (Button) findViewById(R.id.mobilebankregist_getmsg_btn);
		nextButton = (Button) findViewById(R.id.mobilebankregist_next);

		rememberImage = (ImageView) findViewById(R.id.mobilebankregist_remberpwd);
		rememberText = (TextView) findViewById(R.id.mobilebankregist_rememberpwd_text);
		readAgreementText = (TextView) findViewById(R.id.read_agreement);

		rememberImage1 = (ImageView) findViewById(R.id.mobilebankregist_remberpwd1);
		rememberText1 = (TextView) findViewById(R.id.mobilebankregist_rememberpwd_text1);
		readAgreementText1 = (TextView) findViewById(R.id.read_agreement1);

		textView = (TextView) findViewById(R.id.textView);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);

		mobileImage = (ImageView) findViewById(R.id.mobilenumber_image);
		getMsgImage = (ImageView) findViewById(R.id.mobilebankregist_getmsg_image);

		backButton.setOnClickListener(this);
		getMsgButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		passwordEdit.setOnClickListener(MobileBankRegistActivity.this);
		confirmPasswordEdit.setOnClickListener(MobileBankRegistActivity.this);

		rememberImage.setOnClickListener(MobileBankRegistActivity.this);
		rememberText.setOnClickListener(MobileBankRegistActivity.this);
		readAgreementText.setOnClickListener(MobileBankRegistActivity.this);

		rememberImage1.setOnClickListener(MobileBankRegistActivity.this);
		rememberText1.setOnClickListener(MobileBankRegistActivity.this);
		readAgreementText1.setOnClickListener(MobileBankRegistActivity.this);

		// The strength watcher and its listener are bound only to the first password field; the
		// confirmation field is not watched.
		PasswordStrengthBinder.bindStrengthWatcher(passwordEdit, textView, textView1, textView2, textView3);
		PasswordStrengthBinder.setListener(new MobileBankRegistFlagListener(this));
		instance = this;
		ClearIconBinder.bindClearIcon(mobileEdit, mobileImage);
		ClearIconBinder.bindClearIcon(msgCodeEdit, getMsgImage);
	}
}
