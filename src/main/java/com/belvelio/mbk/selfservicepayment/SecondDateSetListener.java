/*
 * Date picker callback for the end of the date range. It stores the year, zero-based month and day
 * in the activity's end fields, then has the activity show the end date again.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class SecondDateSetListener implements DatePickerDialog.OnDateSetListener {
	final SelfServicePaymentSecondActivity activity;
	
	SecondDateSetListener(SelfServicePaymentSecondActivity activity) {
	    this.activity = activity;
	 }
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		activity.endYear = year;
		activity.endMonth = month;
		activity.endDay = day;
		SelfServicePaymentSecondActivity.showEndDate(activity);
	}
}
