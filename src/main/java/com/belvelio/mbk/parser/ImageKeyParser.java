/*
 * Reads an image-key reply whose data sits on an imagekey element, not on a response element as in
 * the sibling parsers. The returned twelve-slot array holds the code and description in slots 0
 * and 1, and attributes k0 to k9 in slots 2 to 11.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ImageKeyParser {

	/**
	 * 解析图片密码(图片顺序)返回信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		String[] result = new String[12];
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// Attribute kN lands in slot N + 2, so k3 goes to slot 5 and k9 to slot 11. A
				// reply lacking an attribute leaves that slot null.
				if ("imagekey".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");// 响应代码
					result[1] = parser.getAttributeValue("", "respDesc");// 响应信息
					result[2] = parser.getAttributeValue("", "k0"); // 0
					result[3] = parser.getAttributeValue("", "k1");// 1
					result[4] = parser.getAttributeValue("", "k2");// 2
					result[5] = parser.getAttributeValue("", "k3");// 3
					result[6] = parser.getAttributeValue("", "k4");// 4
					result[7] = parser.getAttributeValue("", "k5");// 5
					result[8] = parser.getAttributeValue("", "k6"); // 6
					result[9] = parser.getAttributeValue("", "k7");// 7
					result[10] = parser.getAttributeValue("", "k8");// 8
					result[11] = parser.getAttributeValue("", "k9");// 9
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
