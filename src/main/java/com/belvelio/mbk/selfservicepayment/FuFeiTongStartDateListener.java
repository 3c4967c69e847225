/*
 * Date-picker callback that copies the picked start date into
 * SelfservicePaymentFuFeiTongActivity's start fields and then asks the activity to redisplay it.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class FuFeiTongStartDateListener implements DatePickerDialog.OnDateSetListener {
    final SelfservicePaymentFuFeiTongActivity activity;

    FuFeiTongStartDateListener(SelfservicePaymentFuFeiTongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int day) {
        this.activity.startYear = year;
        // The month is zero-based as DatePickerDialog supplies it, and is stored without adding
        // one.
        this.activity.startMonth = monthOfYear;
        this.activity.startDay = day;
        this.activity.showStartDate();
    }
}
