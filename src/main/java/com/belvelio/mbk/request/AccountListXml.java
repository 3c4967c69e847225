/*
 * Builds the query_accountList request as an XML string. It holds the CommonUtils header
 * attributes, a tradeId from generateTradeId, three positional values from request, and then
 * clientVersion and ip.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class AccountListXml {
    public static String buildXml(String[] request) {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        // request needs at least three elements: [0] queryType, [1] isCNY, [2] depositType. A null
        // element appears as the text null.
        xmlStr.append("<request action=\"query_accountList\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" queryType=\"" + request[0] + "\" isCNY=\"" + request[1] + "\" depositType=\"" + request[2] + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }
}
