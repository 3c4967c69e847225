/*
 * Background task that checks a phone number with the bank service under transaction 102, using a
 * request that MobileCheckRequest builds from the caller's String arguments. On the success code
 * it stores the returned address and price flag on the activity and shows the address. Otherwise
 * it reports the error. It shares the CommonUtils progress dialog and wait timer with the other
 * tasks and shows progress against the activity's rechargeTask.
 */
package com.belvelio.mbk.selfservicepayment;

import android.os.AsyncTask;

import com.heabk.mbk.R;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.MobileCheckRequest;
import com.belvelio.mbk.tools.CommonUtils;

final class PhonePriceQueryTask extends AsyncTask {
	String result[];

	final SelfservicePhonePaymentActivity activity;
	PhonePriceQueryTask (SelfservicePhonePaymentActivity activity){
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String[] strings = (String[]) params;
		int trans = 102;
		// 请求的报文字符串
		String clientRequestXml = MobileCheckRequest.buildRequest(strings);

		// send packet to bank system
		result = BankServiceClient.query(trans, clientRequestXml, activity);
		return "1";
	}

	@Override
	protected void onCancelled() {
		if (CommonUtils.waitTimer != null) {
			CommonUtils.waitTimer.cancel();
		}
		CommonUtils.progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(Object resultObj) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.waitTimer != null) {
			CommonUtils.waitTimer.cancel();
		}

		if (null != result) {

			if (result[0].equals("CSMB010001")) {
				// 存储充值地址

				activity.initialAddress = result[2];
				activity.priceTagFlag = result[3];
				// A null or empty address blanks the address field, so the text left from an
				// earlier number is replaced.
				if (activity.initialAddress == null
						|| activity.initialAddress.equals("")) {
					activity.addressText.setText("");

				} else {
					activity.addressText.setText(activity.initialAddress);
				}
				// Only the exact value "1" shows the price notice; any other flag shows nothing.
				if (activity.priceTagFlag.equals("1")) {
					CommonUtils
							.showMessage(
									activity,
											R.string.selfservicepayment_phone_priceTag);
				}

			} else {
				CommonUtils.showErrorMessage(activity,result[1], result[0]);
			}

		}

	}

	@Override
	protected void onPreExecute() {
		CommonUtils.showProgress(activity,
				activity.rechargeTask);

	}

	@Override
	protected void onProgressUpdate(Object... values) {

	}

}
