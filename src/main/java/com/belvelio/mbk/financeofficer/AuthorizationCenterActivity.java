/*
 * Collects a date range and a transaction status, checks them, and starts AuthorizeListOpenTask to
 * fetch authorizations. onCreate stores itself in the static instance and defaults the start field
 * to the first of the current month and the end field to today. It also keeps yyyyMMdd codes for
 * both defaults, which the search checks use later as reference points. The date fields open
 * DatePickerDialogs through showDialog and onCreateDialog, and their listeners write back into the
 * shared year, month and day fields. The status field opens a single-choice list driven by
 * StatusFilterDialogListener.
 */
package com.belvelio.mbk.financeofficer;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.AccountGroupParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AuthorizationCenterActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set in onCreate to the most recently created instance of this activity.
	 */
	public static AuthorizationCenterActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.authorizationcenter);
		instance = this;
		authorizeBackButton = (Button) findViewById(R.id.authorizationcenter_back);
		homeButton = (Button) findViewById(R.id.authorizationcenter_home);
		authorizeTabButton = (Button) findViewById(R.id.authorizationcenter_authorize);
		hasAuthorizeTabButton = (Button) findViewById(R.id.authorizationcenter_hasauthorize);
		authorizeLayout = (RelativeLayout) findViewById(R.id.authorizationcenter_authorize_re);
		hasAuthorizeLayout = (RelativeLayout) findViewById(R.id.authorizationcenter_hasauthorize_re);
		authorizeGrid = (GridView) findViewById(R.id.authorizationcenter_authorize_gridview);
		startTimeEdit = (EditText) findViewById(R.id.startime_edit);
		endTimeEdit = (EditText) findViewById(R.id.endtime_edit);
		transactionStateLayout = (RelativeLayout) findViewById(R.id.transactionstate_re);
		transactionStateLayout.setVisibility(View.GONE);
		transactionStateEdit = (EditText) findViewById(R.id.transactionstate_edit);
		transactionStateButton = (ImageButton) findViewById(R.id.transactionstate_btn);
		searchButton = (Button) findViewById(R.id.search_next);
		authorizeText = (TextView) findViewById(R.id.authorizationcenter_authorize_text);

		authorizeBackButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		authorizeTabButton.setOnClickListener(this);
		hasAuthorizeTabButton.setOnClickListener(this);
		startTimeEdit.setOnClickListener(this);
		endTimeEdit.setOnClickListener(this);
		transactionStateEdit.setOnClickListener(this);
		transactionStateButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		transactionStates = CommonUtils.getStringArray(this,
				R.array.authorizationcenter_transactionstategroup);
		authorizeIntent = getIntent();
		// type 2 shows authorizeText and hides the grid; type 1 and every other value leave the
		// layout unchanged.
		type = authorizeIntent.getIntExtra("type", 0);
		// The adapter field is built when the activity object is constructed and is handed this
		// activity.
		authorizeGrid.setAdapter(adapter);
		authorizeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		Calendar c = Calendar.getInstance();
		startYear = c.get(Calendar.YEAR);
		startMonth = c.get(Calendar.MONTH);
		startDay = c.get(Calendar.DAY_OF_MONTH);
		// startDay is forced to 1, so the start default is the first of the month and only the two
		// branches below that test startDay < 10 can match. Calendar.MONTH is 0-based, so
		// startMonth < 9 means a display month of 1 to 9, which needs a leading zero.
		startDay = 1;
		endYear = c.get(Calendar.YEAR);
		endMonth = c.get(Calendar.MONTH);
		endDay = c.get(Calendar.DAY_OF_MONTH);

		// Example: startMonth 4 and startDay 1 go to the third branch. The code ends in "0" + 5 +
		// "0" + 1 = "0501", and the text ends in "-05-01".
		if (startMonth < 9 && startDay >= 10) {
			startDateCode = new StringBuilder(String.valueOf(startYear)).append(
					"0").append(startMonth + 1).append(startDay).toString();
			startDateText = new StringBuilder(String.valueOf(startYear))
					.append("-0").append(startMonth + 1).append("-01")
					.toString();
		} else if (startMonth >= 9 && startDay < 10) {
			startDateCode = new StringBuilder(String.valueOf(startYear)).append(
					startMonth + 1).append("0").append(startDay).toString();
			startDateText = new StringBuilder(String.valueOf(startYear))
					.append("-").append(startMonth + 1).append("-01")
					.toString();
		} else if (startMonth < 9 && startDay < 10) {
			startDateCode = new StringBuilder(String.valueOf(startYear)).append(
					"0").append(startMonth + 1).append("0").append(startDay)
					.toString();
			startDateText = new StringBuilder(String.valueOf(startYear))
					.append("-0").append(startMonth + 1).append("-01")
					.toString();
		} else if (startMonth >= 9 && startDay >= 10) {
			startDateCode = new StringBuilder(String.valueOf(startYear)).append(
					startMonth + 1).append(startDay).toString();
			startDateText = new StringBuilder(String.valueOf(startYear))
					.append("-").append(startMonth + 1).append("-01")
					.toString();
		}

		endDateCode = new StringBuilder(String.valueOf(this.endYear)).append(
				endMonth).append(endDay).toString();
		// The same four-way split pads the end month and day. For example, endMonth 10 and endDay
		// 7 give a code ending "1107" and a text ending "-11-07".
		if (this.endMonth < 9 && this.endDay >= 10) {
			endDateCode = new StringBuilder(String.valueOf(this.endYear))
					.append("0").append(this.endMonth + 1).append(this.endDay)
					.toString();
			endDateText = new StringBuilder(String.valueOf(this.endYear))
					.append("-0").append(this.endMonth + 1).append("-")
					.append(this.endDay).toString();
		} else if (this.endMonth >= 9 && this.endDay < 10) {
			endDateCode = new StringBuilder(String.valueOf(this.endYear))
					.append(this.endMonth + 1).append("0").append(this.endDay)
					.toString();
			endDateText = new StringBuilder(String.valueOf(this.endYear))
					.append("-").append(this.endMonth + 1).append("-0")
					.append(this.endDay).toString();
		} else if (this.endMonth < 9 && this.endDay < 10) {
			endDateCode = new StringBuilder(String.valueOf(this.endYear))
					.append("0").append(this.endMonth + 1).append("0")
					.append(this.endDay).toString();
			endDateText = new StringBuilder(String.valueOf(this.endYear))
					.append("-0").append(this.endMonth + 1).append("-0")
					.append(this.endDay).toString();
		} else if (this.endMonth >= 9 && this.endDay >= 10) {
			endDateCode = new StringBuilder(String.valueOf(this.endYear))
					.append(this.endMonth + 1).append(this.endDay).toString();
			endDateText = new StringBuilder(String.valueOf(this.endYear))
					.append("-").append(this.endMonth + 1).append("-")
					.append(this.endDay).toString();
		}
		// 账户群组显示名称
		statusNames = new String[AccountGroupParser.groups.size()];
		for (int i = 0; i < AccountGroupParser.groups.size(); i++) {
			statusNames[i] = new StringBuilder(String
					.valueOf(AccountGroupParser.groups.get(i)
							.getText1()))
					.append("(")
					.append(AccountGroupParser.groups.get(i)
							.getText3()).append(")").toString();

		}

		switch (type) {
		case 1:
			break;
		case 2:
			authorizeText.setVisibility(View.VISIBLE);
			authorizeGrid.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		startTimeEdit.setText(startDateText);
		endTimeEdit.setText(endDateText);
		// The status field starts on the first entry of the resource array, so that array must not
		// be empty.
		transactionStateEdit.setText(transactionStates[0]);

	}

	/** 返回 */
	Button authorizeBackButton;
	/** 首页 */
	Button homeButton;
	/** 账号群组GridView */
	GridView authorizeGrid;
	/** 授权Tab */
	Button authorizeTabButton;
	/** 已签授权Tab */
	Button hasAuthorizeTabButton;

	/** 授权 */
	RelativeLayout authorizeLayout;
	/** 已签授权 */
	RelativeLayout hasAuthorizeLayout;
	/** 启动时间 */
	EditText startTimeEdit;
	/** 结束时间 */
	EditText endTimeEdit;
	/** 交易状态区 */
	RelativeLayout transactionStateLayout;
	EditText transactionStateEdit;
	/** 交易状态下拉列表按钮 */
	ImageButton transactionStateButton;
	Button searchButton;
	AuthorizationListAdapter adapter = new AuthorizationListAdapter(this);
	/**
	 * Overwritten in onCreate by labels built from AccountGroupParser.groups.
	 */
	String[] statusNames = { "111111111111111", "2222222222222222222",
			"33333333333333", "444444444444444444", "55555555555555",
			"666666666666666" };
	int type = 0;
	AuthorizeListOpenTask searchTask;
	AuthorizationListTask listTask;
	Intent authorizeIntent;
	String[] requestParams;
	StatusFilterDialogListener transactionStateListener = new StatusFilterDialogListener(
			this);
	TextView authorizeText;
	String[] transactionStates;

	String statusCode = "0";
	/**
	 * startDateCode is the first of the current month as yyyyMMdd, computed once in onCreate. The
	 * search checks measure the chosen start date against it.
	 */
	String startDateCode = "";
	/**
	 * startYear, startMonth and startDay use Calendar conventions with a 0-based month. They seed
	 * the start date picker, and its listener updates them.
	 */
	int startYear;
	int startMonth;
	int startDay;
	String startDateText = "";
	/**
	 * endDateCode is today's date as yyyyMMdd, computed once in onCreate. The search checks use it
	 * as the upper bound for the end date.
	 */
	String endDateCode = "";
	int endYear;
	int endMonth;
	int endDay;
	String endDateText = "";
	/**
	 * Each listener gets this activity so it can update the matching year, month and day fields.
	 */
	DatePickerDialog.OnDateSetListener startDateListener = new StartDateListener(
			this);
	DatePickerDialog.OnDateSetListener endDateListener = new EndDateListener(
			this);

	/** 按所选开始日期刷新开始时间输入框 (yyyy-MM-dd) */
	void updateStartDateText() {
		// Example: startMonth 8 becomes "09", startMonth 9 becomes "10", and a day of 5 becomes
		// "05".
		String month = startMonth < 9 ? "0" + (startMonth + 1) : String
				.valueOf(startMonth + 1);
		String day = startDay < 10 ? "0" + startDay : String.valueOf(startDay);
		startTimeEdit.setText(new StringBuilder().append(startYear)
				.append("-" + month).append("-" + day));
	}

	/** 按所选结束日期刷新结束时间输入框 (yyyy-MM-dd) */
	void updateEndDateText() {
		String month = endMonth < 9 ? "0" + (endMonth + 1) : String
				.valueOf(endMonth + 1);
		String day = endDay < 10 ? "0" + endDay : String.valueOf(endDay);
		endTimeEdit.setText(new StringBuilder().append(endYear)
				.append("-" + month).append("-" + day));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Ids 0 and 1 match the showDialog calls in onClick; any other id returns null. The
		// framework calls onCreateDialog only once per id, and later showDialog calls reuse that
		// dialog.
		switch (id) {
		case 0:
			dialog = new DatePickerDialog(this, startDateListener, startYear,
					startMonth, startDay);
			break;
		case 1:
			dialog = new DatePickerDialog(this, endDateListener, endYear,
					endMonth, endDay);
			break;
		}

		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 首页
		case R.id.authorizationcenter_home:
			authorizeIntent = new Intent(this, FirstActivity.class);
			startActivity(authorizeIntent);
			finish();
			break;
		// 返回
		case R.id.authorizationcenter_back:
			finish();
			break;
		// 授权Tab
		case R.id.authorizationcenter_authorize:
			authorizeTabButton.setBackgroundResource(R.drawable.personal_login);
			hasAuthorizeTabButton
					.setBackgroundResource(R.drawable.company_login_down);
			authorizeTabButton.setTextColor(Color.WHITE);
			hasAuthorizeTabButton.setTextColor(Color.BLACK);
			authorizeLayout.setVisibility(View.VISIBLE);
			hasAuthorizeLayout.setVisibility(View.GONE);
			break;
		// 已签授权Tab
		case R.id.authorizationcenter_hasauthorize:
			authorizeTabButton
					.setBackgroundResource(R.drawable.personal_login_down);
			hasAuthorizeTabButton.setBackgroundResource(R.drawable.company_login);
			authorizeTabButton.setTextColor(Color.BLACK);
			hasAuthorizeTabButton.setTextColor(Color.WHITE);
			authorizeLayout.setVisibility(View.GONE);
			hasAuthorizeLayout.setVisibility(View.VISIBLE);
			break;
		// 开始时间
		case R.id.startime_edit:
			showDialog(0);
			break;
		// 结束时间
		case R.id.endtime_edit:
			showDialog(1);
			break;
		// 交易状态下拉框
		case R.id.transactionstate_edit:
			// The status field and its arrow button open the same list. The listener supplies the
			// preselected index and also receives the user's choice.
			new AlertDialog.Builder(this)
					.setTitle(R.string.noselecttransferstate)
					.setSingleChoiceItems(transactionStates,
							transactionStateListener.getSelectedIndex(),
							transactionStateListener).create().show();
			break;

		case R.id.transactionstate_btn:
			new AlertDialog.Builder(this)
					.setTitle(R.string.noselecttransferstate)
					.setSingleChoiceItems(transactionStates,
							transactionStateListener.getSelectedIndex(),
							transactionStateListener).create().show();
			break;

		// 下一步
		case R.id.search_next:
			Calendar startCal = null;
			Calendar endCal = null;
			Calendar oneMonthCal = null;
			try {
				// The yyyy-MM-dd text has its dashes removed and is parsed as yyyyMMdd.
				// oneMonthCal is the start date plus 93 days.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				startCal = Calendar.getInstance();
				startCal.setTime(sdf.parse(startTimeEdit.getText().toString()
						.trim().replace("-", "")));
				endCal = Calendar.getInstance();
				endCal.setTime(sdf.parse(endTimeEdit.getText().toString()
						.trim().replace("-", "")));
				oneMonthCal = (Calendar) startCal.clone();
				oneMonthCal.add(Calendar.DAY_OF_MONTH, 93);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (startTimeEdit.getText().toString().trim() == null
					|| startTimeEdit.getText().toString().trim().equals("")) { // 开始时间
				CommonUtils.showToast(this, R.string.noselectstartime);
				return;
			}

			if (endTimeEdit.getText().toString().trim() == null
					|| endTimeEdit.getText().toString().trim().equals("")) { // 结束时间
				CommonUtils.showToast(this, R.string.noselectendtime);
				return;
			}

			if (transactionStateEdit.getText().toString().trim() == null
					|| transactionStateEdit.getText().toString().trim()
							.equals("")) { // 交易状态
				CommonUtils.showToast(this, R.string.selecttransferstate);
				return;
			}
			// Comparing the dash-free digits as numbers works because yyyyMMdd order matches
			// calendar order.
			if (Double.parseDouble(startTimeEdit.getText().toString()
					.trim().replace("-", "")) > Double
					.parseDouble(endTimeEdit.getText().toString().trim()
							.replace("-", ""))) {
				CommonUtils.showToast(this, R.string.notsuccesstime);
				return;
			}

			// 查询区间不能超过93天
			if (startCal.before(endCal) && !oneMonthCal.after(endCal)) {
				CommonUtils.showToast(this, R.string.notinthreemonth);
				return;
			}

			// In yyyyMMdd the year sits at the 10^4 place, so a gap of 10000 is one year. A start
			// with the same month and day one year before startDateCode gives exactly 10000 and is
			// rejected.
			if (Integer.parseInt(this.startDateCode)
					- Integer
							.parseInt(this.startTimeEdit.getText()
									.toString().trim().replace("-", "")) >= 10000) {
				CommonUtils.showToast(this, R.string.stardateinoneyear);
				return;
			}

			// The end date may not be after today, and may not be one year or more before today.
			if (Integer.parseInt(this.endTimeEdit.getText().toString()
					.trim().replace("-", "")) > Integer
					.parseInt(this.endDateCode)
					|| Integer.parseInt(this.endDateCode)
							- Integer.parseInt(this.endTimeEdit.getText()
									.toString().trim().replace("-", "")) >= 10000) {
				CommonUtils.showToast(this, R.string.enddateinoneyear);
				return;
			}

			// Slots 0 and 1 are the dash-free dates with "000000" appended. Slots 2 to 4 are the
			// fixed strings "0", "1" and "10", and slot 5 stays null.
			requestParams = new String[6];
			requestParams[0] = new StringBuilder(String.valueOf(this.startTimeEdit
					.getText().toString().trim().replace("-", ""))).append(
					"000000").toString();
			requestParams[1] = new StringBuilder(String
					.valueOf(endTimeEdit.getText().toString().trim()
							.replace("-", ""))).append("000000").toString();
			requestParams[2] = "0";
			requestParams[3] = "1";
			requestParams[4] = "10";
			searchTask = new AuthorizeListOpenTask(this);
			searchTask.execute(requestParams);

			// Cancels any shared loading dialog that is still showing before opening a new one, so
			// two dialogs do not stack.
			if (CommonUtils.loadingDialog != null) {
				CommonUtils.loadingDialog.cancel();
			}
			CommonUtils.showLoadingDialog(this);

			break;
		default:
			break;
		}
	}

}
