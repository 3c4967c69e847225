/*
 * Confirm button handler: it calls the activity's queryAccount and then closes the activity's
 * dialog, in that order.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

/**
 * 确认按钮事件：执行操作并关闭对话框
 */
final class ConfirmDismissListener implements View.OnClickListener {
    final DongQuerySinAccountListYesActivity activity;

    ConfirmDismissListener(DongQuerySinAccountListYesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.queryAccount();
        activity.dialog.dismiss();
    }
}
