package com.belvelio.mbk.financeofficer;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class StateChoiceListener implements OnClickListener {
  private int selectedIndex;
  final FinancingBusinessActivity activity;

  public StateChoiceListener(FinancingBusinessActivity activity) {
    this.activity = activity;
    this.selectedIndex = 0;
  }

  public final int getSelectedIndex() {
    return this.selectedIndex;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // which indexes loanConditions. The same index is stored as loanIndex, presumably to pick the
    // loan state sent later.
    selectedIndex = which;
    activity.loanEdit.setText(activity.loanConditions[selectedIndex]);
    activity.loanIndex = selectedIndex;
    dialog.dismiss();
  }
}
