/*
 * Requests an account list with BankServiceClient.query under id 23. The request is built by
 * SinAccountListRequest from the current value of FirstAccountManagement.mode. The String[] reply
 * is wrapped in a Message under the key "str" and sent to the SuccessActivity's callback handler.
 */
package com.belvelio.mbk.publicactivity;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.mbk.accountmanagement.FirstAccountManagement;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.SinAccountListRequest;

final class SuccessQueryRunnable implements Runnable {
  final SuccessActivity activity;

  SuccessQueryRunnable(SuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {

    // mode is read when run() executes, not when the runnable is built, and is turned into text
    // with String.valueOf; for example an int mode of 2 is sent as "2".
    String[] result =
        BankServiceClient.query(
            23,
            SinAccountListRequest.buildRequest(new StringBuilder(String.valueOf(
                FirstAccountManagement.mode)).toString()),
            activity);
    Message msg = new Message();
    Bundle data = new Bundle();
    data.putStringArray("str", result);
    msg.setData(data);
    activity.callback.sendMessage(msg);
  }
}
