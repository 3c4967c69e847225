/*
 * Parses a customer information reply, copying respCode, respDesc, name, id, dn and clientNo from
 * the response element into slots 0 to 5 of a nine-slot array.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 客户信息解析对象
 */
public final class CustomerInfoParser {

	/**
	 *客户信息解析
	 */
	public static String[] parseCustomerInfo(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		// Slots 6 to 8 are never filled, and any slot stays null when its attribute is missing or
		// no response element exists.
		String[] arr = new String[9];
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
					arr[2] = parser.getAttributeValue("", "name");
					arr[3] = parser.getAttributeValue("", "id");
					arr[4] = parser.getAttributeValue("", "dn");
					arr[5] = parser.getAttributeValue("", "clientNo");
				} 
				break;
			}
			type = parser.next();
		}
		return arr;
	}

}
