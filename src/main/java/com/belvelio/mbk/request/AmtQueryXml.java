/*
 * Builds the costfee_amt_query request as an XML string. It holds the CommonUtils header
 * attributes, a tradeId from generateTradeId, three positional values from request, and then
 * clientVersion and ip.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class AmtQueryXml {
    public static String buildXml(String[] request) {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        // The order is provinceId, cityId, projectId. This differs from CityQueryXml, where
        // projectId comes first, so arrays cannot be shared between the two unchanged.
        xmlStr.append("<request action=\"costfee_amt_query\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" language=\"" + CommonUtils.language + "\" sign=\"" + CommonUtils.sign + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" provinceId=\"" + request[0] + "\" cityId=\"" + request[1] + "\" projectId=\"" + request[2] + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }
}
