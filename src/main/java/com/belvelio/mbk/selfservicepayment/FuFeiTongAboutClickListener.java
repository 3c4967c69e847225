/*
 * Click handler that starts SelfServicePaymentAboutActivity from
 * SelfservicePaymentFuFeiTongActivity. It passes the activity's whole initResult array, plus one
 * element of it as the "jfdetail" extra.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.view.View;

/**
 * Opens the about screen. The detail text sits at a different index of initResult depending on
 * inputMode.
 */
final class FuFeiTongAboutClickListener implements View.OnClickListener {
    final SelfservicePaymentFuFeiTongActivity activity;

    FuFeiTongAboutClickListener(SelfservicePaymentFuFeiTongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // inputMode 0 reads index 6 and any other value reads index 2. So initResult needs at
        // least seven entries in mode 0 and three otherwise, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        if (this.activity.inputMode == 0) {
            Intent intent = new Intent(this.activity, SelfServicePaymentAboutActivity.class);
            intent.putExtra("initResult", this.activity.initResult);
            intent.putExtra("jfdetail", this.activity.initResult[6]);
            this.activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(this.activity, SelfServicePaymentAboutActivity.class);
        intent.putExtra("initResult", this.activity.initResult);
        intent.putExtra("jfdetail", this.activity.initResult[2]);
        this.activity.startActivity(intent);
    }
}
