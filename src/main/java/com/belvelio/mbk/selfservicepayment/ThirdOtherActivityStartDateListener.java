package com.belvelio.mbk.selfservicepayment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Stores the date chosen for the start and refreshes the start date text.
 */
final class ThirdOtherActivityStartDateListener implements
		DatePickerDialog.OnDateSetListener {
	final SelfServicePaymentThirdOtherActivity activity;

	ThirdOtherActivityStartDateListener(
			SelfServicePaymentThirdOtherActivity paramSelfServicePaymentThirdOtherActivity) {
		this.activity = paramSelfServicePaymentThirdOtherActivity;
	}

	@Override
	public final void onDateSet(DatePicker paramDatePicker, int paramInt1,
			int paramInt2, int paramInt3) {
		activity.startYear = paramInt1;
		// The month comes from DatePicker, which counts from 0, so March arrives as 2.
		this.activity.startMonth = paramInt2;
		this.activity.startDay = paramInt3;
		SelfServicePaymentThirdOtherActivity.updateStartDateText(this.activity);
	}
}
