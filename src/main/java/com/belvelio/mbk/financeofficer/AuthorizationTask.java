package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.ImpowerInfoRequest;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 授权中心的初始化
 */
final class AuthorizationTask extends AsyncTask<Object, Object, Object> {
  final FinanceOfficerActivity activity;
  String[] response;
  
  AuthorizationTask(FinanceOfficerActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final void onPreExecute() {
    CommonUtils.showProgress(activity, activity.authorizationTask);
  }

  @Override
  protected final Object doInBackground(Object... arg0) {
    /** 设置要发送的请求参数 */
    response = BankServiceClient.query(70, ImpowerInfoRequest.buildRequest(), activity);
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
      // Both CSMB010001 and CSMB990001 open the authorization center, as type 0 and type 2
      // respectively. Every other code is an error.
      if (response[0].equals("CSMB010001")) {
        activity.intent = new Intent(activity, AuthorizationCenterActivity.class);
        activity.intent.putExtra("type", 0);
        activity.startActivity(activity.intent);
      } else if (response[0].equals("CSMB990001")) {
        activity.intent = new Intent(activity, AuthorizationCenterActivity.class);
        activity.intent.putExtra("type", 2);
        activity.startActivity(activity.intent);
      } else {
        CommonUtils.showError(activity, response[1], response[0]);
      }
    }
  }
}
