/*
 * Shows two radio-style choices, each a pair of options made of an image and a text, with
 * point_down marking the selected option. The first pair sets CommonUtils.pushSwitch and starts or
 * stops MessageService; the second sets CommonUtils.pushInitState. The image and the text of an
 * option both call the same helper. onCreate draws both pairs from the current CommonUtils values.
 * This screen writes nothing to the database.
 */
package com.belvelio.mbk.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 推送设置
 * 
 */
public class PushSettingActivity extends BaseActivity implements
		View.OnClickListener {

	Button backButton;

	Button homeButton;

	ImageView openImg, closeImg, openInitImg, closeInitImg;

	TextView openText, closeText, openInitText, closeInitText;

	Intent homeIntent;

	/**
	 * Sets pushSwitch to "0" and starts MessageService. If the service is already running,
	 * starting it again runs its onStartCommand once more.
	 */
	private void selectOpen() {
		openImg.setBackgroundResource(R.drawable.point_down);
		closeImg.setBackgroundResource(R.drawable.point);
		CommonUtils.pushSwitch = "0";
		// 启动消息检测服务
		Intent intent = new Intent(PushSettingActivity.this,
				MessageService.class);
		startService(intent);
	}

	/**
	 * Sets pushSwitch to "1" and stops MessageService; a later selectOpen starts it again.
	 */
	private void selectClose() {
		openImg.setBackgroundResource(R.drawable.point);
		closeImg.setBackgroundResource(R.drawable.point_down);
		CommonUtils.pushSwitch = "1";
		// 停止消息检测服务
		Intent intent = new Intent(PushSettingActivity.this,
				MessageService.class);
		stopService(intent);
	}

	/**
	 * pushInitState uses 0 for the open option; only the images and the field change, with no
	 * service call.
	 */
	private void selectOpenInit() {
		openInitImg.setBackgroundResource(R.drawable.point_down);
		closeInitImg.setBackgroundResource(R.drawable.point);
		CommonUtils.pushInitState = 0;
	}

	private void selectCloseInit() {
		openInitImg.setBackgroundResource(R.drawable.point);
		closeInitImg.setBackgroundResource(R.drawable.point_down);
		CommonUtils.pushInitState = 1;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pushsetting);
		backButton = (Button) findViewById(R.id.pushsetting_back);
		homeButton = (Button) findViewById(R.id.pushsetting_home);
		openImg = (ImageView) findViewById(R.id.pushsetting_open_img);
		openText = (TextView) findViewById(R.id.pushsetting_open_text);
		closeImg = (ImageView) findViewById(R.id.pushsetting_close_img);
		closeText = (TextView) findViewById(R.id.pushsetting_close_text);
		openInitImg = (ImageView) findViewById(R.id.pushsetting_open_init_img);
		openInitText = (TextView) findViewById(R.id.pushsetting_open_init_text);
		closeInitImg = (ImageView) findViewById(R.id.pushsetting_close_init_img);
		closeInitText = (TextView) findViewById(R.id.pushsetting_close_init_text);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		openText.setOnClickListener(this);
		closeText.setOnClickListener(this);
		openInitText.setOnClickListener(this);
		closeInitText.setOnClickListener(this);
		openImg.setOnClickListener(this);
		closeImg.setOnClickListener(this);
		openInitImg.setOnClickListener(this);
		closeInitImg.setOnClickListener(this);

		// Any pushInitState other than 1 goes through selectOpenInit, which also writes 0 back, so
		// a stored value of 2 would become 0 just by opening this screen.
		if (CommonUtils.pushInitState == 1) {
			selectCloseInit();
		} else {
			selectOpenInit();
		}
		// The push pair is drawn directly rather than through selectOpen or selectClose, so
		// opening the screen neither starts nor stops MessageService. Any value other than "1"
		// shows open as selected.
		if (CommonUtils.pushSwitch.equals("1")) {
			openImg.setBackgroundResource(R.drawable.point);
			closeImg.setBackgroundResource(R.drawable.point_down);
		} else {
			openImg.setBackgroundResource(R.drawable.point_down);
			closeImg.setBackgroundResource(R.drawable.point);
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pushsetting_back:
			this.finish();
			break;
		case R.id.pushsetting_home:
			homeIntent = new Intent(PushSettingActivity.this,
					FirstActivity.class);
			this.startActivity(homeIntent);
			this.finish();
			break;
		// Each option's image and text cases call the same helper, so the two must stay paired
		// when ids change.
		case R.id.pushsetting_open_img:
			selectOpen();
			break;
		case R.id.pushsetting_open_text:
			selectOpen();
			break;
		case R.id.pushsetting_close_img:
			selectClose();
			break;
		case R.id.pushsetting_close_text:
			selectClose();
			break;
		case R.id.pushsetting_open_init_img:
			selectOpenInit();
			break;
		case R.id.pushsetting_open_init_text:
			selectOpenInit();
			break;
		case R.id.pushsetting_close_init_img:
			selectCloseInit();
			break;
		case R.id.pushsetting_close_init_text:
			selectCloseInit();
			break;
		default:
			break;
		}
	}

}
