/*
 * Forced password-change screen shown after a first login. Each of the three password fields opens
 * PasswordKeyboard on tap instead of the system keyboard. PasswordStrengthBinder watches the
 * new-password field and updates the three labels and the hint label, with a
 * PasswordValidityListener bound to this activity registered on it. On confirm the inputs pass a
 * fixed chain of checks; the old and new values are then stored in passwordPair and
 * PasswordModifyTask, given this activity, runs while the loading indicator shows.
 */
package com.belvelio.mbk.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.PasswordStrengthBinder;

public class FirstLoginModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

	TextView messageText;
    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    TextView oldPasswordLabel;
    TextView newPasswordLabel;
    TextView confirmPasswordLabel;
    TextView hintLabel;
    Button homeButton;
    Button backButton;
    Button sureButton;
    Intent intent;
    PasswordModifyTask modifyPasswordTask;
	/**
	 * Must be true for the confirm button to submit; the last check before the request reads it.
	 */
	boolean complexPassword;
	/**
	 * Index 0 holds the trimmed old password and index 1 the trimmed new one, filled just before
	 * PasswordModifyTask starts.
	 */
	String[] passwordPair = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.firstloginmodifypassword_back:
			finish();
			break;
		case R.id.firstloginmodifypassword_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.modifypassword_oldpwd_edit:
			// The keyboard allows up to 20 characters in every field, so a new password of 11 to
			// 20 characters can be typed but is rejected at submit.
			PasswordKeyboard.maxLength = 20;
			PasswordKeyboard.show(this, oldPasswordEdit.getText().toString(), oldPasswordEdit, PasswordKeyboard.maxLength);	
			break;
		case R.id.modifypassword_newpwd_edit:
			PasswordKeyboard.maxLength = 20;
			PasswordKeyboard.show(this, newPasswordEdit.getText().toString(), newPasswordEdit, PasswordKeyboard.maxLength);
			break;
		case R.id.modifypassword_newpwdsure_edit:
			PasswordKeyboard.maxLength = 20;
			PasswordKeyboard.show(this, confirmPasswordEdit.getText().toString(), confirmPasswordEdit, PasswordKeyboard.maxLength);
			break;
		case R.id.modifypassword_sure:
			// Checks run in order and only the first failure is shown: each field non-empty, old
			// password 6 to 20 characters, new and confirm 6 to 10, confirm equal to new, then the
			// strength flag. For example, a 12-character new password stops at the second length
			// check even if it matches the confirmation. A tap while CommonUtils reports busy does
			// nothing.
			if (!CommonUtils.isBusy()) {
				if (oldPasswordEdit.getText().toString().trim() == null || oldPasswordEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(this, R.string.oldloginpwd);
				} else if (newPasswordEdit.getText().toString().trim() == null || newPasswordEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(this, R.string.newloginpwd);
				} else if (confirmPasswordEdit.getText().toString().trim() == null || confirmPasswordEdit.getText().toString().trim().equals("")) {
					CommonUtils.showMessage(this, R.string.surenewloginpwd);
				} else if(oldPasswordEdit.getText().toString().trim().length() < 6 || oldPasswordEdit.getText().toString().trim().length() > 20) {
					CommonUtils.showMessage(this, R.string.notoldpassword);
				} else if(newPasswordEdit.getText().toString().trim().length() < 6 || newPasswordEdit.getText().toString().trim().length() > 10) {
					CommonUtils.showMessage(this, R.string.notnewpassword1);
				} else if(confirmPasswordEdit.getText().toString().trim().length() < 6 || confirmPasswordEdit.getText().toString().trim().length() > 10) {
					CommonUtils.showMessage(this, R.string.notsurenewpassword);
				} else if(!confirmPasswordEdit.getText().toString().trim().equals(newPasswordEdit.getText().toString().trim())) {
					CommonUtils.showMessage(this, R.string.oldnewpwddifferent);
				} else if(!complexPassword) {
					CommonUtils.showMessage(this, R.string.zuhepwddifferent1);
				} else {
					passwordPair = new String[2];
					passwordPair[0] = oldPasswordEdit.getText().toString().trim();
					passwordPair[1] = newPasswordEdit.getText().toString().trim();
					modifyPasswordTask = new PasswordModifyTask(this);
					modifyPasswordTask.execute();
				
					if (CommonUtils.timer != null) {
						CommonUtils.timer.cancel();
					}

					// The request task starts before the shared timer is cancelled and the loading
					// indicator appears.
					CommonUtils.showLoading(this);
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can't be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.firstloginmodifypassword);

		backButton = (Button) findViewById(R.id.firstloginmodifypassword_back);
		homeButton = (Button) findViewById(R.id.firstloginmodifypassword_home);
		messageText = (TextView) findViewById(R.id.message);
		oldPasswordEdit = (EditText) findViewById(R.id.modifypassword_oldpwd_edit);
		newPasswordEdit = (EditText) findViewById(R.id.modifypassword_newpwd_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.modifypassword_newpwdsure_edit);
		oldPasswordLabel = (TextView) findViewById(R.id.textView);
		newPasswordLabel = (TextView) findViewById(R.id.textView1);
		confirmPasswordLabel = (TextView) findViewById(R.id.textView2);
		hintLabel = (TextView) findViewById(R.id.textView3);
        sureButton = (Button) findViewById(R.id.modifypassword_sure);

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        oldPasswordEdit.setOnClickListener(this);
        newPasswordEdit.setOnClickListener(this);
        confirmPasswordEdit.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        
        // The watcher is attached only to the new-password field, so typing in the old or confirm
        // fields does not update the strength labels.
        PasswordStrengthBinder.bindStrengthWatcher(newPasswordEdit, oldPasswordLabel, newPasswordLabel, confirmPasswordLabel, hintLabel);
		PasswordStrengthBinder.setListener(new PasswordValidityListener(this));
        
		// The greeting joins two resource strings around the static customer name, so it shows
		// whatever name CommonUtils holds when this screen is created.
		messageText.setText(CommonUtils.getResourceString(this,R.string.reverent) + CommonUtils.customerName + 
				CommonUtils.getResourceString(this,R.string.firstloginmodifypassword_class_describe1));
	}

}
