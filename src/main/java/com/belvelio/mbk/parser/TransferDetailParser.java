/*
 * Reads a transfer-submission reply, copying eight attributes of the response element into slots 0
 * to 7 of a nine-slot array. They run from code and description through to the payee account.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TransferDetailParser {

	/**
	 * 转帐提交响应交易信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		// Slot 8 is never written and stays null. Slots 0 to 7 use the same layout as the first
		// eight slots of TransferInfoParser.
		String[] result = new String[9];
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");// 响应代码
					result[1] = parser.getAttributeValue("", "respDesc");// 响应信息
					result[2] = parser.getAttributeValue("", "sdNo"); // 转帐申请序号
					result[3] = parser.getAttributeValue("", "accountNo");// 转出帐号/卡号
					result[4] = parser.getAttributeValue("", "subCryType");// 币种
					// The attribute name Flag is capitalised and must match the reply exactly,
					// since XML names are case-sensitive.
					result[5] = parser.getAttributeValue("", "Flag");// 转入账户类型
					result[6] = parser.getAttributeValue("", "outMoney");// 转出金额
					result[7] = parser.getAttributeValue("", "payeeAccountNo");// 转入账号
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			type = parser.next();
		}
		return result;
	}

}
