/*
 * Parses a city-list XML reply: respCode and respDesc go into slots 0 and 1 of the returned array,
 * and the city attribute of each paramItem element is appended to the static cities list, which
 * callers read after parse returns.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CityListParser {
	
	/**
	 * City names from the latest parse, in document order; a new list is built on every call.
	 */
	public static ArrayList<String> cities;
	
	public static String[] parse(String xml) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		int event;
		String tagName;
		String[] items = new String[9];
		
		cities = new ArrayList();
		
		for (event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {				
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("response".equals(tagName)) {
						items[0] = parser.getAttributeValue("", "respCode");
						items[1] = parser.getAttributeValue("", "respDesc");
					} else if ("paramItem".equals(tagName)) {
						// A paramItem without a city attribute adds null to the list rather than
						// being skipped.
						String item = parser.getAttributeValue("", "city");
						cities.add(item);
					}
					break;
			}
		}
		
		return items;
	}
}
