/*
 * Reads seven attributes of the response element into a nine-entry array and ignores every other
 * element. result[7] and result[8] stay null.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CardInfoParser2 {
	public static String[] parse(String xml) throws IOException, XmlPullParserException {

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		
		String[] result = new String[9];		
	
		int eventype = parser.getEventType();
		
		while (eventype != XmlPullParser.END_DOCUMENT) {

			// The switch has no default branch, so any event other than START_TAG falls straight
			// through to parser.next().
			switch (eventype) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())){
					result[0] = parser.getAttributeValue("", "respCode");
					result[1] = parser.getAttributeValue("", "respDesc");
					// cardNumber, phoneNumber, startTime, endTime and startMount fill result[2] to
					// result[6] as raw strings, with no conversion.
					result[2] = parser.getAttributeValue("", "cardNumber");
					result[3] = parser.getAttributeValue("", "phoneNumber");
					result[4] = parser.getAttributeValue("", "startTime");
					result[5] = parser.getAttributeValue("", "endTime");
					result[6] = parser.getAttributeValue("", "startMount");
				} 
				break;

			}
			eventype = parser.next();
		}
		return result;
	}	
}
