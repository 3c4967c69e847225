/*
 * Pulls the reply code, description and image address from the response element into slots 0 to 2
 * of a nine-slot array. The remaining six slots stay null.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 图片地址服务器返回信息
 * 
 */
public final class ImageUrlParser {

	/**
	 * 解析图片地址服务器返回信息
	 */
	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "UTF-8");
		String[] o = new String[9];
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// Only the response element is examined, and other elements are stepped over. A
				// later response element would overwrite these three slots.
				if ("response".equals(parser.getName())) {
					o[0] = parser.getAttributeValue("", "respCode");// 响应代码
					o[1] = parser.getAttributeValue("", "respDesc");// 响应信息
					o[2] = parser.getAttributeValue("", "imgUrl");// 图片地址
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			type = parser.next();
		}
		return o;
	}

}
