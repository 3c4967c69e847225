/*
 * Builds the XML for action query_sinAccountList, adding one queryType attribute to the shared
 * device, session and item-code attributes.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class SinAccountListRequest {

	/**
	 * queryType is inserted unchanged; a null argument is written as the text "null" and an empty
	 * string gives queryType="".
	 */
	public static String buildRequest(
			String queryType) {

		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
		buffer.append("<request action=\"query_sinAccountList\" "+
				"version=\"" + CommonUtils.version + "\" " +
				"terminalModel=\"" + CommonUtils.terminalModel + "\" " +
				"terminalOs=\"" + CommonUtils.terminalOs + "\" " +
				"terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" " +

				"tradeId=\"" + CommonUtils.tradeId() + "\" " +
				"sign=\"" + CommonUtils.sign + "\" " +
				"language=\"" + CommonUtils.language + "\" " +
				"itemCode1=\"" + CommonUtils.itemCode1 + "\" " +
				"itemCode2=\"" + CommonUtils.itemCode2+ "\" " +
				"itemCode3=\"" + CommonUtils.itemCode3+ "\" " +
				"itemCode4=\"" + CommonUtils.itemCode4+ "\" " +

				"queryType=\"" + queryType + "\" " +

				"clientVersion=\"" + CommonUtils.clientVersion + "\" " +
				"ip=\"" + CommonUtils.ip + "\">");
		buffer.append("</request>");
		return buffer.toString();
	}

}
