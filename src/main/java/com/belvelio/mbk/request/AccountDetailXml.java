/*
 * Builds the hAccountDetail request as one XML string. It holds the common header attributes from
 * CommonUtils, a tradeId from one generateTradeId call, eight attributes taken by position from
 * request, and then clientVersion and ip.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class AccountDetailXml {
    public static String buildXml(String[] request) {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        // request needs at least eight elements, in this order: accNo, accType, subCryType,
        // interval, subProNo, actionFlag, beginPos, pageNum. A shorter array throws
        // ArrayIndexOutOfBoundsException, and a null element is written as the text null.
        xmlStr.append("<request action=\"hAccountDetail\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" accNo=\"" + request[0] + "\" accType=\"" + request[1] + "\" subCryType=\"" + request[2] + "\" interval=\"" + request[3] + "\" subProNo=\"" + request[4] + "\" actionFlag=\"" + request[5] + "\" beginPos=\"" + request[6] + "\" pageNum=\"" + request[7] + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }
}
