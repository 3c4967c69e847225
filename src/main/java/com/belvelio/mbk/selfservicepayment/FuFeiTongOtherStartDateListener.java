/*
 * Date-picker callback that stores the chosen start date in
 * SelfservicePaymentFuFeiTongOtherActivity's start fields. It then refreshes the displayed date
 * through the activity's static updateStartDateText.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class FuFeiTongOtherStartDateListener implements DatePickerDialog.OnDateSetListener {
    final SelfservicePaymentFuFeiTongOtherActivity activity;

    FuFeiTongOtherStartDateListener(SelfservicePaymentFuFeiTongOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int day) {
        this.activity.startYear = year;
        // DatePickerDialog months start at 0 for January, and the value is saved unchanged.
        this.activity.startMonth = monthOfYear;
        this.activity.startDay = day;
        SelfservicePaymentFuFeiTongOtherActivity.updateStartDateText(this.activity);
    }
}
