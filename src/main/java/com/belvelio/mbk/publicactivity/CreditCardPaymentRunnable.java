/*
 * Submits a credit card payment. It converts the amount held in groupData[9] to cents, builds an
 * XML request from the shared CommonUtils fields, the activity's sessionToken and entries of
 * groupData, and sends it with BankServiceClient.query under id 43. The String[] reply is then
 * wrapped in a Message under the key "str" and sent to the activity's creditCardPaymentHandler.
 */
package com.belvelio.mbk.publicactivity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.CommonUtils;

final class CreditCardPaymentRunnable implements Runnable {

  final TransterConfirmationActivity activity;

  CreditCardPaymentRunnable(final TransterConfirmationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // This overwrites groupData[9] in place, so the result handler later forwards the converted
    // value to the result screen in the same array.
    activity.groupData[9] = AmountUtils.toCents(activity.groupData[9]);
    // data is the same array as groupData, not a copy, so index 9 below already holds the cents
    // value.
    final String[] data = activity.groupData;
    final String trandeid = activity.sessionToken;
    String[] result = null;

    // The attributes read groupData indexes 1 accountNo, 5 cardNo, 12 accountName, 7 productId, 2
    // creditCardNo, 3 ownerName, 4 money, 8 tradeType, 9 balance, 10 stmtAmt and 11 signData. The
    // array must therefore hold at least 13 entries. Each of these values passes through xmlAttr
    // so that quotes and ampersands stay inside their attribute.
    result =
        BankServiceClient
            .query(
                43,
                new StringBuffer()
                    .append("<?xml version='1.0' encoding='UTF-8'?>")
                    .append(
                        "<request action=\"creditCard_payment\" version=\""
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
                            + xmlAttr(data[1]) + "\" cardNo=\""
                            + xmlAttr(data[5]) + "\" accountName=\""
                            + xmlAttr(data[12]) + "\" productId=\""
                            + xmlAttr(data[7]) + "\" creditCardNo=\""
                            + xmlAttr(data[2]) + "\" ownerName=\""
                            + xmlAttr(data[3]) + "\" money=\""
                            + xmlAttr(data[4]) + "\" tradeType=\""
                            + xmlAttr(data[8]) + "\" balance=\""
                            + xmlAttr(data[9]) + "\" stmtAmt=\""
                            + xmlAttr(data[10]) + "\" signData=\""
                            + xmlAttr(data[11]) + "\" clientVersion=\""
                            + CommonUtils.clientVersion + "\" ip=\""
                            + CommonUtils.ip + "\">").append(
                        "</request>").toString(),
                activity);

    // A null reply is passed on as is, and the handler then launches no screen.
    final Message msg = new Message();
    final Bundle data2 = new Bundle();
    data2.putStringArray("str", result);
    msg.setData(data2);
    activity.creditCardPaymentHandler.sendMessage(msg);
  }

  /**
   * Escapes one attribute value with TextUtils.htmlEncode; for example a"b becomes a&quot;b. Null
   * is returned as null, and string concatenation then writes it as the text null.
   */
  private static String xmlAttr(final String value) {
    return value == null ? null : TextUtils.htmlEncode(value);
  }
}
