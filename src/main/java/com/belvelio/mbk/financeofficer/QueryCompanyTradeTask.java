package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 清户收款信息查询初始化请求
 */
final class QueryCompanyTradeTask extends AsyncTask<Object, Object, Object> {
  final FinanceOfficerActivity activity;
  String[] response;

  QueryCompanyTradeTask(FinanceOfficerActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final void onPreExecute() {
    CommonUtils.showProgress(activity, activity.detailTask);
  }

  @Override
  protected final Object doInBackground(Object... arg0) {
    StringBuffer sb = new StringBuffer();
    sb.append("<?xml version='1.0' encoding='UTF-8'?>");
    // This uses the same header layout as the other requests, with the action query_CompanyTrade
    // and no extra parameters.
    sb.append("<request action=\"query_CompanyTrade\"" + " version=\"" + CommonUtils.appVersion + "\"" + " terminalModel=\"" + CommonUtils.terminalModel
        + "\"" + " terminalOs=\"" + CommonUtils.terminalOs + "\"" + " terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\"" + " tradeId=\""
        + CommonUtils.generateTradeId() + "\"" + " sign=\"" + CommonUtils.sign + "\"" + " language=\"" + CommonUtils.language + "\"" + " itemCode1=\""
        + CommonUtils.itemCode1 + "\"" + " itemCode2=\"" + CommonUtils.itemCode2 + "\"" + " itemCode3=\"" + CommonUtils.itemCode3 + "\"" + " itemCode4=\""
        + CommonUtils.itemCode4 + "\"" + " clientVersion=\"" + CommonUtils.clientVersion + "\"" + " ip=\"" + CommonUtils.ip + "\"" + ">");
    sb.append("</request>");
    // Service id 75 fetches the initial data for the detail inquiry. The DetailInquiryActivity it
    // opens then sends the actual query.
    response = BankServiceClient.query(75, sb.toString(), activity);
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
    if (response != null) {
      // The inquiry screen is opened only on CSMB010001. Any other code is shown as an error, with
      // the message in response[1].
      if (response[0].equals("CSMB010001")) {
        activity.intent = new Intent(activity, DetailInquiryActivity.class);
        activity.startActivity(activity.intent);
      } else {
        CommonUtils.showError(activity, response[1], response[0]);
      }
    }
  }
}
