/*
 * Sends the init request with the sign string on a background thread, then routes away from the
 * splash screen on the UI thread. A "1" at index 1 of the reply marks success and copies reply
 * fields into the activity's resultGroup. Routing goes on after success, or when index 7 is
 * CSMB010001: either to the push-message request, to WhatsNewActivity on first run, or to
 * FirstActivity. Any other reply shows a dialog. CommonUtils.initialized is set once the request
 * ends, whatever the outcome.
 */
package com.belvelio.mbk.flash;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.InitClientXml;
import com.belvelio.mbk.tools.CommonUtils;

final class FlashCheckTask extends AsyncTask {
	final FlashActivity activity;
	/**
	 * Written in doInBackground and read in onPostExecute. A null reply skips all routing.
	 */
	String[] result;

	FlashCheckTask(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Request type 1, with XML built from the sign passed to execute. onPostExecute reads this
		// stored field, not its own argument.
		this.result = BankServiceClient.query(1,
				InitClientXml.buildXml((String[]) params), this.activity);
		return "1";
	}

	@Override
	protected final void onCancelled() {
		if (CommonUtils.progressDialog != null) {
			CommonUtils.progressDialog.cancel();
		}
		// Cancelling, as the back key does, closes any progress dialog and finishes the splash
		// screen.
		this.activity.finish();
	}

	@Override
	protected final void onPostExecute(Object value) {
		if (CommonUtils.progressDialog != null) {
			CommonUtils.progressDialog.cancel();
		}
		CommonUtils.initialized = true;
		if (this.result != null) {
			// A null or non-"1" value at index 1 is not success. Index 7 is then compared with
			// CSMB010001, and any other value is shown in a dialog together with index 8.
			if ((this.result[1] == null) || (!this.result[1].equals("1"))) {
				if (this.result[7].equals("CSMB010001")) {
					// A pushRememberFlag of 0 starts the message request on a new thread, and
					// MessageHandler picks the screen later. Otherwise a first run gets
					// WhatsNewActivity with lunbostate 1.
					if (CommonUtils.pushRememberFlag == 0) {
						this.activity.requestRunnable = new MessageRequestRunnable(
								this.activity);
						new Thread(this.activity.requestRunnable).start();
					} else if (this.activity.isFirstRun()) {
						this.activity.nextIntent = new Intent(this.activity,
								WhatsNewActivity.class);
						this.activity.nextIntent.putExtra("resultGroup",
								this.activity.resultGroup);
						this.activity.nextIntent.putExtra("lunbostate", 1);
						this.activity.startActivity(this.activity.nextIntent);
						this.activity.finish();
						this.activity.instance = null;
					} else {
						this.activity.nextIntent = new Intent(this.activity,
								FirstActivity.class);
						this.activity.nextIntent.putExtra("resultGroup",
								this.activity.resultGroup);
						this.activity.startActivity(this.activity.nextIntent);
						this.activity.finish();
						this.activity.instance = null;
					}

				} else {
					CommonUtils.showDialog(this.activity, this.result[8],
							this.result[7]);
				}
			} else {
				// Reply indexes 1 to 4 go into slots 2, 3, 4 and 6 of a 10-slot array, and slot 7
				// is set to "0". The other slots stay null.
				this.activity.resultGroup = new String[10];
				this.activity.resultGroup[2] = this.result[1];
				this.activity.resultGroup[3] = this.result[2];
				this.activity.resultGroup[4] = this.result[3];
				this.activity.resultGroup[6] = this.result[4];
				this.activity.resultGroup[7] = "0";
				if (CommonUtils.pushRememberFlag == 0) {
					this.activity.requestRunnable = new MessageRequestRunnable(
							this.activity);
					new Thread(this.activity.requestRunnable).start();
				} else if (this.activity.isFirstRun()) {
					this.activity.nextIntent = new Intent(this.activity,
							WhatsNewActivity.class);
					this.activity.nextIntent.putExtra("resultGroup",
							this.activity.resultGroup);
					// Launches on the success branch add isShow true. lunbostate 0 makes the start
					// button in WhatsNewActivity open FirstActivity with isShow.
					this.activity.nextIntent.putExtra("isShow", true);
					this.activity.nextIntent.putExtra("lunbostate", 0);
					this.activity.startActivity(this.activity.nextIntent);
					this.activity.finish();
					this.activity.instance = null;
				} else {
					this.activity.nextIntent = new Intent(this.activity,
							FirstActivity.class);
					this.activity.nextIntent.putExtra("resultGroup",
							this.activity.resultGroup);
					this.activity.nextIntent.putExtra("isShow", true);
					this.activity.startActivity(this.activity.nextIntent);
					this.activity.finish();
					this.activity.instance = null;
				}
			}
		}
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
	}
}
