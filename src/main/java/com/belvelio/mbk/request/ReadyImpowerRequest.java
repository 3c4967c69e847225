/*
 * Builds the XML for action query_ReadyImpower, adding a date range, a status filter and paging
 * values to the shared device, session and item-code attributes.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

/**
 * 待授权任务查询
 *
 */
public final class ReadyImpowerRequest {


	/**
	 * valueGroup must hold at least five entries in this order: BEGIN_DATE, END_DATE, TRAN_STT,
	 * BEGIN_POS, PAGE_NUM. Each is written as given, with no format check and no escaping.
	 */
	public static String buildRequest(String[] valueGroup){
		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
		buffer.append("<request action=\"query_ReadyImpower\" "+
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

				"BEGIN_DATE=\"" + valueGroup[0] + "\" " +
				"END_DATE=\"" + valueGroup[1] + "\" " +
				"TRAN_STT=\"" + valueGroup[2] + "\" " +
				"BEGIN_POS=\"" + valueGroup[3] + "\" " +
				"PAGE_NUM=\"" + valueGroup[4] + "\" " +

				"clientVersion=\"" + CommonUtils.clientVersion + "\" " +
				"ip=\"" + CommonUtils.ip + "\">");
		buffer.append("</request>");
		return buffer.toString();
	}
}
