/*
 * Reads a payment reply, taking seven attributes of the response element into a nine-slot array:
 * code, description, mobile number, amount, status, pay amount and debit account.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PaymentStatusParser {

	/**
	 * 缴费返回信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		// Slots 0 to 6 are written; 7 to 8 stay null.
		String[] result = new String[9];
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// XML attribute names are case-sensitive, so these upper-case names must match the
				// reply exactly. A mismatch leaves null in that slot.
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");// 响应代码
					result[1] = parser.getAttributeValue("", "respDesc");// 响应信息
					result[2] = parser.getAttributeValue("", "MOBILE_NO");

					result[3] = parser.getAttributeValue("", "AMOUNT");
					// Slot 4 holds the STATUS value; the pay amount and debit account
					// go to slots 5 and 6.
					result[5] = parser.getAttributeValue("", "PAYAMOUNT");
					result[6] = parser.getAttributeValue("", "ACCT_DEBIT_NO");
					// This line is assigned last, but the slot index is fixed, so moving it does
					// not change the result.
					result[4] = parser.getAttributeValue("", "STATUS");

				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			type = parser.next();
		}
		return result;
	}
}
