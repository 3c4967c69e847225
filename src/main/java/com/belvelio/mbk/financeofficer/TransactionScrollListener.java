package com.belvelio.mbk.financeofficer;

import android.view.View;
import android.widget.AbsListView;

import com.belvelio.mbk.tools.CommonUtils;

final class TransactionScrollListener implements AbsListView.OnScrollListener {
	final AuthorizeTransactionActivity activity;

	TransactionScrollListener(AuthorizeTransactionActivity activity) {
		this.activity = activity;
	}

	/**
	 * lastVisibleItem counts the rows up to the end of the screen, so it equals getCount() only
	 * when the last row is visible.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.lastVisibleItem = firstVisibleItem + visibleItemCount;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断能否滑到底部
		if ((activity.lastVisibleItem == activity.transactionGrid
				.getCount())
				&& scrollState == SCROLL_STATE_IDLE) {
			// A new page is requested only when the list stops at the bottom. With pageIndex 1,
			// current is 1*10+1 = 11, and the fetch happens only if the total in initResult[3]
			// reaches 11. pageIndex counts the pages shown; the task advances it once the page
			// has arrived, so a failed page is asked for again.
			int current = activity.pageIndex * 10 + 1;
			// initResult[3] must be numeric, or parseInt throws.
			if (Integer.parseInt(activity.initResult[3]) >= current) {
				if (activity.type
						.equals("0")) {
					// Type "0" puts the start index in slot 1 and the page size in slot 2. Any
					// other type uses slots 3 and 4, after the three base parameters.
					activity.pageRequest = new String[4];
					activity.pageRequest[0] = activity.baseParams[0];
					activity.pageRequest[1] = current + "";
					activity.pageRequest[2] = 10 + "";
				} else {
					activity.pageRequest = new String[7];
					activity.pageRequest[0] = activity.baseParams[0];
					activity.pageRequest[1] = activity.baseParams[1];
					activity.pageRequest[2] = activity.baseParams[2];
					activity.pageRequest[3] = current + "";
					activity.pageRequest[4] = 10 + "";
				}

				activity.pageTask = new TransactionPageTask(activity);

				activity.pageTask.execute(activity.pageRequest);
				if (CommonUtils.loadingDialog != null)
					CommonUtils.loadingDialog.cancel();

				CommonUtils.showProgressDialog(activity);
				activity.loadingView.setVisibility(View.VISIBLE);
			}
		}
		else {
			activity.loadingView.setVisibility(View.GONE);
		}
	}

}
