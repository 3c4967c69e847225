/*
 * Sends request 74 built from the parameters passed to execute, then on the UI thread closes the
 * loading dialog and either opens TransationListActivity with the result and the same parameters
 * or shows the server's error message and code.
 */
package com.belvelio.mbk.transfermoney;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.TradeInfoRequest;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 转账记录查询（queryTradeInfo），成功后打开交易列表
 */
final class TransactionQueryTask extends AsyncTask<Object, Object, Object> {
	final TransactionQueryActivity activity;

	/** 查询参数 */
	String[] params;

	/** 返回结果 */
	String[] result;

	TransactionQueryTask(TransactionQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		// Kept so onPostExecute can hand the same parameters to the list screen.
		params = (String[]) arg0;
		result = BankServiceClient.query(74, TradeInfoRequest.buildRequest(params), activity);
		return "1";
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		// The dialog closes in every case; with a null result nothing else happens.
		CommonUtils.loadingDialog.dismiss();
		if (result != null) {
			if (result[0].equals("CSMB010001")) {
				// The list screen reads the records from TransferRecordParser and pages on with
				// the same parameters.
				activity.intent = new Intent(activity, TransationListActivity.class);
				activity.intent.putExtra("initResult", result);
				activity.intent.putExtra("group", params);
				activity.startActivity(activity.intent);
			} else {
				CommonUtils.showError(activity, result[1], result[0]);
			}
		}
	}
}
