/*
 * Runs request 79, built by CityQueryXml from the given strings, on a background thread. Back on
 * the UI thread it rebuilds the activity's cityNames and merchantCodes from RegionParser.items,
 * index for index, without selecting any city. If the first reply field is not CSMB010001,
 * result[1] and result[0] go to showErrorDialog instead, and a null reply only closes the progress
 * dialog. The dialog opens in onPreExecute against activity.cityListTask.
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;
import android.util.Log;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.RegionParser;
import com.belvelio.mbk.request.CityQueryXml;
import com.belvelio.mbk.model.SessionRecord;
import com.belvelio.mbk.tools.CommonUtils;

final class LoadPaymentOptionsTask extends AsyncTask {
	String[] result;
	final SelfServicePaymentSecondActivityOne activity;

	LoadPaymentOptionsTask(SelfServicePaymentSecondActivityOne activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		String[] requestFields = (String[])params;
		Log.d("", "");
		this.result = BankServiceClient.query(79,
				CityQueryXml.buildXml(requestFields), this.activity);
		// The returned value is ignored; onPostExecute reads the result field.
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
		if (this.result != null)
			if (this.result[0].equals("CSMB010001")) {
				this.activity.cityNames = new String[RegionParser.items
						.size()];
				this.activity.merchantCodes = new String[RegionParser.items
						.size()];
				for (int i = 0; i < RegionParser.items
						.size(); i++) {
					// An empty item list leaves both arrays at length 0 and selectedProvinceCode
					// unchanged; otherwise the field ends holding the last item's province code.
					this.activity.cityNames[i] = ((SessionRecord) RegionParser
							.items.get(i)).getName();
					this.activity.selectedProvinceCode = ((SessionRecord) RegionParser.items
							.get(i)).getProvinceCode();
					this.activity.merchantCodes[i] = ((SessionRecord) RegionParser.items
							.get(i)).getCode();
				}
			} else {
				CommonUtils.showErrorDialog(this.activity,
						this.result[1], this.result[0]);
			}
	}

	@Override
	protected final void onPreExecute() {
		CommonUtils.showProgressDialog(this.activity,
				this.activity.cityListTask);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
	}
}
