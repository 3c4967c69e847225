/*
 * Sends the interBank_transfer request with BankServiceClient.query under id 42. It builds the
 * request from 17 entries of the activity's groupData, the shared CommonUtils fields and the
 * activity's sessionToken. The String[] reply is wrapped in a Message under the key "str" and sent
 * to the activity's interBankTransferHandler, which forwards the same groupData to the result
 * screen on success.
 */
package com.belvelio.mbk.publicactivity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.CommonUtils;

final class InterBankTransferRunnable implements Runnable {

  final TransterConfirmationActivity activity;

  InterBankTransferRunnable(final TransterConfirmationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // The highest index read is 39, so groupData must hold at least 40 entries.
    final String[] data = activity.groupData;
    final String trandeid = activity.sessionToken;
    String[] result = null;

    // The layout is 29 accountNo, 12 cardNo, 9 subProNo, 2 subCryType, 4 canUsedMoney, 5 tranAmt,
    // 10 payeeAccountNo, 6 payeeName, 32 networkName, 36 payeeBankCode, 35 payeeBankName, 34
    // notifyBook, 16 revPhone, 28 remitUse, 31 rem, 18 fromFee and 39 validateCode. Index 12 is
    // read here as cardNo, while the hAccount_to_hAccount request skips it. Positions such as 29
    // and 5 are shared with that request.
    result =
        BankServiceClient
            .query(
                42,
                new StringBuffer()
                    .append("<?xml version='1.0' encoding='UTF-8'?>")
                    .append(
                        "<request action=\"interBank_transfer\" version=\""
                            + CommonUtils.version + "\" terminalModel=\""
                            + CommonUtils.terminalModel + "\" terminalOs=\""
                            + CommonUtils.terminalOs + "\" terminalPhysicalNo=\""
                            + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + trandeid + "\" sign=\""
                            + CommonUtils.sign + "\" language=\""
                            + CommonUtils.language + "\" itemCode1=\""
                            + CommonUtils.itemCode1 + "\" itemCode2=\""
                            + CommonUtils.itemCode2 + "\" itemCode3=\""
                            + CommonUtils.itemCode3 + "\" itemCode4=\""
                            + CommonUtils.itemCode4 + "\" accountNo=\""
                            + xmlAttr(data[29]) + "\" cardNo=\""
                            + xmlAttr(data[12]) + "\" subProNo=\""
                            + xmlAttr(data[9]) + "\" subCryType=\""
                            + xmlAttr(data[2]) + "\" canUsedMoney=\""
                            + xmlAttr(data[4]) + "\" tranAmt=\""
                            + xmlAttr(data[5]) + "\" payeeAccountNo=\""
                            + xmlAttr(data[10]) + "\" payeeName=\""
                            + xmlAttr(data[6]) + "\" networkName=\""
                            + xmlAttr(data[32]) + "\" payeeBankCode=\""
                            + xmlAttr(data[36]) + "\" payeeBankName=\""
                            + xmlAttr(data[35]) + "\" notifyBook=\""
                            + xmlAttr(data[34]) + "\" revPhone=\""
                            + xmlAttr(data[16]) + "\" remitUse=\""
                            + xmlAttr(data[28]) + "\" rem=\""
                            + xmlAttr(data[31]) + "\" fromFee=\""
                            + xmlAttr(data[18]) + "\" validateCode=\""
                            + xmlAttr(data[39]) + "\" clientVersion=\""
                            + CommonUtils.clientVersion + "\" ip=\""
                            + CommonUtils.ip + "\">").append(
                        "</request>").toString(),
                activity);
    // A null reply is passed on as is, and the handler then opens no screen.
    final Message msg = new Message();
    final Bundle data2 = new Bundle();
    data2.putStringArray("str", result);
    msg.setData(data2);
    activity.interBankTransferHandler.sendMessage(msg);
  }

  /**
   * Escapes one value with TextUtils.htmlEncode, so a quote inside a payee name cannot end the
   * attribute early. Null stays null.
   */
  private static String xmlAttr(final String value) {
    return value == null ? null : TextUtils.htmlEncode(value);
  }
}
