/*
 * Tracks how far the grid has been scrolled and hides the progress bar when the scroll state
 * changes.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener {
    final ICCardDetailSearchActivity activity;

    SearchScrollListener(ICCardDetailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stores the index just past the last visible row. It equals the row count once the end of
        // the grid is in view.
        activity.selectedIndex = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is SCROLL_STATE_IDLE. When the grid is idle at its last row, the bar is left as
        // it is.
        if (activity.selectedIndex == activity.gridView.getCount() && scrollState == 0) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
