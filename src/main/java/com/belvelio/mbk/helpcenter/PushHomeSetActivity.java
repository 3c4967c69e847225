/*
 * Provides a single toggle for push messages. Each click flips CommonUtils.pushSwitch, relabels
 * the button, and starts or stops MessageService. It then stores the new value in the isPushHome
 * column of the user_else table in the "dongya" database, updating existing rows or inserting one
 * when the table is empty. Back closes the screen and home opens FirstActivity.
 */
package com.belvelio.mbk.helpcenter;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.heabk.mbk.R;
import com.belvelio.mbk.database.DatabaseHelper;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 推送首页设置
 * 
 */
public class PushHomeSetActivity extends BaseActivity implements
		View.OnClickListener {

	Button backButton;

	Button homeButton;

	Intent homeIntent;

	Button pushSwitchButton;

	DatabaseHelper database;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pushhomeset);
		backButton = (Button) findViewById(R.id.pushhomeset_back);
		homeButton = (Button) findViewById(R.id.pushhomeset_home);
		// The button label is not set here, so it shows the layout text until the first click.
		pushSwitchButton = (Button) findViewById(R.id.shezhituisong);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		pushSwitchButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pushhomeset_back:
			this.finish();
			break;
		case R.id.pushhomeset_home:
			homeIntent = new Intent(PushHomeSetActivity.this,
					FirstActivity.class);
			this.startActivity(homeIntent);
			this.finish();
			break;
		case R.id.shezhituisong: {

			// pushSwitch "1" means off and "0" means on; a click flips it, updates the button
			// label and starts or stops the message service.
			if (CommonUtils.pushSwitch.equals("1")) {
				pushSwitchButton.setText(R.string.open);
				CommonUtils.pushSwitch = "0";
				// 启动消息检测服务
				Intent intent = new Intent(PushHomeSetActivity.this,
						MessageService.class);
				startService(intent);
			} else {
				pushSwitchButton.setText(R.string.close);
				CommonUtils.pushSwitch = "1";
				// 停止消息检测服务
				Intent intent = new Intent(PushHomeSetActivity.this,
						MessageService.class);
				stopService(intent);
			}

			// A new helper is opened on each click and closed at the end, after the cursor.
			database = new DatabaseHelper(PushHomeSetActivity.this,
					"dongya");
			// The setting is the isPushHome column of the user_else row that the start reads.
			Cursor cursor = database.queryTable("user_else");
			// The cursor is used only for its row count, which decides between update and insert.
			int count = cursor.getCount();
			if (count != 0) {

				// 数据库存在用户数据,更新推送设置
				database.getWritableDatabase().execSQL("update user_else set isPushHome=?",
						new Object[] { CommonUtils.pushSwitch });

			} else {

				// 数据库中无用户数据,直接插入最新数据
				database.getWritableDatabase().execSQL("insert into user_else(id,isPushHome) values(null,?)",
						new Object[] { CommonUtils.pushSwitch });

			}
			// The cursor is closed before the helper that produced it.
			cursor.close();
			database.close();
		}
			break;

		default:
			break;
		}
	}

}
