/*
 * Runs the self-service card binding screen, which has two tabs: a self-service tab with a
 * debit-card form and a credit-card form, and a registration tab that works from a list of
 * accounts. onClick is the one dispatcher for every view registered in onCreate. It checks field
 * text, shows a message for the first problem, and otherwise starts one of the task classes and
 * restarts CommonUtils.globalTimer. The mode field records the active tab, so onResume can reload
 * the registration data when the screen returns to that tab.
 */
package com.belvelio.mbk.accountmanagement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.InputWatcherBinder;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.RequestController;
import com.belvelio.mbk.tools.SmsCodeSender;

import java.util.Calendar;

// 自助绑定银行卡
@SuppressWarnings("deprecation")
public class BuffetUnderActivity extends BaseActivity implements View.OnClickListener {
	Button backBtn;
	Button homeBtn;
	Button buffetunderTabBtn;
	Button registrationTabBtn;
	RelativeLayout buffetunderPanel;
	RelativeLayout registrationPanel;

	TextView noteText;
	TextView signText;
	ImageView noteImg;
	ImageView signImg;
	RelativeLayout carNumberPanel;
	RelativeLayout creditPanel;

	Button nextBtn;
	Intent intent;

	// 银行卡
	DebitCardBindingTask referenceRateTask;
	ImageView referenceRateImage; // 参照利率指示图标
	/**
	 * Static, so every instance shares this one field, and each onCreate points it at the newest
	 * layout's view.
	 */
	public static EditText referenceRateEdit; // 参照利率卡号

	RelativeLayout personalBottomTipsOne; // 密码友好提示
	TextView friendlyTipsText; // 密码友好提示文本区域

	// 信用卡
	CreditCardBindingTask cardBindTask;
	/**
	 * The credit-card inputs are static like referenceRateEdit and are reassigned by every
	 * onCreate.
	 */
	public static EditText creditNumberEdit;
	public static EditText periodValidityYearEdit;
	public static EditText periodValidityMonthEdit;
	public static EditText searchMoneyEdit;
	public static EditText sendNumberEdit;
	Button sendNumberBtn;
	Button creditNextBtn;
	ImageView creditNumberImage; // 信用卡输入指示图标
	ImageView periodValidityYearImage; // 信用卡输入指示图标
	ImageView periodValidityMonthImage; // 信用卡输入指示图标
	ImageView sendNumberImage; // 信用卡输入指示图标

	// 年月下拉框
	private BuffetTypeSelectListener monthListener = new BuffetTypeSelectListener(this);
	/**
	 * Each selector is handed to its year or month dialog both as the click handler and, through
	 * getSelectedIndex(), as the source of the checked row.
	 */
	private BuffetOptionSelectListener yearListener = new BuffetOptionSelectListener(this);
	String[] months = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
	private int currentYear;
	/**
	 * Seven consecutive years starting at currentYear, filled in onCreate and offered in the
	 * expiry-year dialog.
	 */
	String[] years = new String[7];
	// 注册绑定
	ImageButton selectAccountBtn; // 账户下拉框
	TextView selectAccountEdit; // 账户下拉框
	Button registrationNextBtn;
	Dialog errorDialog;

	private BuffetSelectListener accountListener = new BuffetSelectListener(this);

	LoadBindingCardsTask sendCodeTask;
	CloseAccountBindingTask accountQueryTask;

	/**
	 * onClick reads this but never assigns it: with null or at most one entry the registration tab
	 * refuses to continue.
	 */
	String[] registrationAccounts = null;
	/**
	 * Labels for the account dialog; when null or empty, the dialog is not opened and a message is
	 * shown.
	 */
	String[] accountOptions = null;
	String[] accountDetails = null;
	int flag = 0;

