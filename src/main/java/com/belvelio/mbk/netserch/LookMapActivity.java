/*
 * Entry screen of the branch search: the radio buttons pick outlets or self-service banks, and a
 * search runs either by city or around the position passed in the "loc" extra. A city search
 * starts MapCitysQueryTask with no arguments, and a nearby search starts BankSearchTask with
 * latitude and longitude. Both restart the shared request timeout. The position fields are static,
 * so they outlive this activity and keep their values between visits.
 */
package com.belvelio.mbk.netserch;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.CityListParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 网点查询：按城市或在当前位置周边查询营业网点、自助银行
 */
public class LookMapActivity extends BaseActivity implements View.OnClickListener
{
	/** 当前位置的纬度、经度、地址（结果地图中“我的位置”） */
	static String latitude, longitude, address = "";

	Button backButton, homeButton, citySearchButton, nearbyButton;

	ImageButton cityButton;

	RadioButton outletsRadio, selfServiceRadio;

	/** 城市输入框 */
	EditText cityEdit;

	/** 当前位置 */
	TextView locationText;

	/** 城市列表 */
	String[] cityNames;

	/** 查询类型：0营业网点，1自助银行 */
	int selectedType = 0;

	/** 查询参数 */
	String[] locationArgs;

	Intent intent;

	/** 按城市查询任务 */
	MapCitysQueryTask searchTask;

	/** 周边查询任务 */
	BankSearchTask nearbyMapTask;

	/**
	 * Keeps the index last chosen in the city picker, so reopening the dialog checks the same
	 * city.
	 */
	CityPickerListener cityListener = new CityPickerListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lookmap);

		backButton = (Button) findViewById(R.id.lookmap_back);
		homeButton = (Button) findViewById(R.id.lookmap_home);
		citySearchButton = (Button) findViewById(R.id.lookmap_citysearch);
		nearbyButton = (Button) findViewById(R.id.lookmap_nearby);
		cityButton = (ImageButton) findViewById(R.id.lookmap_city_btn);
		outletsRadio = (RadioButton) findViewById(R.id.lookmap_outlets);
		selfServiceRadio = (RadioButton) findViewById(R.id.lookmap_selfservice);
		cityEdit = (EditText) findViewById(R.id.lookmap_city_edit);
		locationText = (TextView) findViewById(R.id.lookmap_location_text);

		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		citySearchButton.setOnClickListener(this);
		nearbyButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		outletsRadio.setOnClickListener(this);
		selfServiceRadio.setOnClickListener(this);

		// 城市列表由首页的city_websitFind查询取得
		cityNames = (String[]) CityListParser.cities.toArray(new String[0]);

		// 定位结果：纬度、经度、定位类型、地址；没有有效定位时为null
		final String[] loc = getIntent().getStringArrayExtra("loc");
		// When no position is passed, the static fields keep whatever an earlier visit stored, so
		// latitude may already be set.
		if (loc != null)
		{
			latitude = loc[0];
			longitude = loc[1];
			// Slot 2, the location type, is not used here.
			address = loc[3];
			locationText.setText(address);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.lookmap_back:
			finish();
			break;
		case R.id.lookmap_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.lookmap_outlets:
			// selectedType changes only on a tap, so it stays 0 until the self-service button is
			// pressed.
			selectedType = 0;
			break;
		case R.id.lookmap_selfservice:
			selectedType = 1;
			break;
		case R.id.lookmap_city_btn:
			new AlertDialog.Builder(this).setTitle(R.string.lookmap_selectcity)
					.setSingleChoiceItems(cityNames, cityListener.getSelected(), cityListener)
					.create().show();
			break;
		case R.id.lookmap_citysearch:
			// Text made only of spaces counts as empty after trim.
			if (cityEdit.getText().toString().trim().equals(""))
			{
				CommonUtils.showMessage(this, R.string.lookmap_nocity);
				break;
			}
			searchTask = new MapCitysQueryTask(this);
			searchTask.execute();
			if (CommonUtils.timeoutTimer != null)
				CommonUtils.timeoutTimer.cancel();
			CommonUtils.restartTimeout(this);
			break;
		case R.id.lookmap_nearby:
			// Only latitude is checked because longitude is always assigned together with it.
			if (latitude == null)
			{
				CommonUtils.showMessage(this, R.string.lookmap_nolocation);
				break;
			}
			nearbyMapTask = new BankSearchTask(this);
			// 任务把参数作为String[]读取
			nearbyMapTask.execute((Object[]) new String[] { latitude, longitude });
			// The cancel here is separate from the one restartTimeout performs; on a CommonUtils
			// GuardTimer it also closes the guarded loading dialog.
			if (CommonUtils.timeoutTimer != null)
				CommonUtils.timeoutTimer.cancel();
			CommonUtils.restartTimeout(this);
			break;
		default:
			break;
		}
	}
}
