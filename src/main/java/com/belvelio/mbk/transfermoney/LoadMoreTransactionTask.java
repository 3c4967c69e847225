/*
 * Fetches one more page of transaction records in the background with request 74 and the
 * activity's group array, whose page number the scroll listener has already advanced, then on the
 * UI thread either appends the parsed records to the shared list or rolls the page number back.
 */
package com.belvelio.mbk.transfermoney;

import android.os.AsyncTask;
import android.view.View;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.TransferRecordParser;
import com.belvelio.mbk.request.TradeInfoRequest;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 加载交易列表的下一页
 */
final class LoadMoreTransactionTask extends AsyncTask<Object, Object, Object> {
	final TransationListActivity activity;

	/** 返回结果 */
	String[] result;

	LoadMoreTransactionTask(TransationListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		result = BankServiceClient.query(74, TradeInfoRequest.buildRequest(activity.group), activity);
		return "1";
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		activity.loadingLayout.setVisibility(View.GONE);
		// Cleared in both outcomes, so the scroll listener may start another load.
		activity.pageLoader = null;
		if (result != null && result[0].equals("CSMB010001")) {
			// Only code CSMB010001 counts as success; the appended rows are
			// TransferRecordParser.transferRecords.
			TransationListActivity.transactionList.addAll(TransferRecordParser.transferRecords);
			activity.adapter.notifyDataSetChanged();
		} else {
			// The page was not loaded, so the next scroll asks for it again.
			activity.pageNumber--;
			if (result != null)
				CommonUtils.showError(activity, result[1], result[0]);
		}
	}
}
