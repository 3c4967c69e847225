package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 查询所有签约的企业
 */
final class QueryCompanyTask extends AsyncTask<Object, Object, Object> {
  final FinanceOfficerActivity activity;
  String[] response;
  
  QueryCompanyTask(FinanceOfficerActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final void onPreExecute() {
    CommonUtils.showProgress(activity, activity.balanceTask);
  }

  @Override
  protected final Object doInBackground(Object... arg0) {
    StringBuffer sb = new StringBuffer();
    sb.append("<?xml version='1.0' encoding='UTF-8'?>");
    // The request header attributes come from shared session fields in CommonUtils. Each call
    // generates a new tradeId. The values are concatenated without XML escaping.
    sb.append("<request action=\"query_company\"" + " version=\"" + CommonUtils.appVersion + "\"" + " terminalModel=\"" + CommonUtils.terminalModel
        + "\"" + " terminalOs=\"" + CommonUtils.terminalOs + "\"" + " terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\"" + " tradeId=\""
        + CommonUtils.generateTradeId() + "\"" + " sign=\"" + CommonUtils.sign + "\"" + " language=\"" + CommonUtils.language + "\"" + " itemCode1=\""
        + CommonUtils.itemCode1 + "\"" + " itemCode2=\"" + CommonUtils.itemCode2 + "\"" + " itemCode3=\"" + CommonUtils.itemCode3 + "\"" + " itemCode4=\""
        + CommonUtils.itemCode4 + "\"" + " clientVersion=\"" + CommonUtils.clientVersion + "\"" + " ip=\"" + CommonUtils.ip + "\"" + ">");
    sb.append("</request>");
    // Service id 64 selects the company query. A null response means nothing is shown.
    response = BankServiceClient.query(64, sb.toString(), activity);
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
      // CSMB010001 is the success code. On success the balance screen opens with no extras, so it
      // must read its data from elsewhere.
      if (response[0].equals("CSMB010001")) {
        activity.intent = new Intent(activity, BalanceInquiryActivity.class);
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
