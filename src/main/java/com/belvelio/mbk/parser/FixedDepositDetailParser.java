/*
 * Reads one fixed deposit's details from the attributes of the response element into slots 0 to 13
 * of a fifteen-slot array, beginning with respCode and respDesc. Slot 14 is never written, and no
 * list is built.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 定期存款详情解析器
 * 
 */
public final class FixedDepositDetailParser {

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		// Any slot whose attribute is absent stays null, so callers need to handle null for each
		// field.
		String[] res = new String[15];
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				// Other elements are ignored. If response occurs more than once, the last
				// occurrence's attributes replace the earlier ones.
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
					res[2] = parser.getAttributeValue("", "sdNo");
					res[3] = parser.getAttributeValue("", "accountNo");
					res[4] = parser.getAttributeValue("", "subCryType");
					res[5] = parser.getAttributeValue("", "outMoney");
					res[6] = parser.getAttributeValue("", "payeeAccountNo");
					res[7] = parser.getAttributeValue("", "flag");
					res[8] = parser.getAttributeValue("", "fxdPer");
					res[9] = parser.getAttributeValue("", "fxdUnit");
					res[10] = parser.getAttributeValue("", "stateDate");
					res[11] = parser.getAttributeValue("", "endDate");
					res[12] = parser.getAttributeValue("", "fixInt");
					res[13] = parser.getAttributeValue("", "fxdInttax");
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
