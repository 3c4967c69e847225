/*
 * Reads an online banking address reply, putting respCode, respDesc and url of the response
 * element in slots 0 to 2 of a nine-slot array.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 网银地址解析对象
 */
public final class UrlParser {

	/**
	 *网银地址解析
	 */
	public static String[] parseUrl(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		String[] arr = new String[9];
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
					// Slots 3 to 8 stay null, and slot 2 is null when the reply has no url
					// attribute.
					arr[2] = parser.getAttributeValue("", "url");
				} 
				break;
			}
			type = parser.next();
		}
		return arr;
	}

}
