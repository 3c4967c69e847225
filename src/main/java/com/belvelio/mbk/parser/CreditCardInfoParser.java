/*
 * Parses a credit card response. Eleven response attributes, from respCode to allPoints, fill
 * slots 0 to 10 of a twelve-slot array, and each paramItem element becomes a CardItem in the
 * static creditCards list. Slot 11 is never written. Callers read creditCards after parse; each
 * call swaps in a new list first.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.CardItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 信用卡信息解析器
 * 
 */
public final class CreditCardInfoParser {

	/**
	 * 卡号ArrayList
	 */
	public static ArrayList<CardItem> creditCards = null;

	/**
	 * Last CardItem built. It stays set from an earlier call when the current response has none.
	 */
	public static CardItem currentCreditCard;

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		// Assigned before the loop, so if parsing throws midway the list keeps the items already
		// read.
		creditCards = new ArrayList();
		String[] res = new String[12];
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
					res[2] = parser.getAttributeValue("", "accountName");
					res[3] = parser.getAttributeValue("", "accountDate");
					res[4] = parser.getAttributeValue("", "repaymentDate");
					res[5] = parser.getAttributeValue("", "creditLimit");
					res[6] = parser.getAttributeValue("", "canUsedLimit");
					res[7] = parser.getAttributeValue("", "canBorrowLimit");
					res[8] = parser
							.getAttributeValue("", "canBorrowUsedLimit");
					res[9] = parser.getAttributeValue("", "balance");
					res[10] = parser.getAttributeValue("", "allPoints");
				} else if ("paramItem".equals(parser.getName())) {
					currentCreditCard = new CardItem();
					// The attribute is read under the exact name cardMumber; an element without it
					// leaves Text1 null.
					currentCreditCard.setText1(parser.getAttributeValue("",
							"cardMumber"));
					currentCreditCard.setText2(parser.getAttributeValue("",
							"cardSort"));
					currentCreditCard.setText3(parser.getAttributeValue("",
							"isMain"));
					creditCards.add(currentCreditCard);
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
