/*
 * Extracts only the reply code and description from the response element into slots 0 and 1 of a
 * nine-slot array. Every other element and attribute is ignored, and slots 2 to 8 are never
 * filled.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ResponseStatusParser2 {

	/**
	 * 解析服务器返回的响应代码与响应信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		// Both slots stay null when the reply has no response element, which callers need to check
		// before comparing codes.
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
