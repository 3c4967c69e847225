/*
 * Collects an account, currency and date range and starts a transaction-detail query. onCreate
 * fills the account choices from the shared AccountSubListParser.accounts and the currency choices
 * from the first list in AccountSubListParser.subLists. It preloads the dates to run from the
 * first of the current month through today. Tapping a date field opens a DatePickerDialog through
 * showDialog and onCreateDialog, whose listeners receive this activity; the static update helpers
 * rewrite a date field from the stored year, month and day. The search button runs its checks in
 * order and stops at the first failure with a message; otherwise it fills requestParams, starts a
 * DetailInquiryTask and shows the shared loading dialog.
 */
package com.belvelio.mbk.financeofficer;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.CurrencyItem;
import com.belvelio.mbk.parser.AccountSubListParser;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 查询明细
 * 
 */
public class DetailInquiryActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 返回
	 */
	Button backButton;
	/**
	 * 主页
	 */
	Button homeButton;
	Button searchButton;
	EditText startDateEdit;
	EditText endDateEdit;
	ImageButton currencyButton;
	EditText currencyEdit;
	ImageButton accountButton;
	TextView accountEdit;
	/**
	 * Index into currencyCodes sent with the query; 0 matches the first currency shown by
	 * onCreate.
	 */
	int currencyIndex = 0;
	/**
	 * Passed as the click handler of the account choice dialog; its getSelectedIndex sets the
	 * checked row when the dialog opens.
	 */
	GroupChoiceListener accountListener = new GroupChoiceListener(this);
	String[] accountNames = null;
	String[] accountDisplayNames = null;
	ItemChoiceListener currencyListener = new ItemChoiceListener(this);
	String[] currencyCodes = null;
	String[] currencyNames = null;
	String[] requestParams = null;
	Intent intent;
	/**
	 * Indexes both accountNames and AccountSubListParser.accounts when the request is built, so
	 * both must share the same order.
	 */
	int accountIndex = 0;
	/**
	 * Month fields hold the 0-based Calendar.MONTH value, as DatePickerDialog expects; day fields
	 * are 1-based.
	 */
	int startYear;
	int startMonth;
	int startDay;
	int endYear;
	int endMonth;
	int endDay;
	/**
	 * The yyyyMMdd digits of the first of the current month, set in onCreate and used by the
	 * one-year start check.
	 */
	String startDateKey = "";
	String startDateText = "";
	/**
	 * The yyyyMMdd digits of today, used to reject end dates after today or a year or more back.
	 */
	String endDateKey = "";
	String endDateText = "";
	DetailInquiryTask searchTask;

	/**
	 * 按所选开始日期刷新开始日期输入框（yyyy-MM-dd）
	 */
	static void updateStartDateEdit(DetailInquiryActivity activity) {
		// startMonth is 0-based, so values below 9 give a one-digit month that needs a leading
		// zero: 8 becomes "09" and 9 becomes "10".
		String month = activity.startMonth < 9 ? "0" + (activity.startMonth + 1)
				: String.valueOf(activity.startMonth + 1);
		// Days below 10 are padded, so 5 becomes "05".
		String day = activity.startDay < 10 ? "0" + activity.startDay : String.valueOf(activity.startDay);
		activity.startDateEdit.setText(new StringBuilder().append(activity.startYear).append("-" + month)
				.append("-" + day));
	}

	/**
	 * 按所选结束日期刷新结束日期输入框（yyyy-MM-dd）
	 */
	static void updateEndDateEdit(DetailInquiryActivity activity) {
		// Uses the same padding as the start helper: endMonth 0 gives "01" and 11 gives "12".
		String month = activity.endMonth < 9 ? "0" + (activity.endMonth + 1)
				: String.valueOf(activity.endMonth + 1);
		String day = activity.endDay < 10 ? "0" + activity.endDay : String.valueOf(activity.endDay);
		activity.endDateEdit.setText(new StringBuilder().append(activity.endYear).append("-" + month)
				.append("-" + day));
	}

	@Override
	public void onClick(View v) {
		AlertDialog dialog;
		switch (v.getId()) {
		case R.id.detailinquiry_back:
			finish();
			break;
		case R.id.detailinquiry_home:
			intent = new Intent(DetailInquiryActivity.this, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.search_next:
			Calendar starttime = null;
			Calendar endtime = null;
			Calendar later = null;
			try {
				// The fields hold yyyy-MM-dd; stripping the dashes gives the yyyyMMdd form this
				// pattern reads.
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
				starttime = Calendar.getInstance();
				starttime.setTime(format.parse(startDateEdit.getText().toString().trim()
						.replace("-", "")));
				endtime = Calendar.getInstance();
				endtime.setTime(format.parse(endDateEdit.getText().toString().trim()
						.replace("-", "")));
				// Cloned so that adding days does not move starttime itself.
				later = (Calendar) starttime.clone();
				// The end of the range is compared against this point, 93 days past the start.
				later.add(Calendar.DAY_OF_MONTH, 93);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The checks run in this order, and the first failure shows its message and returns
			// without starting a query.
			if (accountEdit.getText().toString().trim() == null
					|| accountEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(DetailInquiryActivity.this, R.string.noselectAccount);
				return;
			}
			if (currencyEdit.getText().toString().trim() == null
					|| currencyEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(DetailInquiryActivity.this, R.string.noselectcurrent);
				return;
			}
			if (startDateEdit.getText().toString().trim() == null
					|| startDateEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(DetailInquiryActivity.this, R.string.noselectstartime);
				return;
			}
			if (endDateEdit.getText().toString().trim() == null
					|| endDateEdit.getText().toString().trim().equals("")) {
				CommonUtils.showMessage(DetailInquiryActivity.this, R.string.noselectendtime);
				return;
			}
			// 判断起始日应小于结束日，否则提示
			if (Double.parseDouble(startDateEdit.getText().toString().trim().replace("-", "")) > Double
					.parseDouble(endDateEdit.getText().toString().trim().replace("-", ""))) {
				// A yyyyMMdd string read as a number sorts the same as the date, so a larger start
				// number means the start is after the end; equal dates pass.
				CommonUtils.showMessage(DetailInquiryActivity.this, R.string.notsuccesstime);
				return;
			}
			// 判断起始结束日的范围应在三个月内，否则提示
			if (starttime.before(endtime) && !later.after(endtime)) {
				CommonUtils.showMessage(DetailInquiryActivity.this, R.string.notinthreemonth);
				return;
			}
			// 判断起始日的应晚于当前的一年的时间，否则提示
			if (Integer.parseInt(startDateKey)
					- Integer.parseInt(startDateEdit.getText().toString().trim().replace("-", "")) >= 10000) {
				// Subtracting yyyyMMdd numbers puts a one-year gap at 10000. With a key ending
				// 0301, a start on 0301 of the year before gives exactly 10000 and fails, while
				// 0302 of that year gives 9999 and passes. The reference point is the first of the
				// current month, not today.
				CommonUtils.showMessage(DetailInquiryActivity.this, R.string.stardateinoneyear);
				return;
			}
			// 判断结束日应早于当前时间，否则提示；且晚于当前的一年的时间，否则提示
			if (Integer.parseInt(endDateEdit.getText().toString().trim().replace("-", "")) > Integer
					.parseInt(endDateKey)
					|| Integer.parseInt(endDateKey)
							- Integer.parseInt(endDateEdit.getText().toString().trim()
									.replace("-", "")) >= 10000) {
				// The end may not pass endDateKey, which is today, and must also be less than one
				// year (10000) before it.
				CommonUtils.showMessage(DetailInquiryActivity.this, R.string.enddateinoneyear);
				return;
			}
			// The trimmed yyyy-MM-dd texts are kept in fields before the request is built from
			// them.
			startDateText = startDateEdit.getText().toString().trim();
			endDateText = endDateEdit.getText().toString().trim();
			// Slots 0 to 6 are filled below; slot 7 is left null.
			requestParams = new String[8];
			// Slot 0 is the account's getText2 and slot 1 is getText1 of the same account, both
			// picked by accountIndex.
			requestParams[0] = accountNames[accountIndex];
			requestParams[1] = AccountSubListParser.accounts.get(accountIndex).getText1();
			// Dates go into the request as yyyyMMdd with the dashes removed.
			requestParams[2] = startDateText.replace("-", "");
			requestParams[3] = endDateText.replace("-", "");
			requestParams[4] = currencyCodes[currencyIndex];
			// Slots 5 and 6 hold the same fixed strings on every query.
			requestParams[5] = "0";
			requestParams[6] = "10";
			searchTask = new DetailInquiryTask(this);
			// The task receives the activity in its constructor and is started with no arguments.
			searchTask.execute(new String[0]);
			// The loading dialog is a single static field in CommonUtils; an earlier one is
			// cancelled before showLoading opens another.
			if (CommonUtils.loadingDialog != null) {
				CommonUtils.loadingDialog.cancel();
			}

			CommonUtils.showLoading(DetailInquiryActivity.this);

			break;
		case R.id.startime_edit:
			// showDialog caches the dialog per id, so onCreateDialog runs only on the first tap
			// and later taps reopen the same picker.
			showDialog(0);
			break;
		case R.id.endtime_edit:
			showDialog(1);
			break;
		case R.id.account_btn:
			// The list shows accountDisplayNames, while onCreate fills the account field from
			// accountNames.
			dialog = new AlertDialog.Builder(this).setTitle(R.string.selectAccount)
					.setSingleChoiceItems(accountDisplayNames, accountListener.getSelectedIndex(),
							accountListener).create();
			dialog.show();
			break;
		case R.id.currency_btn:
			dialog = new AlertDialog.Builder(this).setTitle(R.string.selectcurrent)
					.setSingleChoiceItems(currencyNames, currencyListener.getSelectedIndex(),
							currencyListener).create();
			dialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Created during field initialization with this, so each listener holds the activity from
	 * construction on.
	 */
	DatePickerDialog.OnDateSetListener startDateListener = new DetailInquiryStartDateListener(this);
	DatePickerDialog.OnDateSetListener endDateListener = new DetailInquiryEndDateListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detailinquiry);
		backButton = (Button) this.findViewById(R.id.detailinquiry_back);
		homeButton = (Button) this.findViewById(R.id.detailinquiry_home);
		searchButton = (Button) this.findViewById(R.id.search_next);
		startDateEdit = (EditText) this.findViewById(R.id.startime_edit);
		endDateEdit = (EditText) this.findViewById(R.id.endtime_edit);
		accountButton = (ImageButton) this.findViewById(R.id.account_btn);
		accountEdit = (TextView) this.findViewById(R.id.account_edit);
		currencyButton = (ImageButton) this.findViewById(R.id.currency_btn);
		currencyEdit = (EditText) this.findViewById(R.id.currency_edit);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		startDateEdit.setOnClickListener(this);
		endDateEdit.setOnClickListener(this);
		accountButton.setOnClickListener(this);
		currencyButton.setOnClickListener(this);
		Calendar c = Calendar.getInstance();
		startYear = c.get(Calendar.YEAR);// 获取当前年份
		startMonth = c.get(Calendar.MONTH);// 获取当前月份
		startDay = c.get(Calendar.DAY_OF_MONTH);// 获取当日期
		// 对开始日期初始化为当月第一天
		startDay = 1;
		endYear = c.get(Calendar.YEAR);// 获取当前年份
		endMonth = c.get(Calendar.MONTH);// 获取当前月份
		endDay = c.get(Calendar.DAY_OF_MONTH);// 获取当日期
		// Unpadded fallback; one of the four branches below always replaces it, since they cover
		// every month and day combination.
		startDateKey = startYear + "" + startMonth + "" + startDay;
		// startDay is always 1 here, so only the two branches with startDay < 10 can run. Month
		// index 2 gives year+"0301" and "-03-01"; month index 10 gives year+"1101" and "-11-01".
		if (startMonth < 9 && startDay >= 10) {
			startDateKey = startYear + "0" + (startMonth + 1) + "" + startDay;
			startDateText = startYear + "-0" + (startMonth + 1) + "-" + "01";
		} else if (startMonth >= 9 && startDay < 10) {
			startDateKey = startYear + "" + (startMonth + 1) + "0" + startDay;
			startDateText = startYear + "-" + (startMonth + 1) + "-" + "01";
		} else if (startMonth < 9 && startDay < 10) {
			startDateKey = startYear + "0" + (startMonth + 1) + "0" + startDay;
			startDateText = startYear + "-0" + (startMonth + 1) + "-" + "01";
		} else if (startMonth >= 9 && startDay >= 10) {
			startDateKey = startYear + "" + (startMonth + 1) + "" + startDay;
			startDateText = startYear + "-" + (startMonth + 1) + "-" + "01";
		}
		// The same four cases apply to today: month index 4 and day 7 give year+"0507" and
		// year+"-05-07".
		endDateKey = endYear + "" + endMonth + "" + endDay;
		if (endMonth < 9 && endDay >= 10) {
			endDateKey = endYear + "0" + (endMonth + 1) + "" + endDay;
			endDateText = endYear + "-0" + (endMonth + 1) + "-" + endDay;
		} else if (endMonth >= 9 && endDay < 10) {
			endDateKey = endYear + "" + (endMonth + 1) + "0" + endDay;
			endDateText = endYear + "-" + (endMonth + 1) + "-0" + endDay;
		} else if (endMonth < 9 && endDay < 10) {
			endDateKey = endYear + "0" + (endMonth + 1) + "0" + endDay;
			endDateText = endYear + "-0" + (endMonth + 1) + "-0" + endDay;
		} else if (endMonth >= 9 && endDay >= 10) {
			endDateKey = endYear + "" + (endMonth + 1) + "" + endDay;
			endDateText = endYear + "-" + (endMonth + 1) + "-" + endDay;
		}
		accountNames = new String[AccountSubListParser.accounts.size()];
		accountDisplayNames = new String[AccountSubListParser.accounts.size()];
		// Sized by the account count but replaced below by an array sized to the currency list.
		currencyCodes = new String[AccountSubListParser.accounts.size()];
		for (int i = 0; i < AccountSubListParser.accounts.size(); i++) {
			accountNames[i] = AccountSubListParser.accounts.get(i).getText2();
			// Display rows join getText2 and getText3 with six spaces; only getText2 goes into
			// accountNames.
			accountDisplayNames[i] = AccountSubListParser.accounts.get(i).getText2() + "      "
					+ AccountSubListParser.accounts.get(i).getText3();
		}
		// Currency choices come only from the first list in subLists, whose items must be
		// CurrencyItem; getText1 is the code sent and getText2 the name shown.
		currencyCodes = new String[((List) AccountSubListParser.subLists.get(0)).size()];
		currencyNames = new String[((List) AccountSubListParser.subLists.get(0)).size()];
		// 获取币种代码
		for (int i = 0; i < ((List) AccountSubListParser.subLists.get(0)).size(); i++) {
			currencyCodes[i] = ((CurrencyItem) ((List) AccountSubListParser.subLists.get(0)).get(i)).getText1();
			currencyNames[i] = ((CurrencyItem) ((List) AccountSubListParser.subLists.get(0)).get(i)).getText2();
		}
		// The index 0 defaults match currencyIndex and accountIndex 0; an empty account or
		// currency list throws ArrayIndexOutOfBoundsException here.
		currencyEdit.setText(currencyNames[0]);
		startDateEdit.setText(startDateText);
		endDateEdit.setText(endDateText);
		accountEdit.setText(accountNames[0]);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			// The picker opens on the stored start fields; the month is 0-based as
			// DatePickerDialog expects.
			dialog = new DatePickerDialog(this, startDateListener, startYear, startMonth, startDay);
			break;// 开始日期（年月日）
		case 1:
			// Both branches build the same dialog from the stored end fields.
			if (endMonth == 11) {
				dialog = new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
			} else {
				dialog = new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
			}
			break;// 结束日期（年月日）
		}
		// Any id other than 0 or 1 returns null, and showDialog then shows nothing.
		return dialog;
	}
}
