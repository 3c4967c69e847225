/*
 * Reads respCode, respDesc, mobileNo, reducedRate and lastPayAcc from the response element into
 * result[0] to result[4]. The remaining four entries stay null, and no other element is examined.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class MobileInfoParser {
	public static String[] parse(String xml) throws IOException,
			XmlPullParserException {

		XmlPullParser parser = Xml.newPullParser();

		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		
		String[] result = new String[9];
		
		int eventype = parser.getEventType();
		
		while (eventype != XmlPullParser.END_DOCUMENT) {

			switch (eventype) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// An attribute that is missing gives a null entry. If no response element appears
				// at all, every entry is null.
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");
					result[1] = parser.getAttributeValue("", "respDesc");
					result[2] = parser.getAttributeValue("", "mobileNo");
					result[3] = parser.getAttributeValue("", "reducedRate");
					result[4] = parser.getAttributeValue("", "lastPayAcc");
					
				}
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			eventype = parser.next();
		}
		return result;
	}
}
