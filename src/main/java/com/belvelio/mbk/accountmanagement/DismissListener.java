/*
 * Cancel button handler: it closes the activity's dialog without running queryAccount, unlike
 * ConfirmDismissListener.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

/**
 * 取消按钮事件：关闭对话框
 */
final class DismissListener implements View.OnClickListener {
    final DongQuerySinAccountListYesActivity activity;

    DismissListener(DongQuerySinAccountListYesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
