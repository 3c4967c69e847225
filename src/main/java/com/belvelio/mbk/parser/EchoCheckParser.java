/*
 * Runs an XML reply through a pull parser to its end without reading any values, so it always
 * returns nine nulls; its only visible outcome is whether the input parses or raises an exception.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 连接检查解析对象
 */
public final class EchoCheckParser {

	/**
	 *连接检查解析
	 */
	public static String[] parseEchoCheck(String inStream)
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
