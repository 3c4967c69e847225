/*
 * Builds the XML for action query_rate by taking scattered positions from a wide record array and
 * adding them to the shared device, session and item-code attributes.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class RateRequest {

	/**
	 * Reads fixed positions: 1 iniType, 19 subCryType, 3 fxdUnit, 4 fxdPer, 12 cardNo, 20 accNo,
	 * 13 subProNo, 6 tranMoney. Index 20 sets the minimum length at 21 entries, and all other
	 * positions are ignored.
	 */
	public static String buildRequest(String[] valueGroup) {

		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
		buffer.append("<request action=\"query_rate\" " + "version=\""
				+ CommonUtils.version + "\" " + "terminalModel=\""
				+ CommonUtils.terminalModel + "\" " + "terminalOs=\""
				+ CommonUtils.terminalOs + "\" " + "terminalPhysicalNo=\""
				+ CommonUtils.terminalPhysicalNo + "\" " + "tradeId=\""
				+ CommonUtils.tradeId() + "\" " + "sign=\"" + CommonUtils.sign
				+ "\" " + "language=\"" + CommonUtils.language + "\" "
				+ "itemCode1=\"" + CommonUtils.itemCode1 + "\" "
				+ "itemCode2=\"" + CommonUtils.itemCode2 + "\" "
				+ "itemCode3=\"" + CommonUtils.itemCode3 + "\" "
				+ "itemCode4=\"" + CommonUtils.itemCode4 + "\" "
				+ "iniType=\"" + valueGroup[1] + "\" "
				+ "subCryType=\"" + valueGroup[19] + "\" "
				+ "fxdUnit=\"" + valueGroup[3] + "\" "
				+ "fxdPer=\"" + valueGroup[4] + "\" "
				+ "cardNo=\"" + valueGroup[12] + "\" "
				+ "accNo=\"" + valueGroup[20] + "\" "
				+ "subProNo=\"" + valueGroup[13] + "\" "
				+ "tranMoney=\"" + valueGroup[6] + "\" "
				+ "clientVersion=\"" + CommonUtils.clientVersion + "\" "
				+ "ip=\"" + CommonUtils.ip + "\">");
		buffer.append("</request>");
		return buffer.toString();
	}
}
