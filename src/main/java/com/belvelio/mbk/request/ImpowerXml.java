/*
 * Builds the impower request from five positional values. It holds the CommonUtils header
 * attributes, a tradeId from generateTradeId, the flow, code, auth type, rejection message and
 * safe code, and then clientVersion and ip.
 */
package com.belvelio.mbk.request;

import android.text.TextUtils;

import com.belvelio.mbk.tools.CommonUtils;

public final class ImpowerXml {
    public static String buildXml(String[] request) {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        // The upper-case attribute names must be kept as they are. The typed rejection message and
        // safe code are escaped for use as XML attribute values.
        xmlStr.append("<request action=\"impower\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" TRAN_FLOW=\"" + request[0] + "\" TRAN_CODE=\"" + request[1] + "\" AUTH_TYPE=\"" + request[2] + "\" REJ_MSG=\"" + TextUtils.htmlEncode(request[3]) + "\" SAFE_CODE=\"" + TextUtils.htmlEncode(request[4]) + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }
}
