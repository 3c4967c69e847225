/*
 * Parses a region XML reply. respCode and respDesc from the response element go into slots 0 and 1
 * of the returned array, and each paramItem element becomes a SessionRecord holding province_id,
 * city_id and city_name as text1 to text3. The records land in the static items list, which
 * callers read after parse and which every call replaces.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.SessionRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RegionParser {
	/**
	 * Region records of the latest parse, one per paramItem, in document order.
	 */
	public static ArrayList<SessionRecord> items;
	public static SessionRecord currentItem;

	public static String[] parse(String xml) throws IOException, XmlPullParserException {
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

		// Made new before the loop so earlier results are dropped, even when this reply has no
		// paramItem.
		RegionParser.items = new ArrayList();

		for (event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("response".equals(tagName)) {
						items[0] = parser.getAttributeValue("", "respCode");
						items[1] = parser.getAttributeValue("", "respDesc");			
					} else if ("paramItem".equals(tagName)) {
						// Attributes missing from the element are stored as null texts.
						currentItem = new SessionRecord();
						currentItem.setText1(parser.getAttributeValue("", "province_id"));
						currentItem.setText2(parser.getAttributeValue("", "city_id"));
						currentItem.setText3(parser.getAttributeValue("", "city_name"));
						RegionParser.items.add(currentItem);
					}
					break;
			}
		}

		return items;
	}
}
