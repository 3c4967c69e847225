/*
 * Handles a tap in the sub-item dialog: it shows the chosen receipt number or currency name and
 * stores its position in receiptIndex. It reads the arrays AccountTypeSelectListener filled, so an
 * account must be chosen first.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

/**
 * 子项选择对话框的点击监听
 */
final class SubItemSelectListener implements DialogInterface.OnClickListener {
    final DetailSerchActivity activity;
    private int selectedIndex;

    public SubItemSelectListener(DetailSerchActivity activity) {
        this.activity = activity;

        this.selectedIndex = 0;
    }

    /**
     * @return selectedIndex
     */
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.selectedIndex = which;
        // Type 1 lists receipt numbers; every other type lists currency names. This matches which
        // array AccountTypeSelectListener fills for each type.
        if (this.activity.accountType == 1) {
            this.activity.currencyEdit.setText(this.activity.receiptIds[this.selectedIndex]);
        } else {
            this.activity.currencyEdit.setText(this.activity.currencyNames[this.selectedIndex]);
        }
        this.activity.receiptIndex = this.selectedIndex;
        dialog.dismiss();
    }
}
