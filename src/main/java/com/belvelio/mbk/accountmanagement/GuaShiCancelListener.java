/*
 * Closes activity.errorDialog on click without submitting, the counterpart of
 * GuaShiConfirmListener, which closes the same dialog after starting the submission.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

// 取消提交
final class GuaShiCancelListener implements View.OnClickListener {
    final ZhangHuGuaShiActivity activity;

    GuaShiCancelListener(ZhangHuGuaShiActivity ac) {
        activity = ac;
    }

    public final void onClick(View view) {
        activity.errorDialog.dismiss();
    }
}
