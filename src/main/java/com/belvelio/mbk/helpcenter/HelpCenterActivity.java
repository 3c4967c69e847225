/*
 * Acts as the help center menu: each row starts one of the help screens (FAQ, contact, push
 * settings and the two about screens). Home only finishes this activity. The check update row
 * starts a CheckVersionTask for this activity, cancels any CommonUtils.activePrompt and calls
 * CommonUtils.prepare. The static showPaySuccessDialog lets any activity show a dialog built from
 * the pay_success_dia layout and a string array.
 */
package com.belvelio.mbk.helpcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 帮助中心
 * 
 */
public class HelpCenterActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * outBody must have at least seven entries, and entries 3 and 4 must be non-null. The dialog
	 * cannot be closed by an outside tap or the back key, so its two buttons are the only way out.
	 * Continue gets a DismissAndRunListener holding the dialog, the activity and the same array,
	 * and cancel gets an ExitAppClickListener.
	 */
	public static void showPaySuccessDialog(final Activity activity,
			final String[] outBody) {
		LayoutInflater inflaterDl = activity.getLayoutInflater();
		View layout = inflaterDl.inflate(R.layout.pay_success_dia, null);
		final Dialog dialog = new Dialog(activity, R.style.dialog);
		dialog.setContentView(layout);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		Button sure = (Button) layout.findViewById(R.id.user_continue);
		Button cancel = (Button) layout.findViewById(R.id.user_back);
		TextView text = (TextView) layout.findViewById(R.id.text);
		TextView text1 = (TextView) layout.findViewById(R.id.text1);
		// Entry 4 only decides visibility: when it is non-empty, text is made visible and text1
		// shows entry 6. When it is empty, both views keep their layout state.
		if (!outBody[4].equals("")) {
			text.setVisibility(View.VISIBLE);
			text1.setText(outBody[6]);
		}
		// Only the exact string "0" selects the first label; any other value, including "",
		// selects the second.
		if (outBody[3].equals("0")) {
			cancel.setText("\u7a0d\u540e\u518d\u8bf4");
		} else {
			cancel.setText("\u9000\u51fa\u7a0b\u5e8f");
		}
		sure.setOnClickListener(new DismissAndRunListener(dialog, activity,
				outBody));
		cancel.setOnClickListener(new ExitAppClickListener(dialog, cancel));
	}

	Button homeButton;

	RelativeLayout commonProblemLayout, contactUsLayout, pushSettingLayout,
			aboutDongYaLayout, aboutMobileBankLayout, checkUpdateLayout;

	Intent intent;

	CheckVersionTask updateTask;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.helpcenter);
		homeButton = (Button) findViewById(R.id.helpcenter_home);
		commonProblemLayout = (RelativeLayout) findViewById(R.id.helpcenter_common_problem);
		contactUsLayout = (RelativeLayout) findViewById(R.id.helpcenter_contact_us);
		pushSettingLayout = (RelativeLayout) findViewById(R.id.helpcenter_pushsetting);
		aboutDongYaLayout = (RelativeLayout) findViewById(R.id.helpcenter_aboutdongya);
		aboutMobileBankLayout = (RelativeLayout) findViewById(R.id.helpcenter_aboutmobilebank);
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.helpcenter_checkupdate);
		homeButton.setOnClickListener(this);
		commonProblemLayout.setOnClickListener(this);
		contactUsLayout.setOnClickListener(this);
		pushSettingLayout.setOnClickListener(this);
		aboutDongYaLayout.setOnClickListener(this);
		aboutMobileBankLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.helpcenter_home:
			// Home returns to whatever screen started this one, unlike the sub-screens, which
			// start FirstActivity.
			this.finish();
			break;
		case R.id.helpcenter_common_problem:
			intent = new Intent(HelpCenterActivity.this,
					CommonProblemActivity.class);
			this.startActivity(intent);
			break;
		case R.id.helpcenter_contact_us:
			intent = new Intent(HelpCenterActivity.this, ContactUsActivity.class);
			this.startActivity(intent);
			break;
		case R.id.helpcenter_checkupdate:
			// Each click creates and starts a new task and stores it in updateTask, replacing the
			// previous reference; activePrompt is cancelled only when one exists.
			updateTask = new CheckVersionTask(HelpCenterActivity.this);
			updateTask.execute();
			if (CommonUtils.activePrompt != null)
				CommonUtils.activePrompt.cancel();
			CommonUtils.prepare(HelpCenterActivity.this);
			break;
		case R.id.helpcenter_pushsetting:
			intent = new Intent(HelpCenterActivity.this,
					PushSettingActivity.class);
			this.startActivity(intent);
			break;
		case R.id.helpcenter_aboutdongya:
			intent = new Intent(HelpCenterActivity.this,
					AboutDongYaActivity.class);
			this.startActivity(intent);
			break;
		case R.id.helpcenter_aboutmobilebank:
			intent = new Intent(HelpCenterActivity.this,
					AboutMobileBankActivity.class);
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
