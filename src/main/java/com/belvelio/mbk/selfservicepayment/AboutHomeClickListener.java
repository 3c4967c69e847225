/*
 * Click handler that starts FirstActivity from the about screen and then finishes the about
 * activity, so going back from FirstActivity does not return to it.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.view.View;

import com.belvelio.mbk.main.FirstActivity;

final class AboutHomeClickListener implements View.OnClickListener {
	final SelfServicePaymentAboutActivity activity;
	
	AboutHomeClickListener(SelfServicePaymentAboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, FirstActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
