package com.belvelio.mbk.financeofficer;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 
 * 描述： 起始日期监听器     
 */
final class StartDateListener implements
		DatePickerDialog.OnDateSetListener {

	final AuthorizationCenterActivity activity;

	StartDateListener(AuthorizationCenterActivity activity) {
		this.activity = activity;
	}

	/**
	 * monthOfYear comes from DatePicker and is zero-based, so January arrives as 0;
	 * updateStartDateText must allow for that.
	 */
	@Override
	public void onDateSet(DatePicker datepicker, int year,
			int monthOfYear, int dayOfMonth) {
		activity.startYear = year;
		activity.startMonth = monthOfYear;
		activity.startDay = dayOfMonth;
		activity.updateStartDateText();
	}

}
