/*
 * Parses a fixed deposit list response. Header attributes of the response element fill slots 0 to
 * 13 of a fifteen-slot array, and each paramItem element becomes an AddressRecord with sixteen
 * text fields, appended to the static deposits list. Callers read the array for respCode, respDesc
 * and the header, then read deposits. Every call replaces the list, so only the latest response's
 * items remain.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.AddressRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 定期存款列表解析器
 * 
 */
public final class DepositListParser {

	public static ArrayList<AddressRecord> deposits = null;

	/**
	 * Last record built; it is not cleared when a response has no paramItem.
	 */
	public static AddressRecord currentDeposit;

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		// Slot 14 is never assigned and stays null.
		String[] res = new String[15];
		deposits = new ArrayList();
		int eventType = parser.getEventType();

		// Each pass handles one parser event, and only start tags matter; next() throws
		// XmlPullParserException on malformed input.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
					res[2] = parser.getAttributeValue("", "depositNo");
					res[3] = parser.getAttributeValue("", "accNo");
					res[4] = parser.getAttributeValue("", "unit");
					res[5] = parser.getAttributeValue("", "flag");
					res[6] = parser.getAttributeValue("", "interest");
					res[7] = parser.getAttributeValue("", "storeEndTime");
					res[8] = parser.getAttributeValue("", "storeBeginTime");
					res[9] = parser.getAttributeValue("", "storeMoney");
					res[10] = parser.getAttributeValue("", "curType");
					res[11] = parser.getAttributeValue("", "storeTime");
					// Reads depositNo again, so slots 2 and 12 carry the same value.
					res[12] = parser.getAttributeValue("", "depositNo");
					res[13] = parser.getAttributeValue("", "alias");
				} else if ("paramItem".equals(parser.getName())) {
					// Each item's fields map in order, from createDate in Text1 through stateAlias
					// in Text16. An attribute that an element lacks leaves that field null.
					currentDeposit = new AddressRecord();
					currentDeposit.setText1(parser.getAttributeValue("",
							"createDate"));
					currentDeposit.setText2(parser.getAttributeValue("",
							"createType"));
					currentDeposit.setText3(parser.getAttributeValue("",
							"curType"));
					currentDeposit.setText4(parser.getAttributeValue("",
							"depositNo"));
					currentDeposit.setText5(parser.getAttributeValue("", "flag"));
					currentDeposit.setText6(parser.getAttributeValue("",
							"interest"));
					currentDeposit.setText7(parser.getAttributeValue("", "state"));
					currentDeposit.setText8(parser.getAttributeValue(
							"", "storeBeginTime"));
					currentDeposit.setText9(parser.getAttributeValue("",
							"storeEndTime"));
					currentDeposit.setText10(parser.getAttributeValue("",
							"storeMoney"));
					currentDeposit.setText11(parser.getAttributeValue("",
							"storeTime"));
					currentDeposit.setText12(parser.getAttributeValue("",
							"storeType"));
					currentDeposit.setText13(parser.getAttributeValue("", "unit"));
					currentDeposit.setText14(parser.getAttributeValue("", "alias"));
					currentDeposit.setText15(parser.getAttributeValue("", "storeNo"));
					currentDeposit.setText16(parser.getAttributeValue("", "stateAlias"));
					// Items are appended in the order their start tags appear, whatever their
					// nesting.
					deposits.add(currentDeposit);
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
