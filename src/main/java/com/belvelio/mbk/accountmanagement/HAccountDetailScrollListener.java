/*
 * Loads the next page of transactions when the grid has been scrolled to its last row and has come
 * to rest.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.widget.AbsListView;

import com.belvelio.mbk.tools.CommonUtils;

final class HAccountDetailScrollListener implements android.widget.AbsListView.OnScrollListener {

	HAccountDetailScrollListener(HAccountDetailSearchActivity activity) {
		this.activity = activity;
	}

	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// pageIndex is one past the last visible row; for example, first row 10 with 10 rows
		// visible gives 20.
		activity.pageIndex = firstVisibleItem + visibleItemCount;
	}

	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// 滚动到最后一行
		if (activity.pageIndex == activity.resultGrid.getCount() && scrollState == 0) {
			// This runs only when the grid is idle (state 0) and pageIndex equals the grid count.
			// The post-increment sends the current scrollState value as the page number and then
			// advances the counter: 2 is sent and scrollState becomes 3.
			int page = activity.scrollState++;
			// Slots 5 to 7 of the shared searchGroup array are overwritten in place before the
			// array is handed to the runnable.
			activity.searchGroup[5] = "2";
			activity.searchGroup[6] = (new StringBuilder(String.valueOf(page)).toString());
			activity.searchGroup[7] = "10";
			activity.loadTask = new HAccountDetailQueryRunnable(activity, activity.searchGroup);
			(new Thread(activity.loadTask)).start();
			if (CommonUtils.timer != null) {
				CommonUtils.timer.cancel();
			}
			CommonUtils.showLoadingDialog(activity);
			activity.progressBar.setVisibility(View.VISIBLE);

		} else {
			// Any other scroll state change hides the progress bar.
			activity.progressBar.setVisibility(View.GONE);
		}
	}

	final HAccountDetailSearchActivity activity;

}
