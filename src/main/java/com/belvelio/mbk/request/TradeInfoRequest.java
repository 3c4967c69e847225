/*
 * Builds the XML for action queryTradeInfo, adding account, trade-type, date, paging and card
 * values to the shared device, session and item-code attributes.
 */
package com.belvelio.mbk.request;

import com.belvelio.mbk.tools.CommonUtils;

public final class TradeInfoRequest {

	/**
	 * valueGroup needs six entries: [0] accountNo, [1] tradeType, [2] fromDate, [3] pageNo, [4]
	 * pageSize, [5] cardNo. There is no end date, and a five-entry array throws on index 5.
	 */
	public static String buildRequest(
			String[] valueGroup) {

		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
		buffer.append("<request action=\"queryTradeInfo\" "+
				"version=\"" + CommonUtils.version + "\" " +
				"terminalModel=\"" + CommonUtils.terminalModel + "\" " +
				"terminalOs=\"" + CommonUtils.terminalOs + "\" " +
				"terminalPhysicalNo=\"" + CommonUtils.terminalPhysicalNo + "\" " +

				"tradeId=\"" + CommonUtils.tradeId() + "\" " +
				"sign=\"" + CommonUtils.sign + "\" " +
				"language=\"" + CommonUtils.language + "\" " +
				"itemCode1=\"" + CommonUtils.itemCode1+ "\" " +
				"itemCode2=\"" + CommonUtils.itemCode2+ "\" " +
				"itemCode3=\"" + CommonUtils.itemCode3+ "\" " +
				"itemCode4=\"" + CommonUtils.itemCode4+ "\" " +

				"accountNo=\"" + valueGroup[0] + "\" " +
				"tradeType=\"" + valueGroup[1] + "\" " +
				"fromDate=\"" + valueGroup[2] + "\" " +
				"pageNo=\"" + valueGroup[3] + "\" " +
				"pageSize=\"" + valueGroup[4] + "\" " +

				"cardNo=\"" + valueGroup[5]+ "\" " +

				"clientVersion=\"" + CommonUtils.clientVersion + "\" " +
		"ip=\"" + CommonUtils.ip + "\">");
		buffer.append("</request>");
		return buffer.toString();
	}

}
