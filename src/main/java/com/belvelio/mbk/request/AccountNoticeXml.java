/*
 * Builds the account_notice request as an XML string. It holds the CommonUtils header attributes,
 * with language written before sign here, a tradeId from generateTradeId, eight positional values
 * from request, and then clientVersion and ip.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class AccountNoticeXml {
    public static String buildXml(String[] request) {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        // request needs at least eight elements: msgType, cardNumber, mobileNo, startTime,
        // endTime, startMount, doType, oldMobile. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        xmlStr.append("<request action=\"account_notice\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" language=\"" + CommonUtils.language + "\" sign=\"" + CommonUtils.sign + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" msgType=\"" + request[0] + "\" cardNumber=\"" + request[1] + "\" mobileNo=\"" + request[2] + "\" startTime=\"" + request[3] + "\" endTime=\"" + request[4] + "\" startMount=\"" + request[5] + "\" doType=\"" + request[6] + "\" oldMobile=\"" + request[7] + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }
}
