/*
 * Builds the XML for action mobile_check, which sends a phone number and a price along with the
 * shared device, session and item-code attributes.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

/**
 * 手机充值
 *
 */
public final class MobileCheckRequest {

/**
 * valueGroup[0] goes out as MOBILE_NO and [1] as PRICE, so the array needs at least two entries.
 * Here language comes before sign, which does not matter for XML attributes.
 */
public static String buildRequest(
		String[] valueGroup) {

	StringBuffer buffer = new StringBuffer();
	buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
	buffer.append("<request action=\"mobile_check\" "+
			"version=\"" + CommonUtils.version + "\" " +
			"terminalModel=\"" + CommonUtils.terminalModel + "\" " +
			"terminalOs=\"" + CommonUtils.terminalOs + "\" " +
			"terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" " +

			"tradeId=\"" + CommonUtils.tradeId() + "\" " +
			"language=\"" + CommonUtils.language + "\" " +
			"sign=\"" + CommonUtils.sign + "\" " +

			"itemCode1=\"" + CommonUtils.itemCode1 + "\" " +
			"itemCode2=\"" + CommonUtils.itemCode2 + "\" " +
			"itemCode3=\"" + CommonUtils.itemCode3 + "\" " +
			"itemCode4=\"" + CommonUtils.itemCode4 + "\" " +

			"MOBILE_NO=\"" + valueGroup[0] + "\" " +
			"PRICE=\"" + valueGroup[1]+ "\" " +

			"clientVersion=\"" + CommonUtils.clientVersion + "\" " +
			"ip=\"" + CommonUtils.ip + "\">");
	buffer.append("</request>");
	return buffer.toString();
}

}
