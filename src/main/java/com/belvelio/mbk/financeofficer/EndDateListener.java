package com.belvelio.mbk.financeofficer;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 
 * 描述： 截止日期监听器     
 */
final class EndDateListener implements
		DatePickerDialog.OnDateSetListener {
	final AuthorizationCenterActivity activity;

	EndDateListener(AuthorizationCenterActivity activity) {
		this.activity = activity;
	}

	/**
	 * monthOfYear is zero-based, as with the start date, and updateEndDateText must allow for that.
	 */
	@Override
	public void onDateSet(DatePicker datepicker, int year,
			int monthOfYear, int dayOfMonth) {
		activity.endYear = year;
		activity.endMonth = monthOfYear;
		activity.endDay = dayOfMonth;
        activity.updateEndDateText();
	
	}

}
