/*
 * Parses an annual interest rate reply, storing respCode, respDesc, yearRate and state from the
 * response element in slots 0 to 3 of a nine-slot array.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获年化利率解析对象
 */
public final class YearRateParser {

	/**
	 *获年化利率响应码
	 */
	public static String[] parseYearRate(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		String[] arr = new String[9];
		
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
					// The rate is kept as the raw attribute text; no number parsing happens here,
					// so a malformed rate cannot throw from this method.
					arr[2] = parser.getAttributeValue("", "yearRate");
					arr[3] = parser.getAttributeValue("", "state");
				} 
				break;
			}
			type = parser.next();
		}
		return arr;
	}

}
