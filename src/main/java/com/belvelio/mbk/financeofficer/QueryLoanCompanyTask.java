package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 查询融资企业
 */
final class QueryLoanCompanyTask extends AsyncTask<Object, Object, Object> {
  final FinanceOfficerActivity activity;
  String[] response;
  
  QueryLoanCompanyTask(FinanceOfficerActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final void onPreExecute() {
    CommonUtils.showProgress(activity, activity.financingTask);
  }

  @Override
  protected final Object doInBackground(Object... arg0) {
    /** 设置要发送的请求参数 */
    StringBuffer sb = new StringBuffer();
    sb.append("<?xml version='1.0' encoding='UTF-8'?>");
    // The action string query_loanconpany is sent exactly as written. The server matches on this
    // value.
    sb.append("<request action=\"query_loanconpany\"" + " version=\"" + CommonUtils.appVersion + "\"" + " terminalModel=\"" + CommonUtils.terminalModel
        + "\"" + " terminalOs=\"" + CommonUtils.terminalOs + "\"" + " terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\"" + " tradeId=\""
        + CommonUtils.generateTradeId() + "\"" + " sign=\"" + CommonUtils.sign + "\"" + " language=\"" + CommonUtils.language + "\"" + " itemCode1=\""
        + CommonUtils.itemCode1 + "\"" + " itemCode2=\"" + CommonUtils.itemCode2 + "\"" + " itemCode3=\"" + CommonUtils.itemCode3 + "\"" + " itemCode4=\""
        + CommonUtils.itemCode4 + "\"" + " clientVersion=\"" + CommonUtils.clientVersion + "\"" + " ip=\"" + CommonUtils.ip + "\"" + ">");
    sb.append("</request>");
    // Service id 68 lists the financing companies. On success the financing screen opens with no
    // extras.
    response = BankServiceClient.query(68, sb.toString(), activity);
    return "1";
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
      // Only CSMB010001 opens the financing screen. A null response does nothing.
      if (response[0].equals("CSMB010001")) {
        activity.intent = new Intent(activity, FinancingBusinessActivity.class);
        activity.startActivity(activity.intent);
      } else {
        CommonUtils.showError(activity, response[1], response[0]);
      }
    }
  }

  @Override
  protected final void onProgressUpdate(Object... values) {
  }
}
