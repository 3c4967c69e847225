/*
 * Reads a top-up card transaction reply, taking seven attributes of the response element into
 * slots 0 to 6 of a nine-slot array. Slots 7 and 8 stay null, and other elements are ignored.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析充值卡交易记录返回信息
 * 
 */
public final class CardStatementParser {

	/**
	 * 解析服务器返回信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		String[] o = new String[9];

		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {

			switch (type) {
			// 文档开始
			case XmlPullParser.START_DOCUMENT:
				break;
			// 元素开始
			case XmlPullParser.START_TAG:
				// 响应
				if ("response".equals(parser.getName())) {
					o[0] = parser.getAttributeValue("", "respCode");// 响应代码
					o[1] = parser.getAttributeValue("", "respDesc");// 响应信息
					o[2] = parser.getAttributeValue("", "cardNumber");// 充值卡号码
					o[3] = parser.getAttributeValue("", "mobileNo");// 移动电话号码
					o[4] = parser.getAttributeValue("", "startTime");// 起始时间
					o[5] = parser.getAttributeValue("", "endTime");// 结束时间
					o[6] = parser.getAttributeValue("", "startMount");// 卡可用金额
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			// 下一个元素
			type = parser.next();
		}
		return o;
	}

}