	@Override
	@SuppressWarnings("static-access")
	public void onClick(View v) {
		// Each case is keyed on the clicked view's id, so a view needs both a case here and a
		// setOnClickListener(this) call in onCreate.
		switch (v.getId()) {
		case R.id.buffetunder_back: // 返回按钮
			finish();
			break;
		case R.id.buffetunder_home: // 首页按钮
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			break;

		// Switching back to this tab only changes visibility and sets mode to 0, so no data is
		// reloaded.
		case R.id.buffetunder_buffetunder: // 自助绑定按钮
			buffetunderTabBtn.setBackgroundResource(R.drawable.personal_login);
			registrationTabBtn.setBackgroundResource(R.drawable.company_login_down);
			buffetunderTabBtn.setTextColor(Color.WHITE);
			registrationTabBtn.setTextColor(Color.BLACK);
			buffetunderPanel.setVisibility(View.VISIBLE);
			registrationPanel.setVisibility(View.GONE);
			friendlyTipsText.setText(R.string.sendmessageprompt);
			mode = 0;
			break;
		case R.id.buffetunder_registration: // 注册绑定按钮
			// The whole tab switch is skipped when CommonUtils.isFastDoubleClick() returns true,
			// including the data load that runSendCodeTask starts.
			if (!CommonUtils.isFastDoubleClick()) {
				buffetunderTabBtn.setBackgroundResource(R.drawable.personal_login_down);
				registrationTabBtn.setBackgroundResource(R.drawable.company_login);
				buffetunderTabBtn.setTextColor(Color.BLACK);
				registrationTabBtn.setTextColor(Color.WHITE);
				buffetunderPanel.setVisibility(View.GONE);
				registrationPanel.setVisibility(View.VISIBLE);
				friendlyTipsText.setText(R.string.buffetunder_hint);
				// 用户持有银行卡
				runSendCodeTask();
				// Set after the load starts; onResume checks this value and repeats the load when
				// the screen comes back while this tab is active.
				mode = 1;
			}
			break;
		case R.id.currentreversal_note_img: // 持有带号卡图标
			showNotePanel();
			break;
		case R.id.currentreversal_note_text: // 持有带号卡文字
			showNotePanel();
			break;
		case R.id.currentreversal_sign_img: // 持有信用卡图标
			showSignPanel();
			break;
		case R.id.currentreversal_sign_text: // 持有信用卡文字
			showSignPanel();
			break;
		// Unlike the other submit buttons, this branch has no isFastDoubleClick guard.
		case R.id.buffetunder_next: // 继续
			if (referenceRateEdit.getText().toString().trim() == null
					|| referenceRateEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(BuffetUnderActivity.this, R.string.nocard);
			} else if (referenceRateEdit.getText().toString().trim().replace(" ", "").length() < 15) {
				CommonUtils.showMessage(BuffetUnderActivity.this, R.string.notcard);
			} else {
				// 配置银行卡线程
				referenceRateTask = new DebitCardBindingTask(this);
				referenceRateTask.execute();
				// 取消全局线程
				if (CommonUtils.globalTimer != null) {
					CommonUtils.globalTimer.cancel();
				}
				// 执行全局线程
				CommonUtils.startGlobalTimer(this);
			}
			break;
		// The edit field and the icon beside it open the same month dialog; the year pair below
		// works the same way over the years array.
		case R.id.credit_periodvaliditymonth_edit: // 有效期月下拉菜单
			if (!CommonUtils.isFastDoubleClick()) {
				new AlertDialog.Builder(this).setTitle(R.string.selectmonth)
						.setSingleChoiceItems(months, monthListener.getSelectedIndex(), monthListener).create().show();
			}
			break;
		case R.id.credit_periodvaliditymonth_image: // 有效期月下拉菜单
			if (!CommonUtils.isFastDoubleClick()) {
				new AlertDialog.Builder(this).setTitle(R.string.selectmonth)
						.setSingleChoiceItems(months, monthListener.getSelectedIndex(), monthListener).create().show();
			}
			break;
		case R.id.credit_periodvalidityyear_edit: // 有效期年下拉菜单
			if (!CommonUtils.isFastDoubleClick()) {
				new AlertDialog.Builder(this).setTitle(R.string.selectyear)
						.setSingleChoiceItems(years, yearListener.getSelectedIndex(), yearListener).create().show();
			}
			break;
		case R.id.credit_periodvalidityyear_image1: // 有效期年下拉菜单
			if (!CommonUtils.isFastDoubleClick()) {
				new AlertDialog.Builder(this).setTitle(R.string.selectyear)
						.setSingleChoiceItems(years, yearListener.getSelectedIndex(), yearListener).create().show();
			}
			break;
		case R.id.credit_searchmoney_edit: // 查询金额密码框
			// The static PasswordKeyboard.maxLength is set to 20 before the keyboard starts,
			// matching the limit of 20 passed to startKeyboardEncode.
			PasswordKeyboard.maxLength = 20;
			new RequestController()
					.startKeyboardEncode(BuffetUnderActivity.this, searchMoneyEdit.getText().toString(),
							searchMoneyEdit, 20);
			break;
		case R.id.credit_sendnumber_btn: // 发送验证码按钮
		{
			// Only slots 0 to 7 are filled, so slots 8 and 9 stay null; slot 0 carries the saved
			// personal mobile and slot 2 is "01", the pairing used for the phone channel.
			String[] codeParams = new String[10];
			codeParams[0] = CommonUtils.savedPersonalMobile;
			codeParams[1] = "1";
			codeParams[2] = "01";
			codeParams[3] = "";
			codeParams[4] = "0800003";
			codeParams[5] = "creditCardBinding";
			codeParams[6] = "";
			codeParams[7] = "";
			// The send button is passed to the sender together with the parameters.
			new SmsCodeSender(this, sendNumberBtn, codeParams).start();
			break;
		}
		case R.id.credit_next: // 信用卡继续按钮
			// Fields are checked in on-screen order and only the first empty one is reported; year
			// and month share the same validity message.
			if (!CommonUtils.isFastDoubleClick()) {
				if (creditNumberEdit.getText().toString().trim() == null
						|| creditNumberEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(BuffetUnderActivity.this, R.string.nocreditcard);
				} else if (periodValidityYearEdit.getText().toString().trim() == null
						|| periodValidityYearEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(BuffetUnderActivity.this, R.string.novalidity);
				} else if (periodValidityMonthEdit.getText().toString().trim() == null
						|| periodValidityMonthEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(BuffetUnderActivity.this, R.string.novalidity);
				} else if (searchMoneyEdit.getText().toString().trim() == null
						|| searchMoneyEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(BuffetUnderActivity.this, R.string.nosearchpwd);
				} else if (sendNumberEdit.getText().toString().trim() == null
						|| sendNumberEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(BuffetUnderActivity.this, R.string.getmobilemac);
				} else {
					// The order is card number without spaces, query password, expiry as two-digit
					// year plus month, saved mobile, and verification code. For example, a year
					// ending in 29 and month 03 give "2903".
					String[] group = { creditNumberEdit.getText().toString().trim().replace(" ", ""),
							searchMoneyEdit.getText().toString().trim(),
							periodValidityYearEdit.getText().toString().trim()
									.substring(periodValidityYearEdit.getText().toString().length() - 2,
											periodValidityYearEdit.getText().toString().length())
									+ periodValidityMonthEdit.getText().toString().trim(), CommonUtils.savedPersonalMobile,
							sendNumberEdit.getText().toString().trim() };
					cardBindTask = new CreditCardBindingTask(this);
					cardBindTask.execute(group);
					// 取消全局线程
					if (CommonUtils.globalTimer != null) {
						CommonUtils.globalTimer.cancel();
					}
					// 执行全局线程
					CommonUtils.startGlobalTimer(this);
				}
			}
			break;
		case R.id.registration_selectaccount_btn:
			// The button and the text field share this check and the same account dialog.
			if (accountOptions != null && accountOptions.length > 0) {
				new AlertDialog.Builder(this).setTitle(R.string.selectAccount)
						.setSingleChoiceItems(accountOptions, accountListener.getSelectedIndex(), accountListener)
						.create().show();
			} else {
				CommonUtils.showMessage(BuffetUnderActivity.this, R.string.notselectaccount);
			}
			break;
		case R.id.registration_selectaccount_edit:
			if (accountOptions != null && accountOptions.length > 0) {
				new AlertDialog.Builder(this).setTitle(R.string.selectAccount)
						.setSingleChoiceItems(accountOptions, accountListener.getSelectedIndex(), accountListener)
						.create().show();
			} else {
				CommonUtils.showMessage(BuffetUnderActivity.this, R.string.notselectaccount);
			}
			break;
		case R.id.registration_next: // 继续
			// 注册绑定完成
			if (registrationAccounts == null || registrationAccounts.length <= 1) {
				CommonUtils.showMessage(BuffetUnderActivity.this, R.string.cantRegistRation);
			} else {
				if (selectAccountEdit.getText().toString().trim() == null
						|| selectAccountEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(BuffetUnderActivity.this, R.string.noselectaccount);
				} else {
					// 弹出选择的账户确认对话框
					View login = getLayoutInflater().inflate(R.layout.errordialog, null);
					errorDialog = new Dialog(this, R.style.dialog);
					errorDialog.setContentView(login);
					errorDialog.show();
					// Called after show(); the back key and touches outside do not close the
					// dialog, so only the two button listeners can act on it.
					errorDialog.setCancelable(false);
					errorDialog.setCanceledOnTouchOutside(false);
					((TextView) login.findViewById(R.id.user_exit_title)).setText(R.string.error);
					((TextView) login.findViewById(R.id.user_exit1_text)).setText(R.string.registrationcontext);
					Button quitBtn = (Button) login.findViewById(R.id.user_exit_quitbtn);
					Button cancelBtn = (Button) login.findViewById(R.id.user_exit_cancelbtn);
					// Both listeners get this activity, and what they do after a click is handled
					// in their own classes.
					quitBtn.setOnClickListener(new BuffetConfirmClickListener(this));
					cancelBtn.setOnClickListener(new BuffetDismissClickListener(this));
				}
			}
			break;
		default:
			break;
		}
	}

