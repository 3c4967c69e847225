/*
 * Builds the queryHAccountAndCreditCard request, which CreditCardQueryTask sends. It takes no
 * arguments: every attribute comes from CommonUtils, plus a tradeId from one generateTradeId call,
 * so the CommonUtils fields must be set before it is called.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class CreditCardAccountQueryXml {
    public static String buildXml() {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        xmlStr.append("<request action=\"queryHAccountAndCreditCard\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }
}
