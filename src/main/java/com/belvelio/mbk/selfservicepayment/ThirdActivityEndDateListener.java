/*
 * Takes the end date chosen in a DatePickerDialog, stores year, month and day in
 * SelfServicePaymentThirdActivity's end fields and calls updateEndTimeText to refresh its display.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ThirdActivityEndDateListener implements
		DatePickerDialog.OnDateSetListener {
	final SelfServicePaymentThirdActivity activity;

	ThirdActivityEndDateListener(
			SelfServicePaymentThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		activity.endYear = year;
		// monthOfYear is zero-based, 0 for January, and is stored unchanged.
		this.activity.endMonth = monthOfYear;
		this.activity.endDay = dayOfMonth;
		this.activity.updateEndTimeText();
	}
}
