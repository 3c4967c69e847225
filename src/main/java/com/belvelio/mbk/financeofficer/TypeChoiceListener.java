package com.belvelio.mbk.financeofficer;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class TypeChoiceListener implements OnClickListener {
  private int selectedIndex;
  final FinancingBusinessActivity activity;

  public TypeChoiceListener(FinancingBusinessActivity activity) {
    this.activity = activity;
    this.selectedIndex = 0;
  }

  public final int getSelectedIndex() {
    return this.selectedIndex;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // which is the chosen index in companyNames and must be in range for that array. It is also
    // kept as companyIndex for later requests.
    selectedIndex = which;
    activity.companyEdit.setText(activity.companyNames[selectedIndex]);
    activity.companyIndex = selectedIndex;
    dialog.dismiss();
  }
}
