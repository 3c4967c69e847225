/*
 * Tracks where the list is scrolled and, when scrolling stops at the last row, starts
 * LoadMoreTransactionTask for the next page after advancing pageNumber and writing it into the
 * request group. The activity's pageLoader field allows one load at a time.
 */
package com.belvelio.mbk.transfermoney;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 交易列表滚动到底部时加载下一页
 */
final class TransactionListScrollListener implements OnScrollListener {
	final TransationListActivity activity;

	/** 最后一个可见项之后的位置 */
	private int lastVisible;

	TransactionListScrollListener(TransationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// One past the last visible index: first 10 with 8 visible gives 18, equal to the grid
		// count when the last of 18 rows shows.
		lastVisible = firstVisibleItem + visibleItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.scrollState = scrollState;
		// initResult[2] is the total number of records; a page is loaded only when none is
		// loading and fewer records than that are shown.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& lastVisible == activity.gridView.getCount()
				&& activity.pageLoader == null
				&& TransationListActivity.transactionList.size() < Integer.parseInt(activity.initResult[2])) {
			activity.pageNumber++;
			// group[3] is the page number of the request (TradeInfoRequest pageNo)
			activity.group[3] = activity.pageNumber + "";
			activity.loadingLayout.setVisibility(View.VISIBLE);
			// Set before execute, so idle events that arrive while the page loads fail the
			// pageLoader check until onPostExecute clears it.
			activity.pageLoader = new LoadMoreTransactionTask(activity);
			activity.pageLoader.execute();
		}
	}
}
