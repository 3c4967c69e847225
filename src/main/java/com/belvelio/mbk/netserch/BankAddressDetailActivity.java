/*
 * Shows one bank branch chosen from a list screen. The intent supplies a bank type, a list
 * position and a distance choice. The type selects which parser's static branch list to read, and
 * the branch fields are copied into sendGroup. The Map button passes sendGroup to
 * MapResultActivity, and the Home button returns to FirstActivity.
 */
package com.belvelio.mbk.netserch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.model.ContactRecord;
import com.belvelio.mbk.model.TextBeanAt;
import com.belvelio.mbk.parser.BranchListParser;
import com.belvelio.mbk.parser.BranchParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 网点详情：名称、地址、电话、距离，可在地图上显示该网点
 */
public class BankAddressDetailActivity extends BaseActivity implements View.OnClickListener
{
	Button backButton, homeButton, mapButton;

	TextView nameText, addressText, phoneText, distanceText;

	Intent intent;

	/** 网点类型（同列表）、列表中的位置、距离选择 */
	int bankType, position, distanceIndex;

	/** 传给结果地图的网点：名称、地址、电话、经度、纬度 */
	String[] sendGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bankaddressdetail);

		backButton = (Button) findViewById(R.id.bankaddressdetail_back);
		homeButton = (Button) findViewById(R.id.bankaddressdetail_home);
		mapButton = (Button) findViewById(R.id.bankaddressdetail_map);
		nameText = (TextView) findViewById(R.id.bankaddressdetail_name);
		addressText = (TextView) findViewById(R.id.bankaddressdetail_address);
		phoneText = (TextView) findViewById(R.id.bankaddressdetail_phone);
		distanceText = (TextView) findViewById(R.id.bankaddressdetail_distance);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);

		intent = getIntent();
		// Missing extras default to 0. A missing type therefore reads the BranchParser list, and a
		// missing position reads its first entry.
		bankType = intent.getIntExtra("selectBankType", 0);
		position = intent.getIntExtra("position", 0);
		distanceIndex = intent.getIntExtra("selectdistance", 0);

		// [3] longitude, [4] latitude: MapResultActivity builds the GeoPoint from [4] then [3], as
		// it does for the list entries of the same type.
		if (bankType == 0 || bankType == 1)
		{
			// position must be a valid index into BranchParser.branches, or get throws. The entry
			// must be a TextBeanAt.
			final TextBeanAt branch = (TextBeanAt) BranchParser.branches.get(position);
			// Field order matches sendGroup: text1 is the name, text2 the address, text5 the
			// phone, text3 the longitude and text4 the latitude.
			sendGroup = new String[] { branch.getText1(), branch.getText2(), branch.getText5(),
					branch.getText3(), branch.getText4() };
			// Entries of types 0 and 1 carry no distance, so the distance row is hidden.
			distanceText.setVisibility(View.GONE);
		}
		else
		{
			// All other types read BranchListParser.branches, which must hold a ContactRecord at
			// this index.
			final ContactRecord branch = (ContactRecord) BranchListParser.branches.get(position);
			sendGroup = new String[] { branch.getName(), branch.getAddress(), branch.getPhone(),
					branch.getLongitude(), branch.getLatitude() };
			// The distance is shown as the localized label followed directly by the record's
			// distance string, with nothing in between.
			distanceText.setText(CommonUtils.getString(this,
					R.string.bankaddresslist_class_distanceyou) + branch.getDistance());
		}
		nameText.setText(sendGroup[0]);
		addressText.setText(sendGroup[1]);
		phoneText.setText(sendGroup[2]);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.bankaddressdetail_back:
			finish();
			break;
		case R.id.bankaddressdetail_home:
			// Home starts FirstActivity and closes this screen, so Back will not return here.
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.bankaddressdetail_map:
			// selectBankType1 = 1: the map shows only this branch
			intent = new Intent(this, MapResultActivity.class);
			// The bank type and distance choice are passed on unchanged, so the map sees the same
			// selection as the list.
			intent.putExtra("selectBankType", bankType);
			intent.putExtra("selectBankType1", 1);
			intent.putExtra("selectdistance", distanceIndex);
			intent.putExtra("sendGroup", sendGroup);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
