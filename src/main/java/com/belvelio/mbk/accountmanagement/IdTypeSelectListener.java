/*
 * Records the id type chosen in a choice dialog. The chosen position picks the label from
 * cardTypeNames and the code from cardTypeCodes, so both arrays must keep the same order. The
 * dialog is then closed.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

final class IdTypeSelectListener implements DialogInterface.OnClickListener {
    final SelfCancellationActivity activity;
    private int selectedIndex;

    public IdTypeSelectListener(SelfCancellationActivity activity) {
        this.activity = activity;
        this.selectedIndex = 0;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.selectedIndex = which;
        activity.cardTypeText.setText(activity.cardTypeNames[this.selectedIndex]);
        activity.selectedCardType = activity.cardTypeCodes[this.selectedIndex];
        dialog.dismiss();
    }
}
