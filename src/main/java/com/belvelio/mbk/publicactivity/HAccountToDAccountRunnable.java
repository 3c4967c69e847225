/*
 * Sends the hAccount_to_dAccount request with BankServiceClient.query under id 37. It reads
 * scattered positions of the params array given to the constructor and joins them with the shared
 * CommonUtils fields and the activity's sessionToken. The String[] reply is wrapped in a Message
 * under the key "str" and sent to the activity's hAccountToDAccountHandler.
 */
package com.belvelio.mbk.publicactivity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class HAccountToDAccountRunnable implements Runnable {

  final TransterConfirmationActivity activity;
  /**
   * The array is kept by reference and is read at positions up to 20, so it must hold at least 21
   * entries.
   */
  String[] params;

  public HAccountToDAccountRunnable(
      final TransterConfirmationActivity activity, String[] params) {
    this.activity = activity;
    this.params = params;
  }

  @Override
  public final void run() {
    final String[] data = params;
    final String trandeid = activity.sessionToken;
    String[] result = null;

    // Unlike the dAccount_to_hAccount request, the positions here are not in order: 18 fromAccNo,
    // 19 curType, 14 flag, 6 tranMoney, 4 fxdPer, 3 fxdUnit, 20 toAccNo, 15 fromCardNo, 16
    // fromProNo, 12 toCardNo, 13 toProNo and 17 tranFlag. Positions 0 to 2, 5 and 7 to 11 are not
    // sent.
    result =
        BankServiceClient
            .query(
                37,
                new StringBuffer()
                    .append("<?xml version='1.0' encoding='UTF-8'?>")
                    .append(
                        "<request action=\"hAccount_to_dAccount\" version=\""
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
                            + xmlAttr(data[18]) + "\" curType=\""
                            + xmlAttr(data[19]) + "\" flag=\""
                            + xmlAttr(data[14]) + "\" tranMoney=\""
                            + xmlAttr(data[6]) + "\" fxdPer=\""
                            + xmlAttr(data[4]) + "\" fxdUnit=\""
                            + xmlAttr(data[3]) + "\" toAccNo=\""
                            + xmlAttr(data[20]) + "\" fromCardNo=\""
                            + xmlAttr(data[15]) + "\" fromProNo=\""
                            + xmlAttr(data[16]) + "\" toCardNo=\""
                            + xmlAttr(data[12]) + "\" toProNo=\""
                            + xmlAttr(data[13]) + "\" tranFlag=\""
                            + xmlAttr(data[17]) + "\" clientVersion=\""
                            + CommonUtils.clientVersion + "\" ip=\""
                            + CommonUtils.ip + "\">").append(
                        "</request>").toString(),
                activity);
    // A null reply is passed on as is, and the handler then opens no screen.
    final Message msg = new Message();
    final Bundle data2 = new Bundle();
    data2.putStringArray("str", result);
    msg.setData(data2);
    activity.hAccountToDAccountHandler.sendMessage(msg);
  }

  /**
   * Escapes one value with TextUtils.htmlEncode, so < and > become &lt; and &gt;. Null stays null.
   */
  private static String xmlAttr(final String value) {
    return value == null ? null : TextUtils.htmlEncode(value);
  }
}
