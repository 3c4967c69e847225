/*
 * Reads the response element of an XML reply and returns respCode, respDesc and CUST_LAST_TIME in
 * slots 0 to 2 of a nine-slot array.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CustomerTimeParser {
	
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
		 * 2:	CUST_LAST_TIME
		 */
		String[] items = new String[9];
		
		for (event = parser.getEventType(); 
				event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("response".equals(tagName)) {
						items[0] = parser.getAttributeValue("", "respCode");
						items[1] = parser.getAttributeValue("", "respDesc");
						// Null when the reply has no CUST_LAST_TIME attribute; slots 3 to 8 are
						// never written.
						items[2] = parser.getAttributeValue("", "CUST_LAST_TIME");
					} 
					break;
			}
		}
		
		return items;
	}
}
