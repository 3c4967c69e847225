/*
 * Builds the editPassWord request from the current and new password. It holds the CommonUtils
 * header attributes, a tradeId from generateTradeId, the two escaped password values, and then
 * clientVersion and ip.
 */
package com.belvelio.mbk.request;

import android.text.TextUtils;

import com.belvelio.mbk.tools.CommonUtils;

public final class EditPasswordXml {
    public static String buildXml(String[] request) {
        StringBuffer xmlStr = new StringBuffer();
        xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
        // The passwords are escaped for use as XML attribute values.
        xmlStr.append("<request action=\"editPassWord\" version=\"" + CommonUtils.version + "\" terminalModel=\"" + CommonUtils.terminalModel + "\" terminalOs=\"" + CommonUtils.terminalOs + "\" terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" tradeId=\"" + CommonUtils.generateTradeId() + "\" sign=\"" + CommonUtils.sign + "\" language=\"" + CommonUtils.language + "\" itemCode1=\"" + CommonUtils.itemCode1 + "\" itemCode2=\"" + CommonUtils.itemCode2 + "\" itemCode3=\"" + CommonUtils.itemCode3 + "\" itemCode4=\"" + CommonUtils.itemCode4 + "\" password=\"" + escapeXml(request[0]) + "\" newPassword=\"" + escapeXml(request[1]) + "\" clientVersion=\"" + CommonUtils.clientVersion + "\" ip=\"" + CommonUtils.ip + "\">");
        xmlStr.append("</request>");
        return xmlStr.toString();
    }

    /**
     * TextUtils.htmlEncode turns the five XML-special characters into entities, so a&"b becomes
     * a&amp;&quot;b. A null value passes through as null and is then written as the text null.
     */
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
}
