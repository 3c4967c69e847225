/*
 * Builds the query_CompanyTradeDetail request as an XML string. It holds the CommonUtils header
 * attributes, a tradeId from generateTradeId, seven positional values under upper-case attribute
 * names, and then clientVersion and ip.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class CompanyTradeDetailXml {
    public static String buildXml(String[] request) {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        // request needs at least seven elements: ACCT_NO, ACCT_SUBT, START_DATE, END_DATE, CCY,
        // CURRENT_NUM, TOTALNUM. A shorter array throws ArrayIndexOutOfBoundsException.
        xmlStr.append("<request action=\"query_CompanyTradeDetail\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" ACCT_NO=\"" + request[0] + "\" ACCT_SUBT=\"" + request[1] + "\" START_DATE=\"" + request[2] + "\" END_DATE=\"" + request[3] + "\" CCY=\"" + request[4] + "\" CURRENT_NUM=\"" + request[5] + "\" TOTALNUM=\"" + request[6] + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }
}
