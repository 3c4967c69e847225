/*
 * Pulls the respCode and respDesc attributes from the response element of an XML reply into slots
 * 0 and 1 of a nine-slot array, leaving the other seven slots null.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class BaseResponseParser2 {
	
	public static String[] parse(String xml) 
			throws IOException, XmlPullParserException {
		
		XmlPullParser parser = Xml.newPullParser();
		// The string is turned into bytes and read back as UTF-8; a null xml throws
		// NullPointerException here, before any parsing.
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		int event;
		String tagName;
		
		/*
		 * items[]:
		 * 0:	respCode
		 * 1:	respDesc
		 */
		String[] items = new String[9];
		
		// Only start tags are acted on, so text, end tags and other events pass through the
		// switch; a malformed document makes next() throw XmlPullParserException.
		for (event = parser.getEventType(); 
				event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("response".equals(tagName)) {
						items[0] = parser.getAttributeValue("", "respCode");
						items[1] = parser.getAttributeValue("", "respDesc");
					} 
					break;
			}
		}
		
		return items;
	}
}
