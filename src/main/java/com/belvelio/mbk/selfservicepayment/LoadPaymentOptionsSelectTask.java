/*
 * Runs request 79, built by CityQueryXml from the given strings, on a background thread. Back on
 * the UI thread it turns RegionParser.items into the activity's parallel cityNames and
 * merchantCodes arrays. Any city matching activity.location is written into addressEdit, and its
 * merchants are requested through queryMerchants. The progress dialog opened in onPreExecute is
 * closed, and the shared timeout timer cancelled, in both onPostExecute and onCancelled.
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;
import android.util.Log;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.RegionParser;
import com.belvelio.mbk.request.CityQueryXml;
import com.belvelio.mbk.model.SessionRecord;
import com.belvelio.mbk.tools.CommonUtils;

final class LoadPaymentOptionsSelectTask extends AsyncTask {
	String[] result;
	final SelfServicePaymentSecondActivityOne activity;

	LoadPaymentOptionsSelectTask(
			SelfServicePaymentSecondActivityOne activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// execute must be given a String[]; separate String arguments would arrive as an Object[]
		// and this cast would throw ClassCastException.
		String[] requestFields = (String[])params;
		Log.d("", "");
		this.result = BankServiceClient.query(79,
				CityQueryXml.buildXml(requestFields), this.activity);
		return "1";
	}

	@Override
	protected final void onCancelled() {
		if (CommonUtils.timeoutTimer != null)
			CommonUtils.timeoutTimer.cancel();
		CommonUtils.progressDialog.dismiss();
	}

	@Override
	protected final void onPostExecute(Object value) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.timeoutTimer != null) {
			CommonUtils.timeoutTimer.cancel();
		}
		// A null reply only closes the dialog and stops the timer; any code other than CSMB010001
		// hands result[1] and result[0] to showErrorDialog.
		if (this.result != null)
			if (this.result[0].equals("CSMB010001")) {
				this.activity.cityNames = new String[RegionParser.items
						.size()];
				this.activity.merchantCodes = new String[RegionParser.items
						.size()];
				for (int i = 0; i < RegionParser.items
						.size(); i++) {
					this.activity.cityNames[i] = RegionParser.items.get(i)
							.getName();
					// selectedProvinceCode is overwritten on every pass, so at a match it holds
					// that city's code: with three items matching at i = 1, the merchant query
					// uses item 1's code, but after the loop the field holds item 2's.
					this.activity.selectedProvinceCode = ((SessionRecord) RegionParser.items
							.get(i)).getProvinceCode();
					this.activity.merchantCodes[i] = ((SessionRecord) RegionParser.items
							.get(i)).getCode();
					// Preselect the city matching the current location and load its merchants
					if (CommonUtils.isMatch(this.activity.location,
							this.activity.cityNames[i])) {
						this.activity.addressEdit
								.setText(this.activity.cityNames[i]);
						// Each matching city starts its own query, so with two matches addressEdit
						// ends on the later one.
						String[] merchantQuery = {
								this.activity.selectedProvinceCode,
								this.activity.merchantCodes[i],
								this.activity.projectId };
						this.activity.queryMerchants(merchantQuery);
					}
				}
			} else {
				CommonUtils.showErrorDialog(this.activity,
						this.result[1], this.result[0]);
			}
	}

	@Override
	protected final void onPreExecute() {
		CommonUtils.showProgressDialog(this.activity,
				this.activity.addressQueryTask);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
	}
}
