/*
 * Parses a fee estimate reply, placing respCode, respDesc and peeAmt of the response element in
 * slots 0 to 2 of a twelve-slot array; slots 3 to 11 stay null.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 估费返回解析对象
 */
public final class PeeAmountParser {

	/**
	 *估费返回响应码
	 */
	public static String[] parsePeeAmount(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		String[] arr = new String[12];
		// Each call replaces the static items list with a new empty one, and this method adds no
		// entries to it.
		items = new ArrayList();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
					arr[2] = parser.getAttributeValue("", "peeAmt");
				} 
				break;
			}
			type = parser.next();
		}
		return arr;
	}

	public static ArrayList items = null;
}
