package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 融资流水请求设置异步任务
 */
final class FinancingOperationTask extends AsyncTask<String, Object, Object> {
  final FinancingBusinessActivity activity;
  String[] response;
  
  FinancingOperationTask(FinancingBusinessActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final void onPreExecute() {
    CommonUtils.showProgress(activity, activity.submitTask);
  }

  @Override
  protected final Object doInBackground(String... params) {
    StringBuffer sb = new StringBuffer();
    sb.append("<?xml version='1.0' encoding='UTF-8'?>");
    sb.append("<request action=\"query_financingOperation\"" + " version=\"" + CommonUtils.appVersion + "\"" + " terminalModel=\""
        + CommonUtils.terminalModel + "\"" + " terminalOs=\"" + CommonUtils.terminalOs + "\"" + " terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo
        + "\"" + " tradeId=\"" + CommonUtils.generateTradeId() + "\"" + " sign=\"" + CommonUtils.sign + "\"" + " language=\"" + CommonUtils.language
        + "\"" + " itemCode1=\"" + CommonUtils.itemCode1 + "\"" + " itemCode2=\"" + CommonUtils.itemCode2 + "\"" + " itemCode3=\"" + CommonUtils.itemCode3
        + "\"" + " itemCode4=\"" + CommonUtils.itemCode4 + "\"" + " CST_NO=\"" + params[0] + "\"" + " START_DATE=\"" + params[1] + "\"" + " END_DATE=\""
        + params[2] + "\"" + " LOAN_STATE=\"" + params[3] + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\"" + ">");
    sb.append("</request>");
    // Service id 69 queries the financing records. On CSMB010001 the detail screen opens.
    response = BankServiceClient.query(69, sb.toString(), activity);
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
      if (response[0].equals("CSMB010001")) {
        activity.intent = new Intent(activity, DetailFinancingActivity.class);
        activity.startActivity(activity.intent);
      } else {
        CommonUtils.showError(activity, response[1], response[0]);
      }
    }
  }
}
