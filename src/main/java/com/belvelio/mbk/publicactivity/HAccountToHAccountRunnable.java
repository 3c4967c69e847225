/*
 * Sends the hAccount_to_hAccount request with BankServiceClient.query under id 35. It builds the
 * request from 28 entries of the activity's groupData, the shared CommonUtils fields and the
 * activity's sessionToken. The String[] reply is wrapped in a Message under the key "str" and sent
 * to the activity's hAccountToHAccountHandler. The handler then forwards that same groupData array
 * to the result screen.
 */
package com.belvelio.mbk.publicactivity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class HAccountToHAccountRunnable implements Runnable {

  final TransterConfirmationActivity activity;

  HAccountToHAccountRunnable(final TransterConfirmationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // The highest index read is 40, so groupData must hold at least 41 entries.
    final String[] data = activity.groupData;
    final String trandeid = activity.sessionToken;
    String[] result = null;

    // The layout is 29 fromAccNo, 9 fromProNo, 8 accType, 2 subCurType, 5 tranMoney, 3 balFlag, 11
    // toProNo, 10 toAccNo, then 14 to 28 in order from toAccName to remitUse, 31 rem, 35 bankName,
    // 36 bankNo, 39 validateCode and 40 toAccCNo. Indexes 0, 1, 4, 6, 7, 12, 13, 30, 32 to 34, 37
    // and 38 are not sent. Several positions, such as 29, 5, 10, 16, 18, 28, 31, 35, 36 and 39,
    // are read the same way by the interbank transfer request, so changing the layout affects
    // both.
    result =
        BankServiceClient
            .query(
                35,
                new StringBuffer()
                    .append("<?xml version='1.0' encoding='UTF-8'?>")
                    .append(
                        "<request action=\"hAccount_to_hAccount\" version=\""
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
                            + xmlAttr(data[29]) + "\" fromProNo=\""
                            + xmlAttr(data[9]) + "\" accType=\""
                            + xmlAttr(data[8]) + "\" subCurType=\""
                            + xmlAttr(data[2]) + "\" tranMoney=\""
                            + xmlAttr(data[5]) + "\" balFlag=\""
                            + xmlAttr(data[3]) + "\" toProNo=\""
                            + xmlAttr(data[11]) + "\" toAccNo=\""
                            + xmlAttr(data[10]) + "\" toAccName=\""
                            + xmlAttr(data[14]) + "\" toAccType=\""
                            + xmlAttr(data[15]) + "\" rcvPhone=\""
                            + xmlAttr(data[16]) + "\" accBindFlag=\""
                            + xmlAttr(data[17]) + "\" fromFee=\""
                            + xmlAttr(data[18]) + "\" rcvBook=\""
                            + xmlAttr(data[19]) + "\" passAccNo=\""
                            + xmlAttr(data[20]) + "\" passCard=\""
                            + xmlAttr(data[21]) + "\" tranType=\""
                            + xmlAttr(data[22]) + "\" businessCode=\""
                            + xmlAttr(data[23]) + "\" accOpenNode=\""
                            + xmlAttr(data[24]) + "\" feeFlag=\""
                            + xmlAttr(data[25]) + "\" limitType=\""
                            + xmlAttr(data[26]) + "\" drawType=\""
                            + xmlAttr(data[27]) + "\" remitUse=\""
                            + xmlAttr(data[28]) + "\" rem=\""
                            + xmlAttr(data[31]) + "\" bankName=\""
                            + xmlAttr(data[35]) + "\" bankNo=\""
                            + xmlAttr(data[36]) + "\" validateCode=\""
                            + xmlAttr(data[39]) + "\" toAccCNo=\""
                            + xmlAttr(data[40]) + "\" clientVersion=\""
                            + CommonUtils.clientVersion + "\" ip=\""
                            + CommonUtils.ip + "\">").append(
                        "</request>").toString(),
                activity);
    // A null reply is passed on as is, and the handler then opens no screen.
    final Message msg = new Message();
    final Bundle data2 = new Bundle();
    data2.putStringArray("str", result);
    msg.setData(data2);
    activity.hAccountToHAccountHandler.sendMessage(msg);
  }

  /**
   * Escapes one value with TextUtils.htmlEncode; for example a'b becomes a&#39;b. Null stays null
   * and is written as the text null.
   */
  private static String xmlAttr(final String value) {
    return value == null ? null : TextUtils.htmlEncode(value);
  }
}
