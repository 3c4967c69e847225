package com.belvelio.mbk.financeofficer;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  final AnthorizedSecondActivity activity;
  
  DismissClickListener(AnthorizedSecondActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    // Only the activity's current dialog is dismissed; no other state changes.
    activity.dialog.dismiss();
  }
}
