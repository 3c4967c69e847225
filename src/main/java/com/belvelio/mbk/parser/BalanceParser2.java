/*
 * Parses a balance query reply held in an XML string, walking every parser event and copying six
 * attributes of the response element into a nine-slot array: respCode and respDesc, then
 * actual_bal, ca_actual_bal, ledger and tt_actual in slots 2 to 5.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询余额解析对象
 */
public final class BalanceParser2 {

	/**
	 *查询余额解析
	 */
	public static String[] parseBalance(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		// Slots 6 to 8 are never written and stay null.
		String[] arr = new String[9];
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
					// Balances stay as the raw attribute text; nothing here converts them to
					// numbers.
					arr[2] = parser.getAttributeValue("", "actual_bal");
					arr[3] = parser.getAttributeValue("", "ca_actual_bal");
					arr[4] = parser.getAttributeValue("", "ledger");
					arr[5] = parser.getAttributeValue("", "tt_actual");
				} 
				break;
			}
			type = parser.next();
		}
		return arr;
	}

}
