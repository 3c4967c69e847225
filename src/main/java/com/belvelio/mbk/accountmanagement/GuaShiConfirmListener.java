/*
 * On click, starts the submission through activity.startTransfer() first and only then closes
 * activity.errorDialog, the dialog GuaShiCancelListener closes without submitting.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

// 确定提交

final class GuaShiConfirmListener implements View.OnClickListener {
    final ZhangHuGuaShiActivity activity;

    GuaShiConfirmListener(ZhangHuGuaShiActivity ac) {
        activity = ac;
    }

    public final void onClick(View view) {
        activity.startTransfer();
        activity.errorDialog.dismiss();
    }
}
