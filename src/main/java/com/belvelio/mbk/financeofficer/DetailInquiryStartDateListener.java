/*
 * Copies the date chosen in the start-date picker into the activity's start fields, then asks the
 * activity to refresh its start-date display. monthOfYear is stored as the picker's zero-based
 * month.
 */
package com.belvelio.mbk.financeofficer;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DetailInquiryStartDateListener implements DatePickerDialog.OnDateSetListener
{

  final DetailInquiryActivity activity;

  DetailInquiryStartDateListener(DetailInquiryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
  {
    activity.startYear = year;
    activity.startMonth = monthOfYear;
    activity.startDay = dayOfMonth;
    DetailInquiryActivity.updateStartDateEdit(activity);
  }

}
