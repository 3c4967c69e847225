/*
 * Sends request 81, built by AmtQueryXml, off the UI thread. It then lists the names of
 * ChargeItemParser.items in the activity's merchantNameList and picks one for merchantEdit,
 * recording its position in the static selectedProvinceIndex2. The progress dialog opens against
 * activity.merchantListTask and closes, with the timeout timer cancelled, on completion or cancel.
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.ChargeItemParser;
import com.belvelio.mbk.request.AmtQueryXml;
import com.belvelio.mbk.model.ItemRecord;
import com.belvelio.mbk.tools.CommonUtils;

final class LoadSelectOptionsTask extends AsyncTask {
	String[] result;
	final SelfServicePaymentSecondActivityOne activity;

	LoadSelectOptionsTask(
			SelfServicePaymentSecondActivityOne activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		String[] requestFields = (String[])params;
		this.result = BankServiceClient.query(81,
				AmtQueryXml.buildXml(requestFields), this.activity);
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
				// Cleared first, so when no item is picked the field stays empty rather than
				// keeping an earlier merchant; in that case selectedProvinceIndex2 keeps its old
				// value.
				this.activity.merchantEdit.setText("");
				this.activity.merchantNameList = new String[ChargeItemParser.items
						.size()];
				for (int i = 0; i < ChargeItemParser.items.size(); i++) {
					this.activity.merchantNameList[i] = ((ItemRecord) ChargeItemParser.items
							.get(i)).getName();
					if (ChargeItemParser.items.size() <= 0)
						continue;
					// A lone item is picked whatever its code.
					if (ChargeItemParser.items.size() == 1) {
						this.activity.merchantEdit
								.setText(this.activity.merchantNameList[0]);
						SelfServicePaymentSecondActivityOne.selectedProvinceIndex2 = 0;
						continue;
					}
					// With several items, only one whose code equals lastItemCode is picked, and
					// lastItemCode must not be null. For codes 01 and 02 with lastItemCode 02,
					// pass 0 is skipped and pass 1 sets the second name and index 1.
					if ((!CommonUtils.lastItemCode.equals(((ItemRecord) ChargeItemParser.items
							.get(i)).getCode()))
							|| (ChargeItemParser.items.size() <= 1))
						continue;
					this.activity.merchantEdit
							.setText(this.activity.merchantNameList[i]);
					SelfServicePaymentSecondActivityOne.selectedProvinceIndex2 = i;
				}
			} else {
				CommonUtils.showErrorDialog(this.activity,
						this.result[1], this.result[0]);
			}
	}

	@Override
	protected final void onPreExecute() {
		CommonUtils.showProgressDialog(this.activity,
				this.activity.merchantListTask);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
	}
}
