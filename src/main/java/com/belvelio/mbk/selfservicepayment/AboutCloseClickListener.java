package com.belvelio.mbk.selfservicepayment;

import android.view.View;

/**
 * Closes the about screen.
 */
final class AboutCloseClickListener implements View.OnClickListener {
	final SelfServicePaymentAboutActivity activity;
	
	AboutCloseClickListener(SelfServicePaymentAboutActivity paramSelfServicePaymentAboutActivity) {
		this.activity = paramSelfServicePaymentAboutActivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}

}
