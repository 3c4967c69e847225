package com.belvelio.mbk.financeofficer;

import android.text.Editable;
import android.text.TextWatcher;

final class ReasonTextWatcher implements TextWatcher {
  final RefusedToReasonActivity activity;
  
  ReasonTextWatcher(RefusedToReasonActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void afterTextChanged(Editable s) {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before,
      int count) {
    // The full text length is read again on every change and shown against a limit of 15. The
    // limit is only displayed here; nothing in this method enforces it.
    activity.countText.setText(activity.reasonEdit.getText().toString().length() + "/15");
  }
}
