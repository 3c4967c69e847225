/*
 * Lets a finance officer approve or reject an authorization by entering a security code. onCreate
 * binds the views and reads two extras: the String[] "initResult" and the int "type". The type
 * picks which controls are visible: 0 hides the two submit layouts, and any other value hides the
 * next and delete buttons. onClick either builds a parameter array for SecondActivitySubmitTask,
 * or forwards initResult and the trimmed code to RefusedToReasonActivity and closes this screen.
 */
package com.belvelio.mbk.financeofficer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class AnthorizedSecondActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anthorizedsecond);

		backButton = (Button) findViewById(R.id.anthorizedsecond_back);
		homeButton = (Button) findViewById(R.id.anthorizedsecond_home);
		passwordEdit = (EditText) findViewById(R.id.anthorizedsecond_edit);
		forgetPasswordText = (TextView) findViewById(R.id.anthorizedsecond_fogetanquanma);

		nextButton = (Button) findViewById(R.id.anthorizedsecond_next);

		deleteButton = (Button) findViewById(R.id.anthorizedsecond_delete);

		reasonEdit = (EditText) findViewById(R.id.userfeedback_text);
		calculateButton = (Button) findViewById(R.id.personalsavingscalculator_calculation);
		eliminateButton = (Button) findViewById(R.id.personalsavingscalculator_eliminate);

		countText = (TextView) findViewById(R.id.userfeedback_numbertext);
		registerPasswordLayout = (RelativeLayout) findViewById(R.id.register_password_re);
		loginLayout = (RelativeLayout) findViewById(R.id.login_login_re);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		calculateButton.setOnClickListener(this);
		eliminateButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		intent = getIntent();
		// The approve and reject branches read initResult[2] and initResult[3], so the caller must
		// pass an array of at least four entries under this key.
		initResult = intent.getStringArrayExtra("initResult");
		type = intent.getIntExtra("type", 0);
		// type 0 keeps next and delete visible and hides the two submit layouts; any other type
		// hides next and delete instead.
		if (type == 0) {
			registerPasswordLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
		// The watcher is given this activity so that it can reach the activity's fields while the
		// reason text changes.
		reasonEdit.addTextChangedListener(new CharCountWatcher(this));
	}

	/** 返回 */
	Button backButton;
	/** 首页 */
	Button homeButton;
	/** 安全码密码 */
	EditText passwordEdit;
	/** 忘记安全码 */
	TextView forgetPasswordText;
	/** 拒绝 */
	Button deleteButton;
	/** 同意 */
	Button nextButton;
	/** 同意、忘记安全码提交界面 */
	RelativeLayout loginLayout;
	/** 拒绝安全码提交界面 */
	RelativeLayout registerPasswordLayout;
	/** 否决 */
	Button calculateButton;
	/** 取消 */
	Button eliminateButton;
	EditText reasonEdit;
	Dialog dialog;
	TextView countText;
	/**
	 * 上一个页面穿过来的参数
	 */
	String[] initResult = null;

	/**
	 * Read from the intent in onCreate. It decides which controls are visible and which branch the
	 * next button takes.
	 */
	int type = 0;

	Intent intent;
	/**
	 * A new task object is created for each submission instead of reusing this field.
	 */
	SecondActivitySubmitTask submitTask;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 首页
		case R.id.anthorizedsecond_home:
			intent = new Intent(AnthorizedSecondActivity.this,
					FirstActivity.class);
			startActivity(intent);
		case R.id.personalsavingscalculator_eliminate:
			// 取消
			finish();
			break;
		// 返回
		case R.id.anthorizedsecond_back:
			finish();
			break;
		// 忘记安全码
		case R.id.anthorizedsecond_fogetanquanma:
			// Builds a dialog from dialog_xml. setCancelable(false) stops the back key from
			// closing it, and its OK button is given a DismissClickListener bound to this
			// activity.
			View view = getLayoutInflater().inflate(R.layout.dialog_xml, null);
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			dialog.show();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			final TextView titleText = (TextView) view
					.findViewById(R.id.user_exit_title);
			titleText.setText(R.string.tips);
			final TextView contentText = (TextView) view
					.findViewById(R.id.user_exit1_text);
			contentText.setText(R.string.resetanquanma);
			final Button okBtn = (Button) view
					.findViewById(R.id.user_exit_quitbtn);
			okBtn.setText(R.string.password_keyboard_sure);
			okBtn.setOnClickListener(new DismissClickListener(this));
			break;
		// 下一步
		case R.id.anthorizedsecond_next:
			if (passwordEdit.getText().toString().trim() == null
					|| passwordEdit.getText().toString().trim().equals("")) {
				CommonUtils.showToast(this, R.string.noqingshuruanquanma);
				return;
			}

			// 同意
			if (type == 0) {
				// Slots 0 and 1 copy initResult[2] and [3]. Slot 2 is "40" for approval, slot 3 is
				// an empty reason and slot 4 is the code; slots 5 to 9 stay null.
				String[] approveParams = new String[10];
				approveParams[0] = initResult[2];
				approveParams[1] = initResult[3];
				approveParams[2] = "40"; // 交易类型
				approveParams[3] = ""; // 拒绝理由
				approveParams[4] = passwordEdit.getText().toString().trim(); // 安全码
				submitTask = new SecondActivitySubmitTask(this);
				submitTask.execute(approveParams);
			}
			// 拒绝
			else {
				// 跳转到拒绝理由输入界面
				intent = new Intent(this, RefusedToReasonActivity.class);
				intent.putExtra("initResult", initResult);
				intent.putExtra("anquanma", passwordEdit.getText().toString()
						.trim());
				startActivity(intent);
				finish();
			}

			break;
		case R.id.anthorizedsecond_delete:
			// The code must be non-empty before the user is moved on to the refusal-reason screen.
			if (passwordEdit.getText().toString().trim().equals("")) {
				CommonUtils.showToast(this, R.string.noqingshuruanquanma);
				return;
			}
			// 跳转到拒绝理由输入界面
			intent = new Intent(this, RefusedToReasonActivity.class);
			intent.putExtra("initResult", initResult);
			intent.putExtra("anquanma", passwordEdit.getText().toString()
					.trim());
			startActivity(intent);
			finish();
			break;

		// 否决
		case R.id.personalsavingscalculator_calculation:

			if (passwordEdit.getText().toString().trim() == null
					|| passwordEdit.getText().toString().trim().equals("")) {
				CommonUtils.showToast(this, R.string.noqingshuruanquanma);
				return;
			}

			// Rejection needs both a code and a reason. They are checked in that order, and the
			// first one missing shows its toast and stops.
			if (reasonEdit.getText().toString().trim() == null
					|| reasonEdit.getText().toString().trim().equals("")) {
				CommonUtils.showToast(this, R.string.qingshurujujueyuanyin);
				return;
			}

			// Same layout as the approval array, except slot 2 is "41" and slot 3 holds the
			// trimmed reason.
			String[] rejectParams = new String[10];
			rejectParams[0] = initResult[2];
			rejectParams[1] = initResult[3];
			rejectParams[2] = "41"; // 交易类型
			rejectParams[3] = reasonEdit.getText().toString().trim(); // 否决理由
			rejectParams[4] = passwordEdit.getText().toString().trim(); // 安全码
			submitTask = new SecondActivitySubmitTask(this);
			submitTask.execute(rejectParams);

			break;

		default:
			break;
		}
	}

}
