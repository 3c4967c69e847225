/*
 * Reads an XML response with a pull parser. Attributes of the response element go into the
 * returned string array, and each paramItem element becomes a TicketRecord appended to the static
 * accounts list. Callers check the array, then read accounts, which each call replaces.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TicketRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 账号列表解析器
 * 
 */
public final class AccountListParser {

	/**
	 * Reset to a new empty list on each parse call before scanning, so after a failure it holds
	 * only the items read before the error.
	 */
	public static ArrayList<TicketRecord> accounts = null;

	/**
	 * Last item built. It is not reset between calls, so when a response has no paramItem it still
	 * refers to an earlier one.
	 */
	public static TicketRecord currentAccount;

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		// Only indices 0 to 5 are filled; 6 to 8 stay null.
		String[] res = new String[9];
		accounts = new ArrayList();
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
					res[2] = parser.getAttributeValue("", "cardNumber");
					res[3] = parser.getAttributeValue("", "account");
					res[4] = parser.getAttributeValue("", "accountType");
					res[5] = parser.getAttributeValue("", "alias");
				} else if ("paramItem".equals(parser.getName())) {
					// Text1 and Text2 are left unset here.
					currentAccount = new TicketRecord();
					currentAccount.setText3(parser.getAttributeValue(
							"", "subAccountType"));
					currentAccount.setText4(parser.getAttributeValue("",
							"subProNo"));
					currentAccount.setText5(parser.getAttributeValue("",
							"subCryType"));
					currentAccount.setText6(parser.getAttributeValue("",
							"isCNY"));
					currentAccount.setText7(parser.getAttributeValue("",
							"actualBal"));
					currentAccount.setText8(parser.getAttributeValue("",
							"accType"));
					currentAccount.setText9(parser.getAttributeValue("",
							"isICCard"));
					currentAccount.setText10(parser
							.getAttributeValue("", "alias"));
					accounts.add(currentAccount);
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
