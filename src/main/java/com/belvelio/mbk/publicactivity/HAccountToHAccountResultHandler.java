/*
 * Receives the String[] reply stored under the Bundle key "str" and turns it into the next screen.
 * It dismisses the shared progress dialog and cancels the shared timer if one is set. It then
 * starts TransactionAnthorActivity when the reply carries the success code, or ErrorActivity
 * otherwise, and finishes the confirmation activity in both cases.
 */
package com.belvelio.mbk.publicactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvelio.mbk.tools.CommonUtils;

final class HAccountToHAccountResultHandler extends Handler {
  final TransterConfirmationActivity activity;

  HAccountToHAccountResultHandler(TransterConfirmationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(final Message msg) {
    super.handleMessage(msg);
    final Bundle data = msg.getData();
    // This runs before the null check, so the dialog closes even when no screen is opened.
    CommonUtils.progressDialog.dismiss();
    final String[] result = data.getStringArray("str");
    if (CommonUtils.timer != null) {
      CommonUtils.timer.cancel();
    }
    if (result != null) {
      // Only this exact first element counts as success; any other value goes to the error screen,
      // which gets result[1] as its text and type 0.
      if (result[0].equals("CSMB010001")) {
        activity.intent = new Intent(activity, TransactionAnthorActivity.class);
        activity.intent.putExtra("group", activity.groupData);
        activity.intent.putExtra("result", result);
        activity.startActivity(activity.intent);
        activity.finish();
      } else {
        activity.intent = new Intent(activity, ErrorActivity.class);
        activity.intent.putExtra("type", 0);
        activity.intent.putExtra("errorContext", result[1]);
        activity.startActivity(activity.intent);
        activity.finish();
      }
    }

  }

}
