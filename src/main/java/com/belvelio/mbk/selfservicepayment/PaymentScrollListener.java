/*
 * Pages the grid of PaymentDetailActivity. onScroll records the item count and sets loading when
 * the list end is visible. The following idle state asks loadPayments for the next page if the
 * list held at least 10 rows.
 */
package com.belvelio.mbk.selfservicepayment;

import android.widget.AbsListView;

final class PaymentScrollListener implements AbsListView.OnScrollListener {
    final PaymentDetailActivity activity;

    PaymentScrollListener(PaymentDetailActivity activity) {
        this.activity = activity;
    }

    // Loads the next page once scrolling stops at the last record of a full page
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.activity.gridView.getLastVisiblePosition() == PaymentDetailActivity.paymentRecords.size() - 1 && this.activity.loading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.activity.pendingPage >= 10) {
            // firstPage is the page counter here and advances before loadPayments is called.
            // scrollPosition is raised for the reload, and loading is cleared afterwards so one
            // stop triggers one load.
            this.activity.firstPage++;
            this.activity.scrollPosition = true;
            this.activity.loadPayments();
            this.activity.loading = false;
        }
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount == totalItemCount && this.activity.gridView.getLastVisiblePosition() == PaymentDetailActivity.paymentRecords.size() - 1) {
            this.activity.loading = true;
            this.activity.pendingPage = totalItemCount;
        }
    }
}
