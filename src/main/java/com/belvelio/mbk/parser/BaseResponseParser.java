/*
 * Extracts the respCode and respDesc attributes of a response element from an XML string into
 * slots 0 and 1 of a nine-slot array; every other slot stays null, and so do both if no response
 * element appears.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 基础响应解析对象
 */
public final class BaseResponseParser {

	/**
	 *基础响应解析
	 */
	public static String[] parseBaseResponse(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		String[] arr = new String[9];
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					// An empty namespace matches attributes written without a prefix, and a
					// missing attribute yields null.
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
				} 
				break;
			}
			type = parser.next();
		}
		return arr;
	}

}
