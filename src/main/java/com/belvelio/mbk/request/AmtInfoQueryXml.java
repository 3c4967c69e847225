/*
 * Builds the costfee_amtInfo_query2 request as an XML string. It holds the CommonUtils header
 * attributes, a tradeId from generateTradeId, two positional values from request, and then
 * clientVersion and ip.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class AmtInfoQueryXml {
    public static String buildXml(String[] request) {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        // request needs at least two elements: [0] cbiNo and [1] itemId. A null element is written
        // as the text null.
        xmlStr.append("<request action=\"costfee_amtInfo_query2\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" language=\"" + CommonUtils.language + "\" sign=\"" + CommonUtils.sign + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" cbiNo=\"" + request[0] + "\" itemId=\"" + request[1] + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }
}
