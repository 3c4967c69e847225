/*
 * Loads the next page of transactions for AuthorizeTransactionActivity. doInBackground sends query
 * 71 with an ImpowerRequest when activity.type is "0" and a ReadyImpowerRequest otherwise. On
 * CSMB010001, onPostExecute appends TransactionHistoryParser.records to the activity's list and
 * rebuilds the grid. TransactionScrollListener starts the task with a page request whose layout
 * also depends on type.
 */
package com.belvelio.mbk.financeofficer;

import android.os.AsyncTask;
import android.view.View;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.TransactionHistoryParser;
import com.belvelio.mbk.request.ImpowerRequest;
import com.belvelio.mbk.request.ReadyImpowerRequest;
import com.belvelio.mbk.tools.CommonUtils;

final class TransactionPageTask extends AsyncTask {
	String[] result;
	final AuthorizeTransactionActivity activity;
	TransactionPageTask(AuthorizeTransactionActivity activity){
		this.activity=activity;
	}

	@Override
	protected void onCancelled() {
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();
		CommonUtils.progressDialog.dismiss();
		
	}

	@Override
	protected  Object doInBackground(Object... params) {
		String[] myParams = (String[]) params;
		// type must be non-null here, or equals throws.
		if (activity.type.equals("0"))
			result = BankServiceClient.query(71, ImpowerRequest
	  						.buildRequest(myParams),activity);
			else
				result = BankServiceClient.query(71,ReadyImpowerRequest
  						.buildRequest(myParams),activity);

		return "1";
	}

	@Override
	protected void onPostExecute(Object results) {
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();
		
		// 显示结果
		if (this.result != null) {
			if (this.result[0].equals("CSMB010001")) { // 成功
				activity.loadingView.setVisibility(View.GONE);
				activity.pageIndex++;
				// Records are appended rather than replaced, so the list grows by one page per
				// successful fetch.
				activity.transactions.addAll(TransactionHistoryParser.records);
			// A new adapter is set instead of only notifying the old one. setSelection then
			// scrolls back to the page before the new one: when pageIndex goes from 2 to 3, the
			// selection is (3-2)*10 = 10, the first row of the second page.
			activity.adapter = new TransactionListAdapter(activity);
            activity.transactionGrid.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
            activity.transactionGrid.setSelection((activity.pageIndex-2)*10);
			} else {
				// The loading view is hidden on failure too, but a null reply leaves it visible.
				activity.loadingView.setVisibility(View.GONE);
				CommonUtils.showErrorDialog(activity, this.result[1],
						this.result[0]);
			}
		}

	}

	/**
	 * No dialog is opened here because TransactionScrollListener shows the progress dialog and the
	 * loading view before execute.
	 */
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		
	}

}
