/*
 * Takes the start date chosen in a DatePickerDialog, stores year, month and day in
 * SelfServicePaymentThirdOtherActivity's start fields and passes the activity to the static
 * updateStartDateText to refresh its display.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ThirdOtherActivityStartDateListener implements
		DatePickerDialog.OnDateSetListener {
	final SelfServicePaymentThirdOtherActivity activity;

	ThirdOtherActivityStartDateListener(
			SelfServicePaymentThirdOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		activity.startYear = year;
		// monthOfYear is zero-based, 0 for January, and is stored unchanged.
		this.activity.startMonth = monthOfYear;
		this.activity.startDay = dayOfMonth;
		SelfServicePaymentThirdOtherActivity.updateStartDateText(this.activity);
	}
}
