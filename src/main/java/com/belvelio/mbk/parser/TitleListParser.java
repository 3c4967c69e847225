/*
 * Collects the TITLE attribute of every paramItem element into the static titles list, in document
 * order. The response code and description are returned in slots 0 and 1 of a nine-slot array.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TitleListParser {

	/**
	 * Replaced by a new list on every parse call.
	 */
	public static ArrayList<String> titles;

	/**
	 * 解析标题列表返回信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		String[] result = new String[9];
		titles = new ArrayList();
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");// 响应代码
					result[1] = parser.getAttributeValue("", "respDesc");// 响应信息
				} else if ("paramItem".equals(parser.getName())) {
					// A paramItem without TITLE adds a null entry instead of being skipped.
					titles.add(parser.getAttributeValue("", "TITLE"));// 题名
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
