/*
 * Reads respCode, respDesc and five contact setting attributes from the response element into
 * slots 0 to 6 of a nine-slot array. Slots 7 and 8 always stay null, and no list is built.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 联系人设置解析器
 * 
 */
public final class ContactStatusParser {

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		String[] res = new String[9];
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				// If several response elements appear, the last one's values win, since each
				// overwrites the same slots; an attribute it lacks becomes null.
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
					res[2] = parser.getAttributeValue("", "isChecked");
					res[3] = parser.getAttributeValue("", "mobileNo");
					res[4] = parser.getAttributeValue("", "email");
					res[5] = parser.getAttributeValue("", "doType");
					res[6] = parser.getAttributeValue("", "accStt");
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			eventType = parser.next();
		}
		return res;
	}

}
