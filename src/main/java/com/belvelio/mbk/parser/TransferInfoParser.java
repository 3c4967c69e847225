/*
 * Reads a transfer-submission reply whose response element carries both the basic transfer data
 * and fixed-deposit terms. Fourteen attributes are stored in slots 0 to 13 of a twenty-slot array.
 * Slots 14 to 19 are never written.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TransferInfoParser {

	/**
	 * 转帐提交响应交易信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		String[] result = new String[20];
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");// 响应代码
					result[1] = parser.getAttributeValue("", "respDesc");// 响应信息
					// Slots 0 to 7 match TransferDetailParser's layout, so code written for that
					// result can read the same indexes here.
					result[2] = parser.getAttributeValue("", "sdNo"); // 转帐申请序号

					result[3] = parser.getAttributeValue("", "accountNo");// 转出帐号/卡号
					result[4] = parser.getAttributeValue("", "subCryType");// 币种
					result[5] = parser.getAttributeValue("", "Flag");// 转入账户类型
					result[6] = parser.getAttributeValue("", "outMoney");// 转出金额

					result[7] = parser.getAttributeValue("", "payeeAccountNo");// 转入账号
					// Slots 8 to 13 hold the deposit fields: number, rate, start and end dates,
					// term and term unit. Replies without them leave nulls.
					result[8] = parser.getAttributeValue("", "depositNo");// 存款编号

					result[9] = parser.getAttributeValue("", "yearRate");// 利率
					result[10] = parser.getAttributeValue("", "startDate");// 起息日
					result[11] = parser.getAttributeValue("", "endDate");// 到期日

					result[12] = parser.getAttributeValue("", "fxdPer");// 定期存期
					result[13] = parser.getAttributeValue("", "fxdUnit");// 存期单位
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
