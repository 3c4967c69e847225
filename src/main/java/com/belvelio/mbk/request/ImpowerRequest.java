/*
 * Builds the XML for action query_Impower, adding a group code and paging values to the shared
 * device, session and item-code attributes.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class ImpowerRequest {

	/**
	 * valueGroup needs at least three entries: [0] GROUPCODE, [1] BEGIN_POS, [2] PAGE_NUM. A
	 * shorter array throws ArrayIndexOutOfBoundsException, and a null entry is written as the text
	 * "null".
	 */
	public static String buildRequest(String[] valueGroup){
		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
		buffer.append("<request action=\"query_Impower\" "+
				"version=\"" + CommonUtils.version + "\" " +
				"terminalModel=\"" + CommonUtils.terminalModel + "\" " +
				"terminalOs=\"" + CommonUtils.terminalOs + "\" " +
				"terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" " +

				"tradeId=\"" + CommonUtils.tradeId() + "\" " +
				"sign=\"" + CommonUtils.sign + "\" " +
				"language=\"" + CommonUtils.language + "\" " +
				"itemCode1=\"" + CommonUtils.itemCode1 + "\" " +
				"itemCode2=\"" + CommonUtils.itemCode2 + "\" " +
				"itemCode3=\"" + CommonUtils.itemCode3 + "\" " +
				"itemCode4=\"" + CommonUtils.itemCode4 + "\" " +

				"GROUPCODE=\"" + valueGroup[0] + "\" " +
				"BEGIN_POS=\"" + valueGroup[1] + "\" " +
				"PAGE_NUM=\"" + valueGroup[2] + "\" " +

				"clientVersion=\"" + CommonUtils.clientVersion + "\" " +
				"ip=\"" + CommonUtils.ip + "\">");
		buffer.append("</request>");
		return buffer.toString();
	}
}
