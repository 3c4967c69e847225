/*
 * Screen for entering a refusal reason. It reads the initResult array and the "anquanma" extra
 * from the starting intent, and a ReasonTextWatcher built with this activity watches the reason
 * field. Submitting a non-blank reason passes SubmitReasonTask initResult[2], initResult[3], the
 * fixed "41", the trimmed reason and the security code.
 */
package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * <p>Description: 拒绝理由页面</p>
 */
public class RefusedToReasonActivity extends BaseActivity implements
		View.OnClickListener {

	Button backButton;// 返回按钮
	Button homeButton;// 主页按钮
	TextView countText;// 字符数量
	EditText reasonEdit;// 理由
	Button calculateButton;// 提交按钮
	Button eliminateButton; // 消除按钮
	Intent intent;
	SubmitReasonTask submitTask; // 提交任务
	String[] initResult = null;// 从上个页面转过来的初始值
	String securityCode = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.authorized_back:
			finish();
			break;
		// This case has no break, so after FirstActivity starts, control runs into the next case
		// and finish() closes this screen as well. The eliminate button only finishes.
		case R.id.authorized_home:
			intent = new Intent(RefusedToReasonActivity.this,
					FirstActivity.class);
			startActivity(intent);
		case R.id.personalsavingscalculator_eliminate:
			finish();
			break;
		case R.id.personalsavingscalculator_calculation:// 提交
			if (reasonEdit.getText().toString().trim() == null
					|| reasonEdit.getText().toString().trim().equals("")) {
				CommonUtils.showToast(RefusedToReasonActivity.this,
						R.string.qingshurujujueyuanyin);
				break;
			}
			// initResult must have been passed with at least four entries, since indices 2 and 3
			// are read here.
			String[] value = new String[10];
			value[0] = initResult[2];
			value[1] = initResult[3];
			value[2] = "41";
			value[3] = reasonEdit.getText().toString().trim();
			value[4] = securityCode;
			submitTask = new SubmitReasonTask(
					RefusedToReasonActivity.this);
			submitTask.execute(value);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.refusedtoreason);
		backButton = (Button) this.findViewById(R.id.authorized_back);
		homeButton = (Button) this.findViewById(R.id.authorized_home);
		countText = (TextView) this.findViewById(R.id.userfeedback_numbertext);
		reasonEdit = (EditText) this.findViewById(R.id.userfeedback_text);
		calculateButton = (Button) this
				.findViewById(R.id.personalsavingscalculator_calculation);
		eliminateButton = (Button) this
				.findViewById(R.id.personalsavingscalculator_eliminate);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		calculateButton.setOnClickListener(this);
		eliminateButton.setOnClickListener(this);
		intent = getIntent();
		initResult = intent.getStringArrayExtra("initResult");
		// This overwrites the field's default. If the intent has no "anquanma" extra,
		// getStringExtra returns null, and that null is what is later submitted.
		securityCode = intent.getStringExtra("anquanma");
		reasonEdit.addTextChangedListener(new ReasonTextWatcher(
				RefusedToReasonActivity.this));
	}
}
