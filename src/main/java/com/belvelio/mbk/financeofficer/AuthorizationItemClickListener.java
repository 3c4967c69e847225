/*
 * Starts the authorization-list request for the tapped row. It fills the activity's shared
 * requestParams from the matching AccountGroupParser.groups entry, runs an AuthorizationListTask
 * and then shows a progress dialog.
 */
package com.belvelio.mbk.financeofficer;

import android.view.View;

import com.belvelio.mbk.parser.AccountGroupParser;
import com.belvelio.mbk.tools.CommonUtils;

final class AuthorizationItemClickListener implements View.OnClickListener {
	final AuthorizationListAdapter adapter;

	private final int position;

	AuthorizationItemClickListener(AuthorizationListAdapter adapter, int i) {
		this.adapter = adapter;
		position = i;
	}

	@Override
	public void onClick(View v) {
		// When CommonUtils.isBusy() is true the tap does nothing, so no second task is started.
		if (CommonUtils.isBusy())
			return;
		adapter.activity.requestParams = new String[5];
		adapter.activity.requestParams[0] = AccountGroupParser.groups.get(position).getText2();
		// Slots 1 and 2 hold "1" and "10", the same first-page start and page size that
		// TransactionScrollListener uses for later pages.
		adapter.activity.requestParams[1] = "1";
		adapter.activity.requestParams[2] = "10";
		adapter.activity.requestParams[3] = AccountGroupParser.groups.get(position).getText3();
		// listTask is stored on the activity before execute because the task's onPreExecute reads
		// activity.listTask.
		adapter.activity.listTask = new AuthorizationListTask(adapter.activity);
		adapter.activity.listTask.execute(adapter.activity.requestParams);
		if (CommonUtils.loadingDialog != null)
			CommonUtils.loadingDialog.cancel();

		CommonUtils.showProgressDialog(adapter.activity);

	}
}
