/*
 * Collects a financing query and submits it with FinancingOperationTask. The inputs are a company
 * from CustomerParser.customers, a start and an end date chosen in DatePickerDialogs, and a loan
 * condition from a resource array. onCreate fills the defaults: the first of the current month,
 * today, the first company and the first condition. The startYear/startMonth/startDay fields and
 * their end counterparts seed the pickers and feed the static update helpers that rewrite the date
 * fields. On Next the entries are checked before the task runs and the CommonUtils timer restarts:
 * all must be filled, the start must not be after the end, and the span must be under one year.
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
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.parser.CustomerParser;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * <p>Description: 融资业务的页面</p>
 */
public class FinancingBusinessActivity extends BaseActivity implements
		View.OnClickListener {

	Button backButton;
	Button homeButton;
	Button nextButton;
	Intent intent;
	EditText startEdit;// 起始时间
	EditText endEdit;// 终止时间
	TextView companyEdit;// 企业名称
	ImageButton companyButton;
	EditText loanEdit;// 放贷条件
	ImageButton loanButton;
	String[] companyNames = null;
	String[] loanConditions;
	int companyIndex = 0;
	int loanIndex = 0;
	FinancingOperationTask submitTask;// 提交任务

	// 以yyyy-MM-dd格式显示起始日期
	static void updateStartDate(FinancingBusinessActivity activity) {
		// Months are 0-based as in Calendar, so index 8 shows as "09" and index 9 as "10". Days
		// below 10 get a leading zero, so 5 becomes "05", giving a yyyy-MM-dd text.
		String month = activity.startMonth < 9 ? "0" + (activity.startMonth + 1)
				: new StringBuilder(String.valueOf(activity.startMonth + 1)).toString();
		String day = activity.startDay < 10 ? "0" + activity.startDay
				: new StringBuilder(String.valueOf(activity.startDay)).toString();
		activity.startEdit.setText(new StringBuilder().append(activity.startYear)
				.append("-" + month).append("-" + day));
	}

	// 以yyyy-MM-dd格式显示终止日期
	static void updateEndDate(FinancingBusinessActivity activity) {
		// Same padding rules as the start date, applied to the end fields.
		String month = activity.endMonth < 9 ? "0" + (activity.endMonth + 1)
				: new StringBuilder(String.valueOf(activity.endMonth + 1)).toString();
		String day = activity.endDay < 10 ? "0" + activity.endDay
				: new StringBuilder(String.valueOf(activity.endDay)).toString();
		activity.endEdit.setText(new StringBuilder().append(activity.endYear)
				.append("-" + month).append("-" + day));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.financingbusiness_back:
			finish();
			break;
		case R.id.financingbusiness_home:
			intent = new Intent(FinancingBusinessActivity.this,
					FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		// 开始时间
		case R.id.startime_edit:
			// Dialog ids 0 and 1 map to the start and end pickers in onCreateDialog. The activity
			// builds each managed dialog once and shows the same instance on later taps.
			showDialog(0);
			break;
		// 结束时间
		case R.id.endtime_edit:
			showDialog(1);
			break;
		// 企业名称
		case R.id.companyname_edit:
			// The text field and the arrow button open the same single-choice list, preselected
			// with the listener's last chosen index.
			new AlertDialog.Builder(FinancingBusinessActivity.this)
					.setTitle(R.string.selectcompanyname)
					.setSingleChoiceItems(companyNames,
							companyListener.getSelectedIndex(),
							companyListener).create().show();
			break;
		case R.id.companyname_btn:
			new AlertDialog.Builder(FinancingBusinessActivity.this)
					.setTitle(R.string.selectcompanyname)
					.setSingleChoiceItems(companyNames,
							companyListener.getSelectedIndex(),
							companyListener).create().show();
			break;
		// 放贷条件
		case R.id.loan_condition_edit:
			// Loan conditions follow the same pattern with their own listener and index.
			new AlertDialog.Builder(FinancingBusinessActivity.this)
					.setTitle(R.string.selectloan_condition)
					.setSingleChoiceItems(loanConditions,
							loanListener.getSelectedIndex(), loanListener)
					.create().show();
			break;
		case R.id.loan_condition_btn:
			new AlertDialog.Builder(FinancingBusinessActivity.this)
					.setTitle(R.string.selectloan_condition)
					.setSingleChoiceItems(loanConditions,
							loanListener.getSelectedIndex(), loanListener)
					.create().show();
			break;
		// 下一步
		case R.id.financingbusiness_next:
			// A fast repeated tap is ignored before any parsing or submission.
			if (CommonUtils.isFastDoubleClick()) {
				break;
			}
			//初始化时间对象
			Calendar startCalendar = null;
			Calendar endCalendar = null;
			Calendar oneYearCalendar = null;
			// Dashes are stripped and the text is parsed as yyyyMMdd; oneYearCalendar is the start
			// moved forward one year. A blank field makes parse throw, which is only logged, and
			// the blank checks below then break out before any calendar is compared.
			try {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyyMMdd");
				startCalendar = Calendar.getInstance();
				startCalendar.setTime(simpleDateFormat.parse(startEdit.getText().toString().trim().replace("-", "")));
				endCalendar = Calendar.getInstance();
				endCalendar.setTime(simpleDateFormat.parse(endEdit.getText().toString().trim().replace("-", "")));
				oneYearCalendar = (Calendar)startCalendar.clone();
				oneYearCalendar.add(Calendar.YEAR, 1);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			// 判断所有控件是否已经输入内容
			if (companyEdit.getText().toString().trim() == null
					|| companyEdit.getText().toString().trim().equals("")) {
				CommonUtils.showToast(FinancingBusinessActivity.this, R.string.nocompanyname);
				break;
			}
			if (startEdit.getText().toString().trim() == null
					|| startEdit.getText().toString().trim().equals("")) {
				CommonUtils.showToast(FinancingBusinessActivity.this, R.string.noselectstartime);
				break;
			}
			if (endEdit.getText().toString().trim() == null
					|| endEdit.getText().toString().trim().equals("")) {
				CommonUtils.showToast(FinancingBusinessActivity.this, R.string.noselectendtime);
				break;
			}
			if (loanEdit.getText().toString().trim() == null
					|| loanEdit.getText().toString().trim().equals("")) {
				CommonUtils.showToast(FinancingBusinessActivity.this, R.string.noselectloan_condition);
				break;
			}
			
			//判断结束时间是否比起始时间晚
			if (Double.parseDouble(startEdit.getText().toString().trim().replace("-", "")) <= Double
					.parseDouble(endEdit.getText().toString().trim().replace("-", ""))) {
				// Compared as numbers, the yyyyMMdd strings order the dates the same way as the
				// calendar, so equal dates pass and a later start gets the error toast. For
				// distinct dates the end must fall strictly before start plus one year. A start on
				// the 1st of March with an end on the 1st of March next year is rejected, while an
				// end on the last day of February next year passes.
				if (startCalendar.before(endCalendar)) {
					//结束日期超过开始日期一年   
					if (!oneYearCalendar.after(endCalendar)) {
						//时间间隔不能大于一年
						CommonUtils.showToast(FinancingBusinessActivity.this, R.string.notinoneyear);
						break;
					}
				}
			} else {
				//开始时间不能晚于结束时间
				CommonUtils.showToast(FinancingBusinessActivity.this, R.string.notsuccesstime);
				break;
			}
			
			// 提交
			String[] value = new String[5];
			// companyIndex must be a valid position in CustomerParser.customers. The value sent is
			// that entry's getText3(), while the displayed name came from getText5().
			value[0] = CustomerParser.customers.get(companyIndex).getText3();
			value[1] = startEdit.getText().toString().trim();
			value[2] = endEdit.getText().toString().trim();
			// The loan condition is sent as its position in loanConditions, so the first entry
			// goes as "0", not as its text.
			value[3] = loanIndex + "";
			submitTask = new FinancingOperationTask(FinancingBusinessActivity.this);
			submitTask.execute(value);
			// After submission begins, the CommonUtils timer is stopped and started again from
			// this activity.
			if (CommonUtils.timer != null) {
				CommonUtils.timer.cancel();
			}
			CommonUtils.startTimer(FinancingBusinessActivity.this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.financingbusiness);
		backButton = (Button) this.findViewById(R.id.financingbusiness_back);
		homeButton = (Button) this.findViewById(R.id.financingbusiness_home);
		nextButton = (Button) this.findViewById(R.id.financingbusiness_next);
		startEdit = (EditText) this.findViewById(R.id.startime_edit);
		endEdit = (EditText) this.findViewById(R.id.endtime_edit);
		companyEdit = (TextView) this.findViewById(R.id.companyname_edit);
		companyButton = (ImageButton) this.findViewById(R.id.companyname_btn);
		loanEdit = (EditText) this.findViewById(R.id.loan_condition_edit);
		loanButton = (ImageButton) this
				.findViewById(R.id.loan_condition_btn);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		startEdit.setOnClickListener(this);
		endEdit.setOnClickListener(this);
		companyEdit.setOnClickListener(this);
		companyButton.setOnClickListener(this);
		loanEdit.setOnClickListener(this);
		loanButton.setOnClickListener(this);
		loanConditions = CommonUtils.getStringArray(FinancingBusinessActivity.this,
				R.array.financingbusiness_loanconditiongroup);

		// Both dates are seeded from the current date, and the start day is then forced to 1, so
		// the default range runs from the first of this month to today.
		Calendar calendar = Calendar.getInstance();
		startYear = calendar.get(Calendar.YEAR);
		startMonth = calendar.get(Calendar.MONTH);
		startDay = calendar.get(Calendar.DATE);

		// 起始日修改为本月的1号
		startDay = 1;

		endYear = calendar.get(Calendar.YEAR);
		endMonth = calendar.get(Calendar.MONTH);
		endDay = calendar.get(Calendar.DATE);
		// Because startDay is always 1 here, only the two branches with startDay below 10 can run.
		// For month index 3 they give startDateCode as the year followed by "0401" and
		// startDateText as the year followed by "-04-01". The text always ends in "-01".
		if (startMonth < 9 && startDay >= 10) {
			startDateCode = new StringBuilder(String.valueOf(startYear))
					.append("0").append(startMonth + 1).append(startDay)
					.toString();
			startDateText = new StringBuilder(String.valueOf(startYear))
					.append("-0").append(startMonth + 1).append("-01")
					.toString();
		} else if (startMonth >= 9 && startDay < 10) {
			startDateCode = new StringBuilder(String.valueOf(startYear))
					.append(startMonth + 1).append("0").append(startDay)
					.toString();
			startDateText = new StringBuilder(String.valueOf(startYear))
					.append("-").append(startMonth + 1).append("-01")
					.toString();
		} else if (startMonth < 9 && startDay < 10) {
			startDateCode = new StringBuilder(String.valueOf(startYear))
					.append("0").append(startMonth + 1).append("0")
					.append(startDay).toString();
			startDateText = new StringBuilder(String.valueOf(startYear))
					.append("-0").append(startMonth + 1).append("-01")
					.toString();
		} else if (startMonth >= 9 && startDay >= 10) {
			startDateCode = new StringBuilder(String.valueOf(startYear))
					.append(startMonth + 1).append(startDay).toString();
			startDateText = new StringBuilder(String.valueOf(startYear))
					.append("-").append(startMonth + 1).append("-01")
					.toString();
		}
		// This unpadded code is always replaced, because the four conditions below cover every
		// month and day combination.
		endDateCode = new StringBuilder(String.valueOf(endYear))
				.append(endMonth).append(endDay).toString();
		// Month index 8 with day 5 gives endDateCode as the year plus "0905" and endDateText as
		// the year plus "-09-05". Index 10 with day 12 gives "1112" and "-11-12".
		if (endMonth < 9 && endDay >= 10) {
			endDateCode = new StringBuilder(String.valueOf(endYear))
					.append("0").append(endMonth + 1).append(endDay).toString();
			endDateText = new StringBuilder(String.valueOf(endYear))
					.append("-0").append(endMonth + 1).append("-")
					.append(endDay).toString();
		} else if (endMonth >= 9 && endDay < 10) {
			endDateCode = new StringBuilder(String.valueOf(endYear)).append(
					endMonth + 1).append("0").append(endDay).toString();
			endDateText = new StringBuilder(String.valueOf(endYear)).append(
					"-").append(endMonth + 1).append("-0").append(endDay)
					.toString();
		} else if (endMonth < 9 && endDay < 10) {
			endDateCode = new StringBuilder(String.valueOf(endYear))
					.append("0").append(endMonth + 1).append("0").append(endDay)
					.toString();
			endDateText = new StringBuilder(String.valueOf(endYear))
					.append("-0").append(endMonth + 1).append("-0")
					.append(endDay).toString();
		} else if (endMonth >= 9 && endDay >= 10) {
			endDateCode = new StringBuilder(String.valueOf(endYear)).append(
					endMonth + 1).append(endDay).toString();
			endDateText = new StringBuilder(String.valueOf(endYear)).append(
					"-").append(endMonth + 1).append("-").append(endDay)
					.toString();
		}

		// 企业名称列表
		companyNames = new String[CustomerParser.customers.size()];
		// Names are taken from getText5() of each customer in list order, so a chosen index maps
		// straight back to CustomerParser.customers.
		for (int i = 0; i < CustomerParser.customers.size(); i++) {
			companyNames[i] = CustomerParser.customers.get(i).getText5();
		}

		startEdit.setText(startDateText);
		endEdit.setText(endDateText);
		// Requires at least one customer and one loan condition, since element 0 of each array is
		// shown as the default.
		companyEdit.setText(companyNames[0]);
		companyIndex = 0;
		loanEdit.setText(loanConditions[0]);
		loanIndex = 0;
	}

	/**
	 * Both choice listeners are created with this activity at construction, so they exist before
	 * any click reaches onClick.
	 */
	private TypeChoiceListener companyListener = new TypeChoiceListener(this);
	private StateChoiceListener loanListener = new StateChoiceListener(this);
	/**
	 * Date parts use Calendar's 0-based month, which DatePickerDialog also expects. The Code and
	 * Text strings hold the defaults built in onCreate.
	 */
	int startYear;
	int startMonth;
	int startDay;
	String startDateCode = "";
	String startDateText = "";
	int endYear;
	int endMonth;
	int endDay;
	String endDateCode = "";
	String endDateText = "";

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than 0 or 1 returns null. Each picker opens on the field values current
		// when it is first built.
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new DatePickerDialog(FinancingBusinessActivity.this,
					startDateListener, startYear, startMonth, startDay);
			break;
		case 1:
			dialog = new DatePickerDialog(FinancingBusinessActivity.this,
					endDateListener, endYear, endMonth, endDay);
			break;
		}
		return dialog;
	}

	/**
	 * The date listeners are also created with this activity at construction, before onCreate
	 * runs.
	 */
	private DatePickerDialog.OnDateSetListener startDateListener = new StartDateSetListener(this);

	private DatePickerDialog.OnDateSetListener endDateListener = new EndDateSetListener(this);
}
