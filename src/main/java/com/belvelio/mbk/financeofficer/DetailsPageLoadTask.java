package com.belvelio.mbk.financeofficer;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.TransactionParser;
import com.belvelio.mbk.request.CompanyTradeDetailXml;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 加载更多分页事件
 */
final class DetailsPageLoadTask extends AsyncTask<Object, Object, Object> {
  final DetailsDetailActivity activity;
  
  DetailsPageLoadTask(DetailsDetailActivity activity) {
    this.activity = activity;
  }
  
  @Override
  protected final void onPreExecute() {
  }

  @Override
  protected final Object doInBackground(Object... arg0) {
    /** 设置要发送的请求参数 */
    activity.groupNames = BankServiceClient.query(67, CompanyTradeDetailXml.buildXml(activity.sendGroup), activity);
    return "1";
  }

  @Override
  protected final void onProgressUpdate(Object... values) {
  }

  @Override
  protected final void onCancelled() {
    if (CommonUtils.timer != null) {
      CommonUtils.timer.cancel();
    }
    CommonUtils.progressDialog.dismiss();
  }

  @Override
  protected final void onPostExecute(Object result) {
    CommonUtils.progressDialog.dismiss();
    if (CommonUtils.timer != null) {
      CommonUtils.timer.cancel();
    }
    if (activity.groupNames != null) {
      if (activity.groupNames[0].equals("CSMB010001")) {
        activity.loading = true;
        activity.progressBar.setVisibility(ProgressBar.GONE);
        activity.progressLayout.setVisibility(View.GONE);
        // The newly parsed rows come from the static list in TransactionParser, which the query
        // fills in as a side effect.
        activity.items.addAll(TransactionParser.items);
        // A new adapter is attached instead of only notifying the old one. Setting the selection
        // afterwards keeps the view near the new rows rather than at the top.
        activity.adapter = new DetailsGridAdapter(activity);
        activity.gridView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        // page was already advanced when this load began, so subtracting 2 gives the first row of
        // the page just added. For example, page 3 selects row 10.
        int selection = (activity.page - 2) * 10;
        activity.gridView.setSelection(selection);
        // The new row count replaces the stored one, so a short page stops any further loading.
        activity.initResult[2] = activity.groupNames[2];
      } else {
        activity.progressLayout.setVisibility(View.GONE);
        // On failure loading stays false, so scrolling will not retry the request.
        activity.loading = false;
        CommonUtils.showError(activity, activity.groupNames[1], activity.groupNames[0]);
      }
    }
  }
}
