/*
 * Click handler for the agreement link that FeeDetailsQueryTask sets up. It opens the about screen
 * with the task's whole reply array as initResult, plus one entry of that array as jfdetail.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.view.View;

final class AgreementClickListener implements View.OnClickListener {

	final FeeDetailsQueryTask task;
	
	AgreementClickListener(FeeDetailsQueryTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View view) {
		// In searchMode 0, results[6] is sent as jfdetail, and in any other mode results[2] is
		// sent. Both branches otherwise send the same extras.
		if (task.activity.searchMode == 0) {
			Intent intent = new Intent(task.activity, SelfServicePaymentAboutActivity.class);
			intent.putExtra("initResult", task.results);
			intent.putExtra("jfdetail", task.results[6]);
			task.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(task.activity, SelfServicePaymentAboutActivity.class);
			intent.putExtra("initResult", task.results);
			intent.putExtra("jfdetail", task.results[2]);
			task.activity.startActivity(intent);
		}
	}
}
