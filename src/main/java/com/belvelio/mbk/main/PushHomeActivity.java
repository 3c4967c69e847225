/*
 * Shows a pushed message's title and detail, both taken from the launching intent, and lets the
 * user tick a remember box or go on to the home screen. onCreate wires the views and records the
 * instance in a static field. If the intent's resultGroup marks a payment success, it raises the
 * help center's success dialog at once. Tapping go forwards resultGroup to FirstActivity and
 * finishes this screen.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.helpcenter.HelpCenterActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

public class PushHomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate so other code can reach the live screen; nothing here clears it.
	 */
	public static PushHomeActivity instance = null;
	Intent intent;
	Button goBtn;
	String newtitle, newdetail;
	TextView txttitle, txtdetail;
	String[] str = null;
	String[] resultGroup;
	ImageView remember;
	TextView rememberTV;
	String emptyText = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pushhome);
		goBtn = (Button) findViewById(R.id.pushhome_go);
		remember = (ImageView) findViewById(R.id.pushhome_remember);
		rememberTV = (TextView) findViewById(R.id.pushhome_remember_text);
		txttitle = (TextView) findViewById(R.id.pushhome_text_msgtitle);
		txtdetail = (TextView) findViewById(R.id.pushhome_text_msgdetail);
		goBtn.setOnClickListener(this);
		rememberTV.setOnClickListener(this);
		remember.setOnClickListener(this);
		instance = this;
		intent = getIntent();
		resultGroup = intent.getStringArrayExtra("resultGroup");
		newtitle = intent.getStringExtra("msgnewtitle");
		newdetail = intent.getStringExtra("msgnewdetail");
		txttitle.setText(newtitle);
		txtdetail.setText(newdetail);
		// resultGroup needs at least three elements here. A third element of "1" raises the
		// dialog; any other value, or a missing extra, shows nothing.
		if (null != resultGroup && resultGroup[2].equals("1")) {
			HelpCenterActivity.showPaySuccessDialog(this, resultGroup);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pushhome_go:
			intent = new Intent(this, FirstActivity.class);
			intent.putExtra("resultGroup", resultGroup);
			intent.putExtra("isShow", false);
			startActivity(intent);
			finish();
			break;
		case R.id.pushhome_remember:
			// The icon and its label both toggle the same shared flag between 0 and 1 and swap the
			// icon between pressed and plain images, so either tap has the same effect.
			if (CommonUtils.pushRememberFlag == 0) {
				CommonUtils.pushRememberFlag = 1;
				remember.setBackgroundResource(R.drawable.login_password_down);
			} else {
				CommonUtils.pushRememberFlag = 0;
				remember.setBackgroundResource(R.drawable.login_password);
			}
			break;
		case R.id.pushhome_remember_text:
			if (CommonUtils.pushRememberFlag == 0) {
				CommonUtils.pushRememberFlag = 1;
				remember.setBackgroundResource(R.drawable.login_password_down);
			} else {
				CommonUtils.pushRememberFlag = 0;
				remember.setBackgroundResource(R.drawable.login_password);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the user here until they press go.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
