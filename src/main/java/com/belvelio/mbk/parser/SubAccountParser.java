/*
 * Parses a sub-account reply, copying respCode, respDesc, sdNO, yearRate, AccountNo, subCryType,
 * storeMoney and payeeAccountNO from the response element into slots 0 to 7 of a nine-slot array.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 子账号解析对象
 */
public final class SubAccountParser {

	/**
	 *子账号解析
	 */
	public static String[] parseSubAccount(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		// Slot 8 is the only one never written; the others stay null only when their attribute is
		// absent.
		String[] arr = new String[9];
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
					arr[2] = parser.getAttributeValue("", "sdNO");
					arr[3] = parser.getAttributeValue("", "yearRate");
					// Names are matched case-sensitively, so AccountNo and payeeAccountNO must
					// keep this exact casing.
					arr[4] = parser.getAttributeValue("", "AccountNo");
					arr[5] = parser.getAttributeValue("", "subCryType");
					arr[6] = parser.getAttributeValue("", "storeMoney");
					arr[7] = parser.getAttributeValue("", "payeeAccountNO");
				} 
				break;
			}
			type = parser.next();
		}
		return arr;
	}

}
