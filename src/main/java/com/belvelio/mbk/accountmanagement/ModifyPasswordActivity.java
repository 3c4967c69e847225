/*
 * Collects the old, new and confirmed login passwords through PasswordKeyboard and, after a chain
 * of checks, starts a ModifyPasswordTask behind a progress dialog. onCreate wires every button and
 * password field to onClick. It also attaches PasswordStrengthBinder to the new-password field and
 * four labels, and registers a ModifyPasswordCallback built on this activity. Submission requires
 * combinationValid to be true; it starts false and is only read in this class. Before the task
 * starts, the trimmed old and new passwords are stored in the passwords field.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.PasswordKeyboard;
import com.belvelio.mbk.tools.PasswordStrengthBinder;

/**
 * 
 * ModifyPasswordActivity
 * 功能说明：修改登录密码
 */
public class ModifyPasswordActivity extends BaseActivity implements OnClickListener
{
	Button backButton, homeButton,sureButton;
	EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	ModifyPasswordTask changeTask;
	Intent intent;
	TextView oldPasswordLabel, newPasswordLabel, confirmPasswordLabel, hintLabel;
	/**
	 * 新登录密码是否合格
	 */
	boolean combinationValid;
	/**
	 * 旧密码、新密码
	 */
	String[] passwords = null;

	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.modifypassword_back:
				finish();
				break;
			case R.id.modifypassword_home:
				intent = new Intent(ModifyPasswordActivity.this,
						FirstActivity.class);
				startActivity(intent);
				this.finish();
				break;
			case R.id.modifypassword_oldpwd_edit:
				// Tapping a password field clears it and opens the custom keyboard capped at 20
				// characters. Because the field is cleared first, the keyboard always starts from
				// an empty string. maxLength is static, so the value set here is shared by
				// anything else using the keyboard.
				PasswordKeyboard.maxLength = 20;
				oldPasswordEdit.setText("");
				PasswordKeyboard.show(ModifyPasswordActivity.this, oldPasswordEdit.getText().toString(), oldPasswordEdit, PasswordKeyboard.maxLength);
				break;
			case R.id.modifypassword_newpwd_edit:
				PasswordKeyboard.maxLength = 20;
				newPasswordEdit.setText("");
				PasswordKeyboard.show(ModifyPasswordActivity.this, newPasswordEdit.getText().toString(), newPasswordEdit, PasswordKeyboard.maxLength);
				break;
			case R.id.modifypassword_newpwdsure_edit:
				PasswordKeyboard.maxLength = 20;
				confirmPasswordEdit.setText("");
				PasswordKeyboard.show(ModifyPasswordActivity.this, confirmPasswordEdit.getText().toString(), confirmPasswordEdit, PasswordKeyboard.maxLength);
				break;
			case R.id.modifypassword_sure:
				// Checks run in a fixed order and stop at the first failure, each with its own
				// message: old, new and confirm must be present; old must be 6 to 20 characters;
				// new and confirm 6 to 10; confirm must equal new; then combinationValid must be
				// true. For example, an 11-character new password is rejected even though the
				// keyboard accepts 20. Nothing runs when CommonUtils.isFastDoubleClick() returns
				// true.
				if (!CommonUtils.isFastDoubleClick()){
					if (oldPasswordEdit.getText().toString().trim() == null || oldPasswordEdit.getText().toString().trim().equals(""))
					{
						CommonUtils.showMessage(ModifyPasswordActivity.this, R.string.oldloginpwd);
					}
					else
					{
						if (newPasswordEdit.getText().toString().trim() == null || newPasswordEdit.getText().toString().trim().equals(""))
						{
							CommonUtils.showMessage(ModifyPasswordActivity.this, R.string.newloginpwd);
						}
						else
						{
							if (confirmPasswordEdit.getText().toString().trim() == null || confirmPasswordEdit.getText().toString().trim().equals(""))
							{
								CommonUtils.showMessage(ModifyPasswordActivity.this, R.string.surenewloginpwd);
							}
							else
							{
								if (oldPasswordEdit.getText().toString().trim().length() < 6|| oldPasswordEdit.getText().toString().trim().length() > 20)
								{
									CommonUtils.showMessage(ModifyPasswordActivity.this, R.string.notoldpassword);
								}
								else
								{
									if (newPasswordEdit.getText().toString().trim().length() < 6|| newPasswordEdit.getText().toString().trim().length() > 10)
									{
										CommonUtils.showMessage(ModifyPasswordActivity.this, R.string.notnewpassword1);
									}
									else
									{
										if (confirmPasswordEdit.getText().toString().trim().length() < 6|| confirmPasswordEdit.getText().toString().trim().length() > 10)
										{
											CommonUtils.showMessage(ModifyPasswordActivity.this, R.string.notsurenewpassword);
										}
										else
										{
											// Both values are compared after trimming, so entries
											// differing only in outer spaces count as equal.
											if (!confirmPasswordEdit.getText().toString().trim().equals(newPasswordEdit.getText().toString().trim()))
											{
												CommonUtils.showMessage(ModifyPasswordActivity.this, R.string.oldnewpwddifferent);
											}
											else
											{
												if (!combinationValid)
												{
													CommonUtils.showMessage(ModifyPasswordActivity.this, R.string.zuhepwddifferent1);
												}
												else
												{
													// Index 0 holds the old password and index 1 the new
													// one, both trimmed, stored before the task is
													// created and started.
													passwords = new String[] { oldPasswordEdit.getText().toString().trim(),newPasswordEdit.getText().toString().trim() };
													changeTask = new ModifyPasswordTask(
															ModifyPasswordActivity.this);
													changeTask.execute();
													// Any dialog already held in the shared
													// CommonUtils.progressDialog is cancelled before a
													// new one is shown for this request.
													if (CommonUtils.progressDialog != null)
													{
														CommonUtils.progressDialog
																.cancel();
													}
													CommonUtils.showProgressDialog(
															ModifyPasswordActivity.this);
												}
											}
										}
									}
								}
							}
						}
					}
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.modifypassword);
		backButton = (Button) findViewById(R.id.modifypassword_back);
		homeButton = (Button) findViewById(R.id.modifypassword_home);
		oldPasswordEdit = (EditText) findViewById(R.id.modifypassword_oldpwd_edit);
		newPasswordEdit = (EditText) findViewById(R.id.modifypassword_newpwd_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.modifypassword_newpwdsure_edit);
		sureButton=(Button)findViewById(R.id.modifypassword_sure);
		oldPasswordLabel = (TextView) findViewById(R.id.textView);
		newPasswordLabel = (TextView) findViewById(R.id.textView1);
		confirmPasswordLabel = (TextView) findViewById(R.id.textView2);
		hintLabel = (TextView) findViewById(R.id.textView3);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		oldPasswordEdit.setOnClickListener(this);
		newPasswordEdit.setOnClickListener(this);
		confirmPasswordEdit.setOnClickListener(this);
		// The strength watcher observes only the new-password field, but it receives all four
		// labels.
		PasswordStrengthBinder.bindStrengthWatcher(newPasswordEdit,
				oldPasswordLabel, newPasswordLabel, confirmPasswordLabel,
				hintLabel);
		PasswordStrengthBinder
				.setListener(new ModifyPasswordCallback(this));

	}
	


}
