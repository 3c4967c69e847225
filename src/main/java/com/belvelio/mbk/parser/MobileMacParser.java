/*
 * Reads the phone number, MAC and reply status from the response element into a four-slot array.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class MobileMacParser {

	/**
	 * 解析服务器返回信息
	 */
	public static String[] parse(String xmlDate) throws IOException,
			XmlPullParserException {
		XmlPullParser pullParser = Xml.newPullParser();
		pullParser.setInput(new ByteArrayInputStream(xmlDate.getBytes()),
				"UTF-8");
		// Unlike the other parsers here, respCode and respDesc land in slots 2 and 3, with
		// mobileNo in slot 0 and md5Mac in slot 1. Callers must index accordingly.
		String[] result = new String[4];
		int eventType = pullParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// Other elements are ignored.
				if ("response".equals(pullParser.getName())) {
					result[0] = pullParser.getAttributeValue("", "mobileNo");// 手机号码
					result[1] = pullParser.getAttributeValue("", "md5Mac");// md5Mac
					result[2] = pullParser.getAttributeValue("", "respCode");// 响应代码
					result[3] = pullParser.getAttributeValue("", "respDesc");// 响应信息
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			eventType = pullParser.next();
		}
		return result;
	}

}
