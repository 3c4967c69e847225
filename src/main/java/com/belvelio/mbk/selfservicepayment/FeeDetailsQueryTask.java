/*
 * Runs a background fee query for SelfServicePaymentSecondActivity. doInBackground sends a request
 * that AmtInfoQueryXml builds from the passed strings and keeps the reply in results, and
 * onPostExecute reads that array on the UI thread to set up the activity. With a matching reply
 * code, it shows the next button, stores the merchant code in CommonUtils.paymentInfo[8], picks
 * barcode or number search from the merchant's query mode, and shows or hides the password panel.
 * The progress dialog opened in onPreExecute is dismissed, and the shared timer cancelled, both on
 * completion and on cancellation.
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;
import android.view.View;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.request.AmtInfoQueryXml;
import com.belvelio.mbk.tools.CommonUtils;

final class FeeDetailsQueryTask extends AsyncTask {

	final SelfServicePaymentSecondActivity activity;
	/**
	 * Stays null until the query returns. It is read later by onPostExecute and by
	 * AgreementClickListener, and onPostExecute does nothing while it is null.
	 */
	String[] results;

	FeeDetailsQueryTask(SelfServicePaymentSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		results = BankServiceClient.query(96, AmtInfoQueryXml.buildXml((String[]) params), activity);
		// The returned marker is ignored, because onPostExecute works from the results field.
		return "1";
	}

	@Override
	protected final void onCancelled() {
		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}
		CommonUtils.progressDialog.dismiss();
	}

	@Override
	protected final void onPostExecute(Object value) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}
		if (results != null) {
			// Any reply code other than CSMB010001 shows results[1] together with the code through
			// CommonUtils.showError and leaves the screen unchanged.
			if (results[0].equals("CSMB010001")) {
				activity.nextButton.setVisibility(View.VISIBLE);
				activity.clearInputs();
				CommonUtils.paymentInfo[8] = ChargeItemParser.items.get(activity.selectedMerchantIndex).getCode();
				activity.cardText.setText(ChargeItemParser.items.get(activity.selectedMerchantIndex).getLabel() + ":");
				// The agreement link is shown only when results[6] is non-empty. The listener gets
				// this task so that it can read results when clicked.
				if (!results[6].equals("")) {
					activity.aboutText.setVisibility(View.VISIBLE);
					activity.aboutText.setText(R.string.read_self_payment_agreement);
					activity.aboutText.setOnClickListener(new AgreementClickListener(this));
				}
				
				// Query mode 01 shows only the number tab, 10 shows only the barcode tab, and any
				// other value shows both tabs starting in barcode mode. tabState records which of
				// the three cases applies: 1, 0 or 2.
				if (ChargeItemParser.items.get(activity.selectedMerchantIndex).getQueryMode().equals("01")) {
					activity.tabState = 1;
					activity.searchMode = 1;
					activity.showNumberMode();
					activity.barcodeDot.setVisibility(View.GONE);
					activity.barcodeTitle.setVisibility(View.GONE);
					activity.numberTitle.setVisibility(View.VISIBLE);
					activity.numberDot.setVisibility(View.VISIBLE);
				} else if (ChargeItemParser.items.get(activity.selectedMerchantIndex).getQueryMode().equals("10")) {
					activity.tabState = 0;
					activity.searchMode = 0;
					activity.showBarcodeMode();
					activity.numberTitle.setVisibility(View.GONE);
					activity.numberDot.setVisibility(View.GONE);
					activity.barcodeDot.setVisibility(View.VISIBLE);
					activity.barcodeTitle.setVisibility(View.VISIBLE);
				} else {
					activity.tabState = 2;
					activity.searchMode = 0;
					activity.showBarcodeMode();
					activity.barcodeDot.setVisibility(View.VISIBLE);
					activity.barcodeTitle.setVisibility(View.VISIBLE);
					activity.numberTitle.setVisibility(View.VISIBLE);
					activity.numberDot.setVisibility(View.VISIBLE);
				}
				
				// A results[5] of 1 makes a password required; any other value hides the panel and
				// clears the flag.
				if (results[5].equals("1")) {
					activity.passwordPanel.setVisibility(View.VISIBLE);
					activity.passwordRequired = true;
				} else {
					activity.passwordPanel.setVisibility(View.GONE);
					activity.passwordRequired = false;
				}
				
				
			} else {
				CommonUtils.showError(activity, results[1], results[0]);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		CommonUtils.showProgressDialog(activity, activity.sendPaymentTask);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
	}
}
