/*
 * Date picker callback that stores the chosen date as the activity's start year, month and day,
 * then has the activity show the start date again. The month is the zero-based value that
 * DatePicker reports.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class FirstDateSetListener implements DatePickerDialog.OnDateSetListener {
	final SelfServicePaymentSecondActivity activity;
	FirstDateSetListener(SelfServicePaymentSecondActivity activity){
		this.activity = activity;
	}

	public final void onDateSet(DatePicker view, int year, int month, int day) {
		activity.startYear = year;
		activity.startMonth = month;
		activity.startDay = day;
		SelfServicePaymentSecondActivity.showStartDate(activity);
	}
}
