/*
 * Reads an update-check reply's response element and returns its status and update attributes in
 * slots 0 to 6 of a nine-slot array, with no shared state.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class UpdateInfoParser {
	
	public static String[] parse(String xml) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		int event;
		String tagName;
		// Slots 7 and 8 are never written and stay null.
		String[] items = new String[9];
		
		for (event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("response".equals(tagName)) {
						items[0] = parser.getAttributeValue("", "respCode");
						items[1] = parser.getAttributeValue("", "respDesc");
						// isNewVersion, forcedUpdate and url go to slots 2 to 4; missing
						// attributes give null.
						items[2] = parser.getAttributeValue("", "isNewVersion");
						items[3] = parser.getAttributeValue("", "forcedUpdate");
						items[4] = parser.getAttributeValue("", "url");
						// remark is stored in slot 6 and updateContent in slot 5; the order of
						// these two assignments doesn't matter, because each writes its own slot.
						items[6] = parser.getAttributeValue("", "remark");
						items[5] = parser.getAttributeValue("", "updateContent");
					}
					break;
			}
		}
		return items;
	}
}
