/*
 * Drives the login screen, which holds a personal and a company login form in one layout and
 * switches between them by hiding one set of panels and showing the other. onCreate binds every
 * view to this one click listener, picks the starting form from the "type" extra and pre-fills
 * saved mobile numbers. onResume then clears the password and captcha and, when
 * CommonUtils.needCaptcha is set, loads a captcha image and reveals its row. onClick validates
 * each form and hands the inputs as a String array to a background task after restarting the
 * shared CommonUtils timer. The static loginType decides which tab clicks are honoured and whether
 * closing returns to FirstActivity.
 */
package com.belvelio.mbk.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CaptchaLoader;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.RequestController;
import com.belvelio.mbk.tools.DynamicPwdCountdown;

/**
 * 登陆界面
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	 // 登陆界面
	ImageView loginImageMsg;
	ImageView loginImage;
	Button loginButton;
	 // 公司登陆界面
	EditText companyPhoneEdit;
	EditText companyPasswordEdit;
	EditText companyMsgEdit;
	Button companyMsgButton;
	Button companyLoginButton;
	RelativeLayout personalBottomLayout;
	RelativeLayout companyBottomLayout;
	RelativeLayout personalTipsLayout;
	RelativeLayout companyTipsLayout;
	RelativeLayout personalFriendlyTipsLayout;
	RelativeLayout companyFriendlyTipsLayout;
	Button personalLoginButton;
	Button companyLoginTabButton;
	LinearLayout msgLayout;
	/**
	 * Static so other classes can read or fill the personal phone field; it refers to the view of
	 * the most recently created instance.
	 */
	public static EditText phoneNumberEdit;
	EditText passwordEdit;
	EditText msgEdit;
	Button loginSubmitButton;
	 // 注册按钮
	Button registButton;
	Intent intent;
	LoginTask registTask;
	ImageView msgImage;
	TextView forgetText;
	TextView rememberPwdText;
	ImageView rememberImage;
	ImageView companyPhoneImage;
	ImageView companyMsgImage;
	ImageView companyRememberImage;
	TextView companyRememberText;
	 // 登陆的任务
	PersonalLoginTask loginTask;
	CompanyLoginTask companyLoginTask;
	/**
	 * Assigned in onCreate, so it points at the latest created login screen.
	 */
	public static LoginActivity instance;

	String emptyString = "";
	/**
	 * Only reset to 0 here, right before each registration task starts.
	 */
	int zero = 0;
	/**
	 * Values handled here: 0 personal form, 1 company form, 4 company form that returns to
	 * FirstActivity on close, 3 personal form that also returns to FirstActivity; any other value
	 * falls back to the personal form. Being static, it carries over between instances until it is
	 * reset to 0 on close.
	 */
	public static int loginType = 0;// 表示从哪个界面点击登陆按钮,默认为点击个人登陆界面
	/**
	 * Copied from the "togotype" extra each time the personal form is shown.
	 */
	public static int toGoType = 0;
	/**
	 * Number actually sent for personal login; it can hold the full saved number while the field
	 * shows only a masked copy.
	 */
	public static String mobileNumber = "";
	public static String[] proxyAddresses;
	public static String proxyAddress;

	/*
	 * 点击屏幕的事件处理程序
	 * 
	 */
	public void onClick(View src) {
		// One listener serves every clickable view on both forms; the view id picks the branch,
		// and ids not listed do nothing.
		switch (src.getId()) {
		case R.id.login_login_btn:// 关闭登陆界面
			// For types 3 and 4, closing opens FirstActivity instead of just returning to the
			// previous screen; loginType is reset to 0 because the static would otherwise carry
			// over to the next instance.
			if (loginType == 3 || loginType == 4) {
				intent = new Intent(this, FirstActivity.class);
				startActivity(intent);
				finish();
				loginType = 0;
			} else {
				finish();
			}
			break;
		case R.id.personal_login://个人登陆
			// The personal tab responds only for types 0, 3 and 4, so a screen opened with type 1
			// stays on the company form; switching tabs never changes loginType.
			if (loginType == 0 || loginType == 3 || loginType == 4) {
			// 页面跳转调用
				showPersonalLogin();
			}
			break;
		case R.id.company_login://公司登陆
			// Likewise the company tab responds only for types 1, 3 and 4, so type 0 keeps the
			// user on the personal form.
			if (loginType == 1 || loginType == 3 || loginType == 4) {
				// 页面跳转调用
				showCompanyLogin();
			}
			break;
		case R.id.login_password_edit://登陆密码的输入框
			// Ignored while CommonUtils.isBusy reports true.
			if (!CommonUtils.isBusy()) {
			// 隐藏输入法
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromInputMethod(
					passwordEdit.getWindowToken(), 0);
				// The field is cleared first, so the keyboard always starts from an empty value
				// and any earlier password must be typed again.
				passwordEdit.setText("");
			// 调用密码键盘
				PasswordKeyboard.maxLength = 20;
				PasswordKeyboard.show(LoginActivity.this, passwordEdit.getText().toString(), passwordEdit,
					PasswordKeyboard.maxLength);
			}
			break;
		case R.id.login_msg_image://点击图片重新更新并加载图片验证码
			if (!CommonUtils.isBusy()) {
				new CaptchaLoader(this, msgImage).loadCaptcha();
			}
			break;
		case R.id.login_remberpwd://点击图标勾选“保存登陆用户名”
			// rememberPersonalUser is a 0/1 flag held in CommonUtils; the icon and its text label
			// toggle the same flag and drawable, so the two cases must stay identical.
			if (CommonUtils.rememberPersonalUser == 0) {
				rememberImage.setBackgroundResource(R.drawable.login_password_down);
				CommonUtils.rememberPersonalUser = 1;
			} else {
				rememberImage.setBackgroundResource(R.drawable.login_password);
				CommonUtils.rememberPersonalUser = 0;
			}
			break;
		case R.id.login_rememberpwd_text://点击文字勾选“保存登陆用户名”
			if (CommonUtils.rememberPersonalUser == 0) {
				rememberImage.setBackgroundResource(R.drawable.login_password_down);
				CommonUtils.rememberPersonalUser = 1;
			} else {
				rememberImage.setBackgroundResource(R.drawable.login_password);
				CommonUtils.rememberPersonalUser = 0;
			}
			break;
		case R.id.login_forget_text://点击忘记密码、提示密码重置
			CommonUtils.showMessage(this, R.string.clickrememberpwd);
			break;
		case R.id.login_login://点击个人客戶登录按钮进行登陆操作
			if (!CommonUtils.isBusy()) {
		//	判断是否使用已保存的手机号码
				if (CommonUtils.savedPersonalMobile != null && !CommonUtils.savedPersonalMobile.equals("null") && !CommonUtils.savedPersonalMobile.equals("")
					&& (phoneNumberEdit.getText().toString().trim().length() == 11 || phoneNumberEdit.getText()
						.toString()
						.trim()
						.length() == 11 + 3)) {
					String cachedphoneNumber = phoneNumberEdit.getText().toString().trim();
					// The number counts as unchanged when its first three and last four characters
					// match the saved one. Example: saved 13812345678 and field 138****5678 share
					// 138 and 5678, so usernameChanged is false and the full saved number is sent.
					boolean usernameChanged = !(cachedphoneNumber.length() >= 11
						&& CommonUtils.savedPersonalMobile.length() >= 11
						&& cachedphoneNumber.substring(0, 3).equals(CommonUtils.savedPersonalMobile.substring(0, 3)) && CommonUtils.savedPersonalMobile
						.substring(CommonUtils.savedPersonalMobile.length() - 4, CommonUtils.savedPersonalMobile.length())
						.equals(cachedphoneNumber.substring(cachedphoneNumber.length() - 4, cachedphoneNumber.length()))) ? true
						: false;
		// 如果号码前后不一致,就判断中间4个字符是否有*,如果有那么仍使用已保存的号码
					if (Boolean.TRUE.equals(usernameChanged)
						&& CommonUtils.savedPersonalMobile.length() >= 11
						&& cachedphoneNumber.substring(3, 7).contains("*")) {
						usernameChanged = false;
					}
					if (Boolean.FALSE.equals(usernameChanged)) {
						mobileNumber = CommonUtils.savedPersonalMobile;
					} else {
						mobileNumber = phoneNumberEdit.getText().toString().trim();
					}
				} else {
					mobileNumber = phoneNumberEdit.getText().toString().trim();
				}
		// 判断手机号码是否为空，密码是否为空，验证码是否为空
				if (mobileNumber == null || mobileNumber.equals("")) {
					CommonUtils.showMessage(this, R.string.nomobile);
				} else if (mobileNumber.length() != 11 && mobileNumber.length() != 14) {
					CommonUtils.showMessage(this, R.string.mobileformaterror);
				} else if (passwordEdit.getText().toString().trim() == null
					|| passwordEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(this, R.string.editpassword);
				} else if (passwordEdit.getText().toString().trim().length() < 6
					|| passwordEdit.getText().toString().trim().length() > 10) {
					CommonUtils.showMessage(this, R.string.nopwd);
				} else if (msgEdit.getText().toString().trim() == null
					|| (msgEdit.getText().toString().trim().equals("") && CommonUtils.needCaptcha)) {
					CommonUtils.showMessage(this, R.string.editverification);
				} else if (msgEdit.getText().toString().length() != 4 && CommonUtils.needCaptcha) {
					CommonUtils.showMessage(this, R.string.noverification);
				} else {
					// Task parameters by position: mobile number, trimmed password, trimmed
					// captcha.
					String[] paramAn = new String[3];
					paramAn[0] = mobileNumber;
					paramAn[1] = passwordEdit.getText().toString().trim();
					paramAn[2] = msgEdit.getText().toString().trim();
					// The shared CommonUtils.timer may still be running from an earlier attempt or
					// screen; it is cancelled before startTimer is called again.
					if (CommonUtils.timer != null) {
						CommonUtils.timer.cancel();// 取消可能开启的定时器
					}
					CommonUtils.startTimer(this);
					loginTask = new PersonalLoginTask(this);
					loginTask.execute(paramAn);
				}
			}
			break;
		case R.id.login_regist://注册
			if (!CommonUtils.isBusy()) {
				zero = 0;
				// Registration is launched through a LoginTask with the single argument "1"; here
				// the timer is restarted after the task starts, unlike the login branches, which
				// restart it first.
				registTask = new LoginTask(this);
				registTask.execute(new String[] { "1" });
				if (CommonUtils.timer != null) {
					CommonUtils.timer.cancel();// 取消可能开启的定时器
					CommonUtils.startTimer(this);
				} else {
					CommonUtils.startTimer(this);
				}
			}
			break;
		case R.id.company_login_password_edit://点击输入密码输入框，清空其中的内容，调用密码键盘
			if (!CommonUtils.isBusy()) {
				// The company password is cleared and re-entered through
				// RequestController.startKeyboardEncode instead of calling PasswordKeyboard.show
				// directly, again with a 20-character limit.
				companyPasswordEdit.setText("");
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromInputMethod(
					passwordEdit.getWindowToken(), 0);
				PasswordKeyboard.maxLength = 20;
				new RequestController()
					.startKeyboardEncode(this, companyPasswordEdit.getText().toString(), companyPasswordEdit,
						PasswordKeyboard.maxLength);
			}
			break;
		case R.id.company_login_msg_btn:// 登录信息 --》获取信息验证码按钮 倒计时开始
			// The company phone field accepts 11 or 14 trimmed characters, the same rule as
			// personal login.
			if (companyPhoneEdit.getText().toString().trim() == null
				|| companyPhoneEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.nomobile);
			} else if (companyPhoneEdit.getText().toString().trim().length() != 11
				&& companyPhoneEdit.getText().toString().trim().length() != 14) {
				CommonUtils.showMessage(this, R.string.mobileformaterror);
			} else {
				// This local shadows the static mobileNumber, so requesting a code leaves the
				// personal login number untouched.
				String mobileNumber = companyPhoneEdit.getText().toString().trim();
				// A new countdown object is created on every valid click.
				DynamicPwdCountdown cutdown = new DynamicPwdCountdown(this, companyMsgButton, mobileNumber);
				cutdown.startCountdown();
			}
			break;
	//保存登陆用户名，判断状态
		case R.id.company_login_remberpwd:
			// Same toggle as the personal remember flag, but on CommonUtils.rememberCompanyUser
			// and the company icon.
			if (CommonUtils.rememberCompanyUser == 0) {
				companyRememberImage.setBackgroundResource(R.drawable.login_password_down);
				CommonUtils.rememberCompanyUser = 1;
			} else {
				companyRememberImage.setBackgroundResource(R.drawable.login_password);
				CommonUtils.rememberCompanyUser = 0;
			}
			break;
		case R.id.company_login_rememberpwd_text:
			if (CommonUtils.rememberCompanyUser == 0) {
				companyRememberImage.setBackgroundResource(R.drawable.login_password_down);
				CommonUtils.rememberCompanyUser = 1;
			} else {
				companyRememberImage.setBackgroundResource(R.drawable.login_password);
				CommonUtils.rememberCompanyUser = 0;
			}
			break;
//		企业登陆,校验输入后提交
		case R.id.login_companybtn:
			// Company checks differ from personal ones: the password may be 6 to 20 characters,
			// and an SMS code is always required, with no length check on it.
			if (companyPhoneEdit.getText().toString().trim() == null
				|| companyPhoneEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.nomobile);
			} else if (companyPhoneEdit.getText().toString().trim().length() != 11
				&& companyPhoneEdit.getText().toString().trim().length() != 14) {
				CommonUtils.showMessage(this, R.string.mobileformaterror);
			} else if (companyPasswordEdit.getText().toString().trim() == null
				|| companyPasswordEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.nologinpwd);
			} else if (companyPasswordEdit.getText().toString().trim().length() < 6
				|| companyPasswordEdit.getText().toString().trim().length() > 20) {
				CommonUtils.showMessage(this, R.string.nopwd);
			} else if (companyMsgEdit.getText().toString().trim() == null
				|| companyMsgEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(this, R.string.getmobilemac);
			} else {
				// Parameters by position: company mobile, trimmed password, trimmed SMS code.
				String[] paramAn = new String[4];
				paramAn[0] = companyPhoneEdit.getText().toString().trim();
				paramAn[1] = companyPasswordEdit.getText().toString().trim();
				paramAn[2] = companyMsgEdit.getText().toString().trim();
				if (CommonUtils.timer != null) {
					CommonUtils.timer.cancel();// 取消可能开启的定时器
				}
				CommonUtils.startTimer(this);
				companyLoginTask = new CompanyLoginTask(this);
				companyLoginTask.execute(paramAn);
			}
			break;

		}
	}

	/**
	 * 页面跳转时显示个人登陆界面
	 */
	private void showPersonalLogin() {
		// Reads the "togotype" extra from the intent field each time the tab is shown, so intent
		// must already be assigned; onCreate sets it before its first call.
		toGoType = intent.getIntExtra("togotype", 0);
		// The selected tab gets the plain drawable and white text, the other gets the _down
		// drawable and black text; showCompanyLogin is the mirror image, and both must toggle the
		// same six layouts.
		personalLoginButton.setBackgroundResource(R.drawable.personal_login);
		companyLoginTabButton.setBackgroundResource(R.drawable.company_login_down);
		personalLoginButton.setTextColor(Color.WHITE);
		companyLoginTabButton.setTextColor(Color.BLACK);
		personalBottomLayout.setVisibility(View.VISIBLE);
		companyBottomLayout.setVisibility(View.GONE);
		personalTipsLayout.setVisibility(View.VISIBLE);
		companyTipsLayout.setVisibility(View.GONE);
		personalFriendlyTipsLayout.setVisibility(View.VISIBLE);
		companyFriendlyTipsLayout.setVisibility(View.GONE);
	}

	/**
	 * 页面跳转时显示公司登陆界面
	 */
	private void showCompanyLogin() {
		// Mirror of showPersonalLogin, except that it does not read togotype.
		companyLoginTabButton.setBackgroundResource(R.drawable.company_login);
		personalLoginButton.setBackgroundResource(R.drawable.personal_login_down);
		personalLoginButton.setTextColor(Color.BLACK);
		companyLoginTabButton.setTextColor(Color.WHITE);
		personalBottomLayout.setVisibility(View.GONE);
		companyBottomLayout.setVisibility(View.VISIBLE);
		personalTipsLayout.setVisibility(View.GONE);
		companyTipsLayout.setVisibility(View.VISIBLE);
		personalFriendlyTipsLayout.setVisibility(View.GONE);
		companyFriendlyTipsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		instance = this;
		loginButton = (Button) findViewById(R.id.login_login_btn);
		personalBottomLayout = (RelativeLayout) findViewById(R.id.login_personallogin);
		companyBottomLayout = (RelativeLayout) findViewById(R.id.login_companylogin);
		personalLoginButton = (Button) findViewById(R.id.personal_login);
		companyLoginTabButton = (Button) findViewById(R.id.company_login);
		personalTipsLayout = (RelativeLayout) findViewById(R.id.login_personal_bottom);
		companyTipsLayout = (RelativeLayout) findViewById(R.id.login_company_bottom);
		personalFriendlyTipsLayout = (RelativeLayout) findViewById(R.id.login_personal_bottom_friendlytipsone);
		companyFriendlyTipsLayout = (RelativeLayout) findViewById(R.id.login_company_bottom_friendlytips);
		msgLayout = (LinearLayout) findViewById(R.id.login_msg_re);
		// The captcha row starts hidden; onResume reveals it only when a captcha is needed.
		msgLayout.setVisibility(View.GONE);
		loginSubmitButton = (Button) findViewById(R.id.login_login);
		phoneNumberEdit = (EditText) findViewById(R.id.login_phonenumber_edit);

		passwordEdit = (EditText) findViewById(R.id.login_password_edit);
		msgEdit = (EditText) findViewById(R.id.login_msg_edit);
		registButton = (Button) findViewById(R.id.login_regist);
		msgImage = (ImageView) findViewById(R.id.login_msg_image);
		forgetText = (TextView) findViewById(R.id.login_forget_text);
		rememberPwdText = (TextView) findViewById(R.id.login_rememberpwd_text);
		rememberImage = (ImageView) findViewById(R.id.login_remberpwd);
		loginImage = (ImageView) findViewById(R.id.login_image);
		loginImageMsg = (ImageView) findViewById(R.id.login_image_msg);
		loginButton.setOnClickListener(this);
		personalLoginButton.setOnClickListener(LoginActivity.this);
		companyLoginTabButton.setOnClickListener(LoginActivity.this);
		loginSubmitButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
		msgImage.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		passwordEdit.setOnClickListener(this);
		passwordEdit.setOnFocusChangeListener(new LoginInputFocusListener(this));
		rememberPwdText.setOnClickListener(this);
		rememberImage.setOnClickListener(this);

		companyPhoneEdit = (EditText) findViewById(R.id.company_login_phonenumber_edit);
		companyPasswordEdit = (EditText) findViewById(R.id.company_login_password_edit);
		companyMsgEdit = (EditText) findViewById(R.id.company_login_msg_edit);
		companyMsgButton = (Button) findViewById(R.id.company_login_msg_btn);
		companyLoginButton = (Button) findViewById(R.id.login_companybtn);

		companyPhoneImage = (ImageView) findViewById(R.id.company_login_phonenumber_image);
		companyMsgImage = (ImageView) findViewById(R.id.company_login_msg_msg);
		companyRememberImage = (ImageView) findViewById(R.id.company_login_remberpwd);
		companyRememberText = (TextView) findViewById(R.id.company_login_rememberpwd_text);

		companyPasswordEdit.setOnClickListener(this);
		companyMsgButton.setOnClickListener(this);
		companyLoginButton.setOnClickListener(this);
		companyRememberImage.setOnClickListener(this);
		companyRememberText.setOnClickListener(this);
		companyPasswordEdit.setOnFocusChangeListener(new LoginFieldFocusListener(this));

		// Must be assigned before the switch below, because showPersonalLogin reads the extra from
		// this field.
		intent = getIntent();

		loginType = intent.getIntExtra("type", 0);// 获取公共变量
		// Types 1 and 4 open on the company form; 0, 3 and any other value open on the personal
		// form.
		switch (loginType) {
		case 0:
			showPersonalLogin();// 个人登陆
			break;
		case 1:
			showCompanyLogin();// 企业登陆
			break;
		case 4: // 企业登陆
			showCompanyLogin();
			break;
		default:
			showPersonalLogin();
		}

		// A saved number is shown masked as its first three digits, four stars and its last four,
		// e.g. 13812345678 becomes 138****5678, while mobileNumber keeps the full value; the login
		// branch recognises this mask and swaps the saved number back in. The substrings need at
		// least four characters in the saved value.
		if (CommonUtils.savedPersonalMobile != null && !CommonUtils.savedPersonalMobile.equals("null") && !CommonUtils.savedPersonalMobile.equals("")) {
			mobileNumber = CommonUtils.savedPersonalMobile;
			String displayMobileNumber = CommonUtils.savedPersonalMobile.substring(0, 3) + "****"
				+ CommonUtils.savedPersonalMobile.substring(CommonUtils.savedPersonalMobile.length() - 4, CommonUtils.savedPersonalMobile.length());
			phoneNumberEdit.setText(displayMobileNumber);// 个人登陆界面的手机号码默认值。
		} else {
			phoneNumberEdit.setText("");
		}

		if (CommonUtils.rememberPersonalUser == 1) {
			rememberImage.setBackgroundResource(R.drawable.login_password_down);
		} else {
			rememberImage.setBackgroundResource(R.drawable.login_password);
		}

		// The company number is shown unmasked, and only null and the literal "null" are filtered
		// out.
		if (CommonUtils.savedCompanyMobile != null && !CommonUtils.savedCompanyMobile.equals("null")) {
			companyPhoneEdit.setText(CommonUtils.savedCompanyMobile);
		} else {
			companyPhoneEdit.setText("");
		}

		if (CommonUtils.rememberCompanyUser == 1) {
			companyRememberImage.setBackgroundResource(R.drawable.login_password_down);
		} else {
			companyRememberImage.setBackgroundResource(R.drawable.login_password);
		}
		ClearIconBinder.bindPhoneClearIcon(phoneNumberEdit, loginImage);
		ClearIconBinder.bindClearIcon(msgEdit, loginImageMsg);
		ClearIconBinder.bindClearIcon(companyPhoneEdit, companyPhoneImage);
		ClearIconBinder.bindClearIcon(companyMsgEdit, companyMsgImage);
	}

	/**
	 * 返回键的处理程序
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves exactly like the close button and consumes the event; other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (loginType == 3 || loginType == 4) {
				intent = new Intent(this, FirstActivity.class);
				startActivity(intent);
				finish();
				loginType = 0;
				return true;
			} else {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 重新加载界面
	 */
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a fresh captcha is fetched whenever the shared
		// needCaptcha flag is on; once shown, the row is never hidden again here.
		if (CommonUtils.needCaptcha) {
			new CaptchaLoader(this, msgImage).loadCaptcha();
			msgLayout.setVisibility(View.VISIBLE);
		}
		// Password and captcha are wiped on each resume, so a returning user must enter both
		// again, while the phone field keeps its text.
		passwordEdit.setText("");
		msgEdit.setText("");
	}
}
