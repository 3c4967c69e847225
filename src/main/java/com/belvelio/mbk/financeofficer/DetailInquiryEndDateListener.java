/*
 * Copies the date chosen in the end-date picker into the activity's end fields, then asks the
 * activity to refresh its end-date display. monthOfYear is stored as the picker's zero-based
 * month.
 */
package com.belvelio.mbk.financeofficer;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DetailInquiryEndDateListener implements DatePickerDialog.OnDateSetListener
{

  final DetailInquiryActivity activity;

  DetailInquiryEndDateListener(DetailInquiryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
  {
    activity.endYear = year;
    activity.endMonth = monthOfYear;
    activity.endDay = dayOfMonth;
    DetailInquiryActivity.updateEndDateEdit(activity);
  }
}
