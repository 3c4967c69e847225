package com.belvelio.mbk.financeofficer;

import android.app.DatePickerDialog.OnDateSetListener;
import android.widget.DatePicker;

final class EndDateSetListener implements OnDateSetListener {
  final FinancingBusinessActivity activity;
  
  EndDateSetListener(FinancingBusinessActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onDateSet(DatePicker view, int year, int monthOfYear,
      int dayOfMonth) {
    activity.endYear = year;
    // monthOfYear is zero-based and is stored unchanged. updateEndDate then refreshes the
    // displayed end date.
    activity.endMonth = monthOfYear;
    activity.endDay = dayOfMonth;
    FinancingBusinessActivity.updateEndDate(activity);
  }
}
