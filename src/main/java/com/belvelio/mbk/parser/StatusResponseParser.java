/*
 * Reads the respCode and respDesc attributes of an XML reply's response element into slots 0 and 1
 * of a nine-slot array.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StatusResponseParser {
	public static String[] parse(String xml) 
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		int event;
		String tagName;
		
		/*
		 * items[]:
		 * 0:	respCode
		 * 1:	respDesc
		 */
		String[] items = new String[9];
		
		for (event = parser.getEventType(); 
				event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					// Elements other than response are ignored, including any nested inside it.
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
