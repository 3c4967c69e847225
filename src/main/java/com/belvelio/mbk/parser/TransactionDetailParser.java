/*
 * Reads a repayment detail response. respCode, respDesc and six detail attributes, from seqno to
 * money, fill slots 0 to 7 of a nine-slot array. Slot 8 stays null, and no list is built.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 还款详情解析器
 * 
 */
public final class TransactionDetailParser {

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
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
					res[2] = parser.getAttributeValue("", "seqno");
					res[3] = parser.getAttributeValue("", "accountNo");
					res[4] = parser.getAttributeValue("", "accountName");
					res[5] = parser.getAttributeValue("", "creditCardNo");
					res[6] = parser.getAttributeValue("", "ownerName");
					// money is returned as the raw attribute text, with no number parsing here; an
					// absent attribute gives null.
					res[7] = parser.getAttributeValue("", "money");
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
