/*
 * Receives the result of a paged transaction query on the UI thread and updates
 * HAccountDetailSearchActivity. It reads the String array stored under the key "str" by
 * HAccountDetailQueryRunnable, then closes the shared dialog and cancels the timer. Finally it
 * either appends the parsed records to resultList or opens ErrorActivity and finishes the
 * activity.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvelio.mbk.parser.AccountListParser2;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.publicactivity.ErrorActivity;

final class HAccountDetailHandler extends Handler {

	public void handleMessage(Message message) {
		super.handleMessage(message);
		Bundle bundle = message.getData();
		CommonUtils.progressDialog.dismiss();
		String results[] = bundle.getStringArray("str");
		if (CommonUtils.timer != null) {
			CommonUtils.timer.cancel();
		}
		// A null result leaves the screen as it is, with only the dialog closed.
		if (results != null)
			if (results[0].equals("CSMB010001")) {
				activity.progressBar.setVisibility(View.GONE);
				// Records are appended, so earlier pages stay in the list, and a fresh adapter is
				// set over the grown list.
				activity.resultList.addAll(AccountListParser2.items);
				activity.resultAdapter = new HAccountDetailAdapter(activity);
				activity.resultGrid.setAdapter(activity.resultAdapter);
				activity.resultAdapter.notifyDataSetChanged();
				// For example, scrollState 3 gives (3 - 2) * 10 = 10, which is the first row after
				// ten earlier rows, matching the pages of 10 that the scroll listener requests.
				activity.resultGrid.setSelection((activity.scrollState - 2) * 10);
			} else {
				activity.intent = new Intent(activity, ErrorActivity.class);
				// The error screen gets type 60 and the server message taken from results[1].
				activity.intent.putExtra("type", 60);
				activity.intent.putExtra("errorContext", results[1]);
				activity.startActivity(activity.intent);
				activity.finish();
			}
	}

	HAccountDetailHandler(HAccountDetailSearchActivity searchActivity) {

		super();
		activity = searchActivity;
	}

	final HAccountDetailSearchActivity activity;

}
