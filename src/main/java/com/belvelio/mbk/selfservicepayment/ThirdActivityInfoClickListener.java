/*
 * Opens SelfServicePaymentAboutActivity with the activity's whole initResult array, plus one entry
 * of it as "jfdetail": entry 6 when cardMode is 0 and entry 2 for any other value.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.view.View;

final class ThirdActivityInfoClickListener implements View.OnClickListener {
	final SelfServicePaymentThirdActivity activity;

	ThirdActivityInfoClickListener(
			SelfServicePaymentThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// With cardMode 0, initResult needs at least seven entries; otherwise at least three, or
		// the index throws.
		if (this.activity.cardMode == 0) {
			Intent intent = new Intent(this.activity,
					SelfServicePaymentAboutActivity.class);
			intent.putExtra("initResult",
					this.activity.initResult);
			intent.putExtra("jfdetail",
					this.activity.initResult[6]);
			this.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(this.activity,
					SelfServicePaymentAboutActivity.class);
			intent.putExtra("initResult",
					this.activity.initResult);
			intent.putExtra("jfdetail",
					this.activity.initResult[2]);
			this.activity.startActivity(intent);
		}
	}
}
