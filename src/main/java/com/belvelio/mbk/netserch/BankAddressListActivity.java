/*
 * Shows the result list of a branch search and lets a nearby search be run again with a different
 * radius. onCreate reads the search type and the query array from the intent, and takes the result
 * count from BranchParser.branches for types 0 and 1 or from BranchListParser.branches otherwise,
 * as those lists stand when the screen opens. Choosing a distance writes the radius into the same
 * query array and starts BankAddressQueryTask with it. The map button passes the type and the
 * distance index, not the radius in metres, to MapResultActivity.
 */
package com.belvelio.mbk.netserch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.BranchListParser;
import com.belvelio.mbk.parser.BranchParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 网点查询结果列表：城市查询（类型0、1）或周边查询（类型2、3，可选5/10/20公里）
 */
public class BankAddressListActivity extends BaseActivity implements View.OnClickListener,
		DialogInterface.OnClickListener
{
	/** 周边查询的范围（米），下标即距离选择 */
	private static final String[] LIMITS = { "5000", "10000", "20000" };

	Button backButton, homeButton, mapButton;

	/** 标题、结果统计、距离选择 */
	TextView titleText, groupText, distanceText;

	GridView gridView;

	BankAddressAdapter adapter;

	Intent intent;

	/** 0营业网点（城市），1自助银行（城市），2营业网点（周边），3自助银行（周边） */
	int bankType;

	/** 距离选择：0、1、2 = 5、10、20公里 */
	int distanceIndex = 0;

	/** 查询参数：纬度、经度、范围、查询类型 */
	String[] group;

	/**
	 * Labels shown in the distance dialog; their index lines up with LIMITS and distanceIndex, so
	 * the resource array must hold at least three entries.
	 */
	String[] distances;

	/**
	 * Pieces joined into the count line, for example the 5 km label, the total label, the number
	 * of branches and the branch label.
	 */
	String at5kmLabel, at10kmLabel, at20kmLabel, totalSearchLabel2, netLabel, distanceYouLabel;

	/** 周边查询任务 */
	BankAddressQueryTask searchTask;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bankaddresslist);

		backButton = (Button) findViewById(R.id.bankaddresslist_back);
		homeButton = (Button) findViewById(R.id.bankaddresslist_home);
		mapButton = (Button) findViewById(R.id.bankaddresslist_map);
		titleText = (TextView) findViewById(R.id.bankaddresslist_title);
		groupText = (TextView) findViewById(R.id.bankaddresslist_group);
		distanceText = (TextView) findViewById(R.id.bankaddresslist_distance);
		gridView = (GridView) findViewById(R.id.bankaddresslist_grid);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		distanceText.setOnClickListener(this);

		at5kmLabel = CommonUtils.getString(this, R.string.bankaddresslist_class_at5km);
		at10kmLabel = CommonUtils.getString(this, R.string.bankaddresslist_class_at10km);
		at20kmLabel = CommonUtils.getString(this, R.string.bankaddresslist_class_at20km);
		totalSearchLabel2 = CommonUtils.getString(this, R.string.bankaddresslist_class_totalsearch);
		netLabel = CommonUtils.getString(this, R.string.bankaddresslist_class_net);
		distanceYouLabel = CommonUtils.getString(this, R.string.bankaddresslist_class_distanceyou);
		distances = CommonUtils.getStringArray(this, R.array.bankaddresslist_distances);

		intent = getIntent();
		// A missing extra reads as 0, which this screen treats as a city search for business
		// outlets.
		bankType = intent.getIntExtra("selectBankType", 0);
		// Only the distance dialog writes into this array, and that dialog is hidden for city
		// searches, so only nearby searches need the extra; slot 2 must exist for the radius.
		group = intent.getStringArrayExtra("group");

		adapter = new BankAddressAdapter(this);
		gridView.setAdapter(adapter);

		// Only 0 and 1 count as city searches; any other value, not just 2 and 3, takes the nearby
		// branch.
		if (bankType == 0 || bankType == 1)
		{
			// 城市查询没有距离选择
			distanceText.setVisibility(View.GONE);
			titleText.setText(bankType == 0 ? R.string.businessoutlets : R.string.selfservicebank);
			groupText.setText(intent.getStringExtra("city") + totalSearchLabel2
					+ BranchParser.branches.size() + netLabel);
		}
		else
		{
			// 周边查询首次按5公里查询
			distanceText.setText(distances[distanceIndex]);
			titleText.setText(bankType == 2 ? R.string.businessoutlets : R.string.selfservicebank);
			// The count line always uses the 5 km label here because the first nearby query uses
			// index 0 of LIMITS.
			groupText.setText(at5kmLabel + totalSearchLabel2 + BranchListParser.branches.size()
					+ netLabel);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.bankaddresslist_back:
			finish();
			break;
		case R.id.bankaddresslist_home:
			intent = new Intent(this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.bankaddresslist_distance:
			// The dialog opens with the current choice checked, and this activity is its listener,
			// so a pick arrives in onClick(DialogInterface, int).
			new AlertDialog.Builder(this).setTitle(R.string.bankaddresslist_distance)
					.setSingleChoiceItems(distances, distanceIndex, this).create().show();
			break;
		case R.id.bankaddresslist_map:
			// 结果地图至少要有一个网点
			if (adapter.getCount() == 0)
			{
				// The check uses the adapter's count, not the parser lists the count line was
				// built from.
				CommonUtils.showMessage(this, R.string.bankaddresslist_nonet);
				break;
			}
			intent = new Intent(this, MapResultActivity.class);
			intent.putExtra("selectBankType", bankType);
			// Passes 0, 1 or 2; the receiving screen must map it to a distance itself.
			intent.putExtra("selectdistance", distanceIndex);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 选择距离后按新的范围重新查询周边网点
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		distanceIndex = which;
		distanceText.setText(distances[which]);
		dialog.dismiss();
		// Picking index 1 puts "10000" into slot 2. group is the array taken from the intent, so
		// the new radius also stays in place for any later query built from it.
		group[2] = LIMITS[which];
		searchTask = new BankAddressQueryTask(this);
		// The cast hands the array's elements to the task as its parameters instead of wrapping
		// the whole array as a single parameter.
		searchTask.execute((Object[]) group);
		// If the current timer is a CommonUtils GuardTimer, this cancel also closes the loading
		// dialog it guards; restartTimeout then starts a plain timeout with no dialog tied to it.
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.restartTimeout(this);
	}
}
