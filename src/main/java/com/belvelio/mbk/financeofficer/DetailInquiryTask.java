package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.CompanyTradeDetailXml;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 清户收款信息查询
 */
final class DetailInquiryTask extends AsyncTask<Object, Object, Object> {
  final DetailInquiryActivity activity;
  String[] response;
  
  DetailInquiryTask(DetailInquiryActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final void onPreExecute() {
    // The progress dialog is bound to activity.searchTask, presumably so the dialog can cancel
    // that task.
    CommonUtils.showProgress(activity, activity.searchTask);
  }

  @Override
  protected final Object doInBackground(Object... arg0) {    
    /** 设置要发送的请求参数 */
    response = BankServiceClient.query(67, CompanyTradeDetailXml.buildXml(activity.requestParams), activity);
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
    // The timer and the dialog are shared statics in CommonUtils. Both must be stopped on cancel
    // and on completion, or the dialog stays on screen.
    CommonUtils.progressDialog.dismiss();
  }

  @Override
  protected final void onPostExecute(Object result) {
    CommonUtils.progressDialog.dismiss();
    if (CommonUtils.timer != null) {
      CommonUtils.timer.cancel();
    }
    if (response != null) {
      // Only code CSMB010001 counts as success. The request parameters and the full response are
      // passed on for the detail screen's first page and its later paging. A null response shows
      // nothing.
      if (response[0].equals("CSMB010001")) {
        activity.intent = new Intent(activity, DetailsDetailActivity.class);
        activity.intent.putExtra("sendGroup", activity.requestParams);
        activity.intent.putExtra("initResult", response);
        activity.startActivity(activity.intent);
      } else {
        // For an error, response[1] holds the message and response[0] the code.
        CommonUtils.showError(activity, response[1], response[0]);
      }
    }
  }
}