	// 切换到持有带号卡图形
	private void showNotePanel() {
		// Shows the debit-card form and hides the friendly-tips panel, which only the credit-card
		// form shows.
		noteImg.setBackgroundResource(R.drawable.point_down);
		signImg.setBackgroundResource(R.drawable.point);
		carNumberPanel.setVisibility(View.VISIBLE);
		creditPanel.setVisibility(View.GONE);
		personalBottomTipsOne.setVisibility(View.GONE);
	}

	// 切换到持有信用卡图形
	private void showSignPanel() {
		// Also resets the tips text to the SMS prompt, which the registration tab replaces with
		// its own hint.
		noteImg.setBackgroundResource(R.drawable.point);
		signImg.setBackgroundResource(R.drawable.point_down);
		carNumberPanel.setVisibility(View.GONE);
		creditPanel.setVisibility(View.VISIBLE);
		personalBottomTipsOne.setVisibility(View.VISIBLE);
		friendlyTipsText.setText(R.string.sendmessageprompt);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to run before setContentView, so these two calls
		// must stay in this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buffetunder);

		backBtn = (Button) findViewById(R.id.buffetunder_back);
		homeBtn = (Button) findViewById(R.id.buffetunder_home);

		buffetunderTabBtn = (Button) findViewById(R.id.buffetunder_buffetunder);
		registrationTabBtn = (Button) findViewById(R.id.buffetunder_registration);
		buffetunderPanel = (RelativeLayout) findViewById(R.id.buffetunder_buffetunder_re);
		registrationPanel = (RelativeLayout) findViewById(R.id.buffetunder_registration_re);

		noteText = (TextView) findViewById(R.id.currentreversal_note_text);
		signText = (TextView) findViewById(R.id.currentreversal_sign_text);
		noteImg = (ImageView) findViewById(R.id.currentreversal_note_img);
		signImg = (ImageView) findViewById(R.id.currentreversal_sign_img);
		carNumberPanel = (RelativeLayout) findViewById(R.id.buffetunder_carnumber_re);
		creditPanel = (RelativeLayout) findViewById(R.id.buffetunder_credit_re);

		nextBtn = (Button) findViewById(R.id.buffetunder_next);
		referenceRateEdit = (EditText) findViewById(R.id.buffetunder_referencerate_edit);
		referenceRateImage = (ImageView) findViewById(R.id.buffetunder_referencerate_image);
		personalBottomTipsOne = (RelativeLayout) findViewById(R.id.credit_personal_bottom_friendlytipsone); // 密码友好提示
		friendlyTipsText = (TextView) findViewById(R.id.credit_friendlytipsecond); // 密码友好提示文本区域

		creditNumberEdit = (EditText) findViewById(R.id.credit_creditnumber_edit);
		periodValidityYearEdit = (EditText) findViewById(R.id.credit_periodvalidityyear_edit);
		periodValidityMonthEdit = (EditText) findViewById(R.id.credit_periodvaliditymonth_edit);
		searchMoneyEdit = (EditText) findViewById(R.id.credit_searchmoney_edit);
		sendNumberEdit = (EditText) findViewById(R.id.credit_sendnumber_edit);
		sendNumberBtn = (Button) findViewById(R.id.credit_sendnumber_btn);
		creditNextBtn = (Button) findViewById(R.id.credit_next);
		creditNumberImage = (ImageView) findViewById(R.id.credit_creditnumber_image); // 信用卡输入指示图标
		periodValidityYearImage = (ImageView) findViewById(R.id.credit_periodvalidityyear_image1); // 信用卡输入指示图标
		periodValidityMonthImage = (ImageView) findViewById(R.id.credit_periodvaliditymonth_image); // 信用卡输入指示图标
		sendNumberImage = (ImageView) findViewById(R.id.credit_sendnumber_image); // 信用卡输入指示图标

		// Every listener is this activity, so clicks on these views all go through the switch in
		// onClick.
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
		buffetunderTabBtn.setOnClickListener(this);
		registrationTabBtn.setOnClickListener(this);
		noteText.setOnClickListener(this);
		signText.setOnClickListener(this);
		nextBtn.setOnClickListener(this);

		sendNumberBtn.setOnClickListener(this);
		creditNextBtn.setOnClickListener(this);
		searchMoneyEdit.setOnClickListener(this);
		noteImg.setOnClickListener(this);
		signImg.setOnClickListener(this);
		// 注册绑定
		selectAccountBtn = (ImageButton) findViewById(R.id.registration_selectaccount_btn);
		selectAccountEdit = (TextView) findViewById(R.id.registration_selectaccount_edit);
		registrationNextBtn = (Button) findViewById(R.id.registration_next);
		selectAccountBtn.setOnClickListener(this);
		registrationNextBtn.setOnClickListener(this);
		selectAccountEdit.setOnClickListener(this);
		periodValidityYearEdit.setOnClickListener(this);
		periodValidityMonthEdit.setOnClickListener(this);
		periodValidityYearImage.setOnClickListener(this);
		periodValidityMonthImage.setOnClickListener(this);

		// With current year Y, the loop fills years with "Y" through "Y+6" as strings, built by
		// concatenating the int with "".
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// 年
		for (int i = 0; i < years.length; i++) {
			years[i] = currentYear + i + "";
		}

		// Only the debit and credit card-number fields get input watchers; three fields get clear
		// icons tied to their indicator images.
		InputWatcherBinder.attachInputWatcher(referenceRateEdit);
		InputWatcherBinder.attachInputWatcher(creditNumberEdit);
		ClearIconBinder.bindClearIcon(referenceRateEdit, referenceRateImage);
		ClearIconBinder.bindClearIcon(creditNumberEdit, creditNumberImage);
		ClearIconBinder.bindClearIcon(sendNumberEdit, sendNumberImage);
	}

