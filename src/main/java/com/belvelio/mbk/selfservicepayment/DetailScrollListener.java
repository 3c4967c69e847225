/*
 * Drives paging for the payment detail grid: onScroll notes that the end of the list is on screen,
 * and the next idle scroll state turns that into a request for the following page.
 */
package com.belvelio.mbk.selfservicepayment;

import android.widget.AbsListView;

final class DetailScrollListener implements AbsListView.OnScrollListener {
    final SelfservicePhonePaymentDetailActivity activity;

    DetailScrollListener(SelfservicePhonePaymentDetailActivity activity) {
        this.activity = activity;
    }

    // Loads the next page once scrolling stops at the last record of a full page
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // pendingIndex holds the item count seen at the bottom. With fewer than 10 rows no further
        // page is asked for, so a list of 7 stays as it is.
        if (this.activity.gridView.getLastVisiblePosition() == SelfservicePhonePaymentDetailActivity.records.size() - 1 && this.activity.isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.activity.pendingIndex >= 10) {
            this.activity.pageNumber++;
            // Raising isFirstPage lets the adapter's next getCount call append the page that
            // queryData brings back, and clearing isLoading afterwards means one stop triggers one
            // load.
            this.activity.isFirstPage = true;
            this.activity.queryData();
            this.activity.isLoading = false;
        }
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount && this.activity.gridView.getLastVisiblePosition() == SelfservicePhonePaymentDetailActivity.records.size() - 1) {
            this.activity.isLoading = true;
            this.activity.pendingIndex = totalItemCount;
        }
    }
}
