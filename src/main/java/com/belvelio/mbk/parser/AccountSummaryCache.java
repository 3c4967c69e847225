/*
 * Parses a response listing account summaries into the static accounts list and returns the
 * response code and description. Each paramItem start tag builds one AccountSummary from its
 * attributes. A START_TAG event that matches neither name carries on into the END_TAG case, whose
 * break ends the switch.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.AccountSummary;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AccountSummaryCache {
	
	/**
	 * Points at the AccountSummary built last. Once parse returns, it is also the final element of
	 * accounts.
	 */
	public static AccountSummary currentItem;
	public static ArrayList<AccountSummary> accounts = null;
	
	/**
	 * Reads only respCode and respDesc from the response element, and the other seven entries stay
	 * null. accounts is rebuilt per call with one AccountSummary per paramItem, in document order.
	 */
	public static String[] parse(String xml) throws IOException,
			XmlPullParserException {

		XmlPullParser parser = Xml.newPullParser();

		// getBytes uses the Android default charset, which is UTF-8, so it matches the encoding
		// passed to setInput.
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		
		accounts = new ArrayList<AccountSummary>();
		String[] result = new String[9];
		
		int eventype = parser.getEventType();
	
		while (eventype != XmlPullParser.END_DOCUMENT) {

			switch (eventype) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// If several response elements appear, the last one's attributes are the ones
				// returned.
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");
					result[1] = parser.getAttributeValue("", "respDesc");
				}else if ("paramItem".equals(parser.getName())) {
					currentItem = new AccountSummary();
					currentItem.setText1(parser.getAttributeValue("", "cardNumber"));
					currentItem.setText2(parser.getAttributeValue("", "accountType"));
					currentItem.setText3(parser.getAttributeValue("", "account"));					
					currentItem.setText4(parser.getAttributeValue("", "alias"));
					// The setter numbers are not in attribute order: cardName goes to text6,
					// cardType to text5, accBal to text9, ccy to text7 and ccyName to text8.
					currentItem.setText6(parser.getAttributeValue("", "cardName"));
					currentItem.setText5(parser.getAttributeValue("", "cardType"));
					currentItem.setText9(parser.getAttributeValue("", "accBal"));					
					currentItem.setText7(parser.getAttributeValue("", "ccy"));
					currentItem.setText8(parser.getAttributeValue("", "ccyName"));
					accounts.add(currentItem);
				}
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			eventype = parser.next();
		}
		return result;
	}
}
