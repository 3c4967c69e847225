/*
 * Returns the respCode and respDesc attributes of the reply's response element in slots 0 and 1 of
 * a nine-slot array, reading nothing else and keeping no state.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PlainResponseParser {

	public static String[] parse(String xml) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		int event;
		String tagName;
		
		String[] items = new String[9];
		
		// Every event is visited up to END_DOCUMENT; if no response element exists, the array
		// comes back all null.
		for (event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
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
