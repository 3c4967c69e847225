package com.belvelio.mbk.financeofficer;

import android.app.DatePickerDialog.OnDateSetListener;
import android.widget.DatePicker;

final class StartDateSetListener implements OnDateSetListener {
  final FinancingBusinessActivity activity;
  
  StartDateSetListener(FinancingBusinessActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onDateSet(DatePicker view, int year, int monthOfYear,
      int dayOfMonth) {
    activity.startYear = year;
    // monthOfYear is zero-based, as DatePicker delivers it. The stored fields are then applied by
    // updateStartDate.
    activity.startMonth = monthOfYear;
    activity.startDay = dayOfMonth;
    FinancingBusinessActivity.updateStartDate(activity);
  }
}
