/*
 * Builds the costfee_amtcode_query2 request as an XML string. It holds the CommonUtils header
 * attributes, a tradeId from generateTradeId, ten positional values from request, and then
 * clientVersion and ip.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class AmtCodeQueryXml {
    public static String buildXml(String[] request) {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        // request needs at least ten elements: channel, merNo, markType, marking, billDate, the
        // four cbiFiled values and pass_word at index 9. A shorter array throws
        // ArrayIndexOutOfBoundsException, and a null element becomes the text null.
        xmlStr.append("<request action=\"costfee_amtcode_query2\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" language=\"" + CommonUtils.language + "\" sign=\"" + CommonUtils.sign + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" channel=\"" + request[0] + "\" merNo=\"" + request[1] + "\" markType=\"" + request[2] + "\" marking=\"" + request[3] + "\" billDate=\"" + request[4] + "\" cbiFiled1=\"" + request[5] + "\" cbiFiled2=\"" + request[6] + "\" cbiFiled3=\"" + request[7] + "\" cbiFiled4=\"" + request[8] + "\" pass_word=\"" + request[9] + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }
}
