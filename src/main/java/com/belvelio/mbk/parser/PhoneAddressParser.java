/*
 * Parses a phone number location reply, taking respCode, respDesc, PHONE_ADDR and PRICE_TAG from
 * the response element into slots 0 to 3 of a nine-slot array.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 归属地查询解析对象
 */
public final class PhoneAddressParser {

	/**
	 *归属地查询解析
	 */
	public static String[] parsePhoneAddress(String inStream)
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
					// Attribute names are matched case-sensitively, so these two upper-case names
					// must appear exactly so in the reply or their slots stay null.
					arr[2] = parser.getAttributeValue("", "PHONE_ADDR");
					arr[3] = parser.getAttributeValue("", "PRICE_TAG");
				} 
				break;
			}
			type = parser.next();
		}
		return arr;
	}

}
