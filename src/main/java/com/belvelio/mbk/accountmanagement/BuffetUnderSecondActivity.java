/*
 * Runs the second card-binding step, choosing one of two panels from the "type" extra of the
 * launching Intent. When the type is "1", the user submits a transaction password and an SMS code.
 * Otherwise the user picks a phone or email channel taken from groupData, asks for a code and
 * submits it without a password. Both submit buttons build the same five-field array for
 * BindingCardNextTask and then restart CommonUtils.globalTimer.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.ClearIconBinder;
import com.belvelio.mbk.tools.RequestController;
import com.belvelio.mbk.tools.SmsCodeSender;

// 自助绑定息银行卡下一个页面
@SuppressWarnings("deprecation")
public class BuffetUnderSecondActivity extends BaseActivity implements View.OnClickListener {

	Button backBtn;
	Button homeBtn;

	RelativeLayout notLiangPanel; // 非两地一本通板块
	RelativeLayout liangPanel; // 两地一本通板块

	// 非两地一本通板块
	EditText pwdEdit; // 交易密码
	EditText sendNumberEdit; // 发送验证码
	Button sendCodeBtn; // 发送验证码按钮
	Button nextBtn; // 点击继续
	ImageView sendNumberImage; // 发送数据指示图标

	/**
	 * Filled from the "DebitCardGroup" extra. Index 3 holds the phone, index 4 the email, and
	 * indices 5 and 6 go into the submitted array, so at least seven entries are needed.
	 */
	String[] groupData = null; // 绑定卡返回信息

	Intent intent;
	/**
	 * Only the exact string "1" selects notLiangPanel; every other value selects liangPanel.
	 */
	String type = ""; // 页面类型 1 非两地一本通 其他两地一本通
	String cardNumber = ""; // 用户持有卡号
	/**
	 * Derived once in onCreate and used to block switching to a channel the user lacks.
	 */
	int sendWay = 0; // 用户持有卡号的渠道 0 手机 1邮箱 2 都有
	int selectedWay = 0; // 用户选中渠道 0 手机 1邮箱

	// 两地一本通板块
	ImageView mobileWayImg; // 手机渠道图标
	TextView mobileWayText; // 手机渠道文字
	ImageView emailWayImg; // 邮箱渠道图标
	TextView emailWayText; // 邮箱渠道文字
	EditText mobileEdit;
	EditText cardSendNumberEdit;
	Button cardSendBtn;
	Button liangNextBtn;
	TextView mobileHintText;
	ImageView cardSendImage;

	BindingCardNextTask submitTask;

	@SuppressWarnings("static-access")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_way_mobile: // 手机渠道图形
			// Phone selection works only when sendWay is 0 or 2, so an email-only user cannot
			// switch here.
			if (sendWay == 0 || sendWay == 2) {
				selectedWay = 0;
				mobileWayImg.setBackgroundResource(R.drawable.point_down);
				emailWayImg.setBackgroundResource(R.drawable.point);
				mobileHintText.setText(R.string.login_phonenumber);
				// The contact field is refilled from groupData, so anything the user typed there
				// is replaced when the channel changes.
				mobileEdit.setText(groupData[3]);
			}
			break;
		case R.id.send_way_email: // 邮箱渠道图形
			if (sendWay == 1 || sendWay == 2) {
				selectedWay = 1;
				mobileWayImg.setBackgroundResource(R.drawable.point);
				emailWayImg.setBackgroundResource(R.drawable.point_down);
				mobileHintText.setText(R.string.email_two);
				mobileEdit.setText(groupData[4]);
			}
			break;
		case R.id.havecard_sendnumber_btn: // 两地一本通发送验证码
		{
			// 手机渠道填第0位，邮箱渠道填第3位
			String[] codeParams = new String[10];
			// Phone uses slot 0 with channel "01", and email uses slot 3 with "02"; the unused
			// contact slot is set to "".
			if (selectedWay == 0) {
				codeParams[0] = mobileEdit.getText().toString();
				codeParams[3] = "";
				codeParams[2] = "01";
			} else {
				codeParams[0] = "";
				codeParams[3] = mobileEdit.getText().toString();
				codeParams[2] = "02";
			}
			codeParams[1] = "1";
			codeParams[4] = "0800002";
			codeParams[5] = "bindingCardNext";
			codeParams[6] = "";
			codeParams[7] = "";
			new SmsCodeSender(BuffetUnderSecondActivity.this, cardSendBtn, codeParams).start();
			break;
		}
		case R.id.buffetundersecond_back: // 返回按钮
			finish();
			break;
		case R.id.buffetundersecond_home: // 首页按钮
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			// Unlike the back button, this opens FirstActivity and also finishes this screen, so
			// it is not left behind on return.
			finish();
			break;
		case R.id.buffetunder_notliangdiyibentong_pwd_edit: // 交易密码
			// Same 20-character limit pairing as the query-password field on the first screen.
			PasswordKeyboard.maxLength = 20;
			new RequestController()
					.startKeyboardEncode(BuffetUnderSecondActivity.this, pwdEdit.getText().toString(),
							pwdEdit, 20);
			break;
		case R.id.buffetunder_sendnumber_btn: // 发送按钮
		{
			// Always sends to the saved personal mobile on channel "01", whichever channel was
			// chosen on the other panel.
			String[] codeParams = new String[10];
			codeParams[0] = CommonUtils.savedPersonalMobile;
			codeParams[3] = "";
			codeParams[2] = "01";
			codeParams[1] = "1";
			codeParams[4] = "0800003";
			codeParams[5] = "bindingCardNext";
			codeParams[6] = "";
			codeParams[7] = "";
			new SmsCodeSender(BuffetUnderSecondActivity.this, sendCodeBtn, codeParams).start();
			break;
		}
		case R.id.buffetunder_notliangdiyibentong_next: // 非两地一本通提交按钮
			// Skipped when isFastDoubleClick() returns true; password emptiness is checked before
			// the code.
			if (!CommonUtils.isFastDoubleClick()) {
				if (pwdEdit.getText().toString().trim() == null
						|| pwdEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(BuffetUnderSecondActivity.this, R.string.nogetpwd);
				} else if (sendNumberEdit.getText().toString().trim() == null
						|| sendNumberEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(BuffetUnderSecondActivity.this, R.string.getmobilemac);
				} else {
					// The fields are ordered groupData[5], password, code, cardNumber,
					// groupData[6]; the other panel uses the same layout.
					String[] group = { groupData[5], pwdEdit.getText().toString().trim(),
							sendNumberEdit.getText().toString().trim(), cardNumber, groupData[6] };
					submitTask = new BindingCardNextTask(this);
					submitTask.execute(group);
					// 取消全局线程
					if (CommonUtils.globalTimer != null) {
						CommonUtils.globalTimer.cancel();
					}
					// 执行全局线程
					CommonUtils.startGlobalTimer(this);
				}
			}
			break;
		case R.id.buffetunder_liangdiyibentong_next: // 两地一本通提交按钮
			if (cardSendNumberEdit.getText().toString().trim() == null
					|| cardSendNumberEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(BuffetUnderSecondActivity.this, R.string.qingshuruninshoudaodejihuoma);
			} else {
				// Same layout as the other submit, with an empty string in the password slot.
				String[] group = { groupData[5], "", cardSendNumberEdit.getText().toString().trim(),
						cardNumber, groupData[6] };
				submitTask = new BindingCardNextTask(this);
				submitTask.execute(group);
				// 取消全局线程
				if (CommonUtils.globalTimer != null) {
					CommonUtils.globalTimer.cancel();
				}
				// 执行全局线程
				CommonUtils.startGlobalTimer(this);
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
		setContentView(R.layout.buffetundersecond);
		notLiangPanel = (RelativeLayout) findViewById(R.id.buffetunder_notliangdiyibentong_re);
		liangPanel = (RelativeLayout) findViewById(R.id.buffetunder_liangdiyibentong_re);

		backBtn = (Button) findViewById(R.id.buffetundersecond_back);
		homeBtn = (Button) findViewById(R.id.buffetundersecond_home);

		pwdEdit = (EditText) findViewById(R.id.buffetunder_notliangdiyibentong_pwd_edit); // 交易密码
		sendNumberEdit = (EditText) findViewById(R.id.buffetunder_sendnumber_edit); // 发送验证码
		sendCodeBtn = (Button) findViewById(R.id.buffetunder_sendnumber_btn); // 发送按钮
		nextBtn = (Button) findViewById(R.id.buffetunder_notliangdiyibentong_next); // 提交按钮
		sendNumberImage = (ImageView) findViewById(R.id.buffetunder_sendnumber_image); // 发送数据指示图标

		sendCodeBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		pwdEdit.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);

		mobileWayImg = (ImageView) findViewById(R.id.send_way_mobile1_img); // 手机渠道图标
		mobileWayText = (TextView) findViewById(R.id.send_way_mobile); // 手机渠道文字
		emailWayImg = (ImageView) findViewById(R.id.send_way_email_img); // 邮箱渠道图标
		emailWayText = (TextView) findViewById(R.id.send_way_email); // 邮箱渠道文字
		mobileEdit = (EditText) findViewById(R.id.havecard_mobile_edit); // 手机号码输入框
		cardSendNumberEdit = (EditText) findViewById(R.id.havecard_sendnumber_edit);
		cardSendBtn = (Button) findViewById(R.id.havecard_sendnumber_btn);
		liangNextBtn = (Button) findViewById(R.id.buffetunder_liangdiyibentong_next); // 提交按钮
		mobileHintText = (TextView) findViewById(R.id.havecard_mobile_text); // 渠道移动号码提示语句
		cardSendImage = (ImageView) findViewById(R.id.havecard_sendnumber_image); // 发送渠道对应的数据指示图标

		mobileWayText.setOnClickListener(this);
		emailWayText.setOnClickListener(this);
		cardSendBtn.setOnClickListener(this);
		liangNextBtn.setOnClickListener(this);

		// The Intent must supply "type", "cardnumber" and "DebitCardGroup"; type is compared with
		// equals, so it must not be null.
		intent = getIntent();
		type = intent.getStringExtra("type");
		// 获取上一个页面传递过来的可用用户持有卡号
		cardNumber = intent.getStringExtra("cardnumber");
		// 接收可用客户信息
		groupData = intent.getStringArrayExtra("DebitCardGroup");
		if (type.equals("1")) {
			// 非两地一本通
			notLiangPanel.setVisibility(View.VISIBLE);
		} else {
			// 两地一本通
			liangPanel.setVisibility(View.VISIBLE);
			// With phone "p" and email "", sendWay is 0. With phone "" and email "e", it is 1 and
			// selectedWay also becomes 1. Any other pairing, including both empty, gives 2 with
			// the phone shown.
			if (!groupData[3].equals("") && groupData[4].equals("")) {
				// 用户可用渠道手机
				sendWay = 0;
				mobileEdit.setText(groupData[3]);
			} else if (!groupData[4].equals("") && groupData[3].equals("")) {
				// 用户可用渠道邮箱
				sendWay = 1;
				selectedWay = 1;
				mobileEdit.setText(groupData[4]);
			} else {
				// 用户可用渠道手机和邮箱
				sendWay = 2;
				mobileEdit.setText(groupData[3]);
			}
		}

		// Clear icons are bound for the two code fields only; the password and contact fields get
		// none.
		ClearIconBinder.bindClearIcon(sendNumberEdit, sendNumberImage);
		ClearIconBinder.bindClearIcon(cardSendNumberEdit, cardSendImage);
	}
}
