/*
 * Reads a single-account balance reply. Code and description come from the response element into
 * slots 0 and 1, and five balance attributes come from paramItem into slots 2 to 6 of a nine-slot
 * array. Slots 7 and 8 are never written.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class BalanceParser {

	/**
	 * 账户余额返回信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		String[] result = new String[9];
		int type = parser.getEventType();
		// Runs until END_DOCUMENT. Malformed input throws out of the loop, and no partial array is
		// returned.
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");// 响应代码
					result[1] = parser.getAttributeValue("", "respDesc");// 响应信息
				} else if ("paramItem".equals(parser.getName())) {
					result[2] = parser.getAttributeValue("", "zmBalance");// 账面余额
					result[3] = parser.getAttributeValue("", "canUsedBalcnce");// 可用余额
					result[4] = parser.getAttributeValue("", "xcBalance");// 现钞余额
					result[5] = parser.getAttributeValue("", "xhBalance");// 现汇余额
					result[6] = parser.getAttributeValue("", "subCryType");// 币种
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
