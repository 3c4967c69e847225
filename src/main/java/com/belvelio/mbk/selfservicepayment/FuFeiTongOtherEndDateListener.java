/*
 * Date-picker callback that stores the chosen end date in
 * SelfservicePaymentFuFeiTongOtherActivity's end fields. It then refreshes the shown text through
 * the activity's static updateEndDateText.
 */
package com.belvelio.mbk.selfservicepayment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class FuFeiTongOtherEndDateListener implements DatePickerDialog.OnDateSetListener {
    final SelfservicePaymentFuFeiTongOtherActivity activity;

    FuFeiTongOtherEndDateListener(SelfservicePaymentFuFeiTongOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int day) {
        this.activity.endYear = year;
        // The month arrives zero-based from DatePickerDialog and is kept that way.
        this.activity.endMonth = monthOfYear;
        this.activity.endDay = day;
        SelfservicePaymentFuFeiTongOtherActivity.updateEndDateText(this.activity);
    }
}
