/*
 * Click handler that finishes the about activity it holds, so that screen closes and the one
 * beneath it shows again.
 */
package com.belvelio.mbk.selfservicepayment;

import android.view.View;

final class AboutCloseClickListener implements View.OnClickListener {
	final SelfServicePaymentAboutActivity activity;
	
	AboutCloseClickListener(SelfServicePaymentAboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}

}