	/**
	 * 0 means the self-service tab and 1 the registration tab; only the two tab cases in onClick
	 * change it.
	 */
	int mode = 0; // 切换模式 0表示自助绑定 1表示注册绑定

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, while mode is still 0, so the first display
		// does not load registration data.
		if (mode == 1) {
			runSendCodeTask();
		}
		// 清空
		referenceRateEdit.setText("");
		selectAccountEdit.setText("");
	}

	// 用户持有银行卡线程
	private void runSendCodeTask() {
		// The task receives this activity; after starting it, the global timer is restarted the
		// same way as in the submit branches.
		sendCodeTask = new LoadBindingCardsTask(this);
		sendCodeTask.execute();
		// 取消全局线程
		if (CommonUtils.globalTimer != null) {
			CommonUtils.globalTimer.cancel();
		}
		// 执行全局线程
		CommonUtils.startGlobalTimer(this);
	}

	// 发送数据线程
	public final void runAccountQuery() {
		// Public, unlike runSendCodeTask, so it can be called from outside this class, and it uses
		// the same cancel-then-start timer sequence.
		accountQueryTask = new CloseAccountBindingTask(this);
		accountQueryTask.execute();
		// 取消全局线程
		if (CommonUtils.globalTimer != null) {
			CommonUtils.globalTimer.cancel();
		}
		// 执行全局线程
		CommonUtils.startGlobalTimer(this);
	}

}
