/*
 * Consumes a feedback check reply with a pull parser and records nothing, so the returned
 * nine-slot array is all null; the call either completes or throws IOException or
 * XmlPullParserException on bad input.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 回馈检查解析对象
 */
public final class ResponseCheckParser {

	/**
	 *回馈检查解析
	 */
	public static String[] parseResponseCheck(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		String[] arr = new String[9];
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
				} 
				break;
			}
			type = parser.next();
		}
		return arr;
	}

}
