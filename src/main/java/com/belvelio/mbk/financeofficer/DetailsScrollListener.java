package com.belvelio.mbk.financeofficer;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ProgressBar;

/**
 * 对账明细的滚动加载事件监听
 */
final class DetailsScrollListener implements OnScrollListener {
  final DetailsDetailActivity activity;
  
  DetailsScrollListener(DetailsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    // The last visible position is recorded here; the next idle scroll compares it with the grid
    // count to detect the end of the list.
    activity.pageCount = firstVisibleItem + visibleItemCount;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    // loading is cleared before a page request and set again only after a successful load, which
    // keeps one idle scroll from starting overlapping requests.
    if (activity.loading) {
      if (activity.pageCount == activity.gridView.getCount()
          && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
        // page is post-incremented, so the first scroll load uses page's current value. For
        // example, with page at 1 the offset is 10 and page becomes 2.
        int startRown = 10 * (activity.page++);// 就是每次点加载时开始的数据id
        activity.loading = false;
        // initResult[2] holds the row count of the last response. Only a full page of 10 suggests
        // more rows exist, so a shorter page ends loading for good.
        int hasCount = Integer.parseInt(activity.initResult[2]);
        if (hasCount == 10) {
          // sendGroup[5] and sendGroup[6] carry the start offset and the page size of 10 into the
          // next request.
          activity.sendGroup[5] = startRown + "";
          activity.sendGroup[6] = 10 + "";
          activity.task = new DetailsPageLoadTask(activity);
          activity.task.execute();
          activity.progressBar.setVisibility(ProgressBar.VISIBLE); // 开始加载时显示
          activity.progressLayout.setVisibility(View.VISIBLE);
        }
      } else {
        activity.progressBar.setVisibility(ProgressBar.GONE);// 停止加载时隐藏
        activity.progressLayout.setVisibility(View.GONE);
      }
    }
  }
}
