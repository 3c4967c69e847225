/*
 * Sends the dAccount_to_hAccount request with BankServiceClient.query under id 38. The account
 * values are taken from the params array given to the constructor rather than from groupData, and
 * are combined with the shared CommonUtils fields and the activity's sessionToken. The String[]
 * reply is wrapped in a Message under the key "str" and sent to the activity's
 * dAccountToHAccountHandler.
 */
package com.belvelio.mbk.publicactivity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class DAccountToHAccountRunnable implements Runnable {

  final TransterConfirmationActivity activity;
  /**
   * The array is kept by reference, so changes the caller makes before run() executes are what get
   * sent. It must hold at least 10 entries.
   */
  String[] params;

  public DAccountToHAccountRunnable(
      final TransterConfirmationActivity activity, String[] params) {
    this.activity = activity;
    this.params = params;
  }

  @Override
  public final void run() {
    final String[] data = params;
    final String trandeid = activity.sessionToken;
    String[] result = null;

    // The params are read in order: 0 fromAccNo, 1 curType, 2 depositNo, 3 tranMoney, 4 toAccNo, 5
    // fromCardNo, 6 fromProNo, 7 toCardNo, 8 toProNo and 9 tranFlag. Each value is escaped by
    // xmlAttr.
    result =
        BankServiceClient
            .query(
                38,
                new StringBuffer()
                    .append("<?xml version='1.0' encoding='UTF-8'?>")
                    .append(
                        "<request action=\"dAccount_to_hAccount\" version=\""
                            + CommonUtils.version + "\" terminalModel=\""
                            + CommonUtils.terminalModel + "\" terminalOs=\""
                            + CommonUtils.terminalOs + "\" terminalPhysicalNo=\""
                            + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + trandeid + "\" sign=\""
                            + CommonUtils.sign + "\" language=\""
                            + CommonUtils.language + "\" itemCode1=\""
                            + CommonUtils.itemCode1 + "\" itemCode2=\""
                            + CommonUtils.itemCode2 + "\" itemCode3=\""
                            + CommonUtils.itemCode3 + "\" itemCode4=\""
                            + CommonUtils.itemCode4 + "\" fromAccNo=\""
                            + xmlAttr(data[0]) + "\" curType=\""
                            + xmlAttr(data[1]) + "\" depositNo=\""
                            + xmlAttr(data[2]) + "\" tranMoney=\""
                            + xmlAttr(data[3]) + "\" toAccNo=\""
                            + xmlAttr(data[4]) + "\" fromCardNo=\""
                            + xmlAttr(data[5]) + "\" fromProNo=\""
                            + xmlAttr(data[6]) + "\" toCardNo=\""
                            + xmlAttr(data[7]) + "\" toProNo=\""
                            + xmlAttr(data[8]) + "\" tranFlag=\""
                            + xmlAttr(data[9]) + "\" clientVersion=\""
                            + CommonUtils.clientVersion + "\" ip=\""
                            + CommonUtils.ip + "\">").append(
                        "</request>").toString(),
                activity);
    // The result handler forwards the activity's groupData, not these params, to the result
    // screen.
    final Message msg = new Message();
    final Bundle data2 = new Bundle();
    data2.putStringArray("str", result);
    msg.setData(data2);
    activity.dAccountToHAccountHandler.sendMessage(msg);
  }

  /**
   * Escapes one value with TextUtils.htmlEncode; for example a&b becomes a&amp;b. Null stays null
   * and is then written as the text null.
   */
  private static String xmlAttr(final String value) {
    return value == null ? null : TextUtils.htmlEncode(value);
  }
}
