package com.belvelio.mbk.financeofficer;

import android.content.Intent;
import android.os.AsyncTask;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.publicactivity.SuccessActivity;
import com.belvelio.mbk.request.ImpowerXml;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 融资审批拒绝确认请求设置异步任务
 */
final class SubmitReasonTask extends AsyncTask<String, Object, Object> {
  final RefusedToReasonActivity activity;
  String[] response;

  SubmitReasonTask(RefusedToReasonActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final void onPreExecute() {
    CommonUtils.showSubmitProgress(activity);
  }

  @Override
  protected final Object doInBackground(String... params) {
    /** 设置要发送的请求参数 */
    response = BankServiceClient.query(73, ImpowerXml.buildXml(params), activity);
    return "1";
  }

  @Override
  protected final void onProgressUpdate(Object... values) {
  }

  @Override
  protected final void onCancelled() {
  }

  @Override
  protected final void onPostExecute(Object result) {
    if (CommonUtils.timer != null) {
      CommonUtils.timer.cancel();
    }
    CommonUtils.progressDialog.dismiss();
    if (response != null) {
      // On success the authorized screen, if it is open, is finished along with this one, so going
      // back skips the completed approval.
      if (response[0].equals("CSMB010001")) {
        activity.intent = new Intent(activity, SuccessActivity.class);
        // The type value 73 repeats the service id and tells SuccessActivity which operation
        // finished.
        activity.intent.putExtra("type", 73);
        activity.startActivity(activity.intent);
        if (AnthorizedActivity.instance != null) {
          AnthorizedActivity.instance.finish();
        }
        activity.finish();
      } else {
        CommonUtils.showError(activity, response[1], response[0]);
      }
    }
  }
}
