/*
 * Reads a transaction reply's response element and returns eight of its attributes in slots 0 to 7
 * of a nine-slot array: the two status values followed by TRANFLOW, FEEPROJECTNAME, MERNAME,
 * ZHANGQI, ACCNO and REALAMT.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TransactionRecordParser {

	public static String[] parse(String xml) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		int event;
		String tagName;
		// Slot 8 is never written and stays null.
		String[] items = new String[9];
		
		for (event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("response".equals(tagName)) {
						// Any attribute the element lacks leaves its slot null, so callers get
						// null rather than an exception.
						items[0] = parser.getAttributeValue("", "respCode");
						items[1] = parser.getAttributeValue("", "respDesc");
						items[2] = parser.getAttributeValue("", "TRANFLOW");
						items[3] = parser.getAttributeValue("", "FEEPROJECTNAME");
						items[4] = parser.getAttributeValue("", "MERNAME");
						items[5] = parser.getAttributeValue("", "ZHANGQI");
						items[6] = parser.getAttributeValue("", "ACCNO");
						items[7] = parser.getAttributeValue("", "REALAMT");
					}
					break;
			}
		}
		
		return items;
	}
}
