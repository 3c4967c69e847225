/*
 * Opens the detail of a tapped transaction row. It builds a request from that row's record, runs
 * an ImpowerDetailTask and shows a progress dialog.
 */
package com.belvelio.mbk.financeofficer;

import android.view.View;

import com.belvelio.mbk.tools.CommonUtils;

final class TransactionItemClickListener implements View.OnClickListener {
	final TransactionListAdapter adapter;

	private final int position;

	TransactionItemClickListener(TransactionListAdapter adapter, int i) {
		this.adapter = adapter;
		position = i;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isBusy())
			return;
		// Slots 0 and 1 hold text3 and text7, which ImpowerDetailTask sends as TRAN_FLOW and
		// TRAN_CODE. Slot 2 holds text1.
		String[] params = new String[4];
		params[0] = adapter.activity.transactions.get(position).getText3();
		params[1] = adapter.activity.transactions.get(position).getText7();
		params[2] = adapter.activity.transactions.get(position).getText1();
		// detailTask is stored on the activity before execute because onPreExecute reads it.
		adapter.activity.detailTask = new ImpowerDetailTask(adapter.activity);
		adapter.activity.detailTask.execute(params);
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();

		CommonUtils.showProgressDialog(adapter.activity);
	}
}
