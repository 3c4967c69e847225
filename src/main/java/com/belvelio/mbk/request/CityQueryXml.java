/*
 * Builds the costfee_city_query2 request as an XML string. It holds the CommonUtils header
 * attributes, a tradeId from generateTradeId, two positional values from request, and then
 * clientVersion and ip.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class CityQueryXml {
    public static String buildXml(String[] request) {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        // request needs at least two elements: [0] is projectId and [1] is provinceId, the reverse
        // of their order in AmtQueryXml.
        xmlStr.append("<request action=\"costfee_city_query2\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" language=\"" + CommonUtils.language + "\" sign=\"" + CommonUtils.sign + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" projectId=\"" + request[0] + "\" provinceId=\"" + request[1] + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }
}
