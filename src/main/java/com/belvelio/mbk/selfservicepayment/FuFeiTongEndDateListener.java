/*
 * Date-picker callback that copies the chosen end date into SelfservicePaymentFuFeiTongActivity's
 * end fields and then has the activity redraw it.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class FuFeiTongEndDateListener implements DatePickerDialog.OnDateSetListener {
    final SelfservicePaymentFuFeiTongActivity activity;

    FuFeiTongEndDateListener(SelfservicePaymentFuFeiTongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int day) {
        this.activity.endYear = year;
        // DatePickerDialog reports months zero-based (January is 0), and the value is stored
        // without adjustment.
        this.activity.endMonth = monthOfYear;
        this.activity.endDay = day;
        this.activity.showEndDate();
    }
}
