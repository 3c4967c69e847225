/*
 * Pulls respCode and respDesc from the response element of an XML reply into slots 0 and 1 of a
 * nine-slot array, leaving the rest null.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 图形验证码解析对象
 */
public final class CodeMessageParser {

	/**
	 *图形验证码解析
	 */
	public static String[] parseCodeMessage(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		String[] arr = new String[9];
		
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					// If the document holds more than one response element, the later one
					// overwrites these slots.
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
