/*
 * Parses a credit-card statement response into the static records list, one TextBeanAb per
 * paramItem, in document order. The list is replaced on each call. A START_TAG event carries on
 * into the END_TAG case, whose break ends the switch, so other events are skipped.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanAb;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RecordStore {
	/**
	 * Holds the item built last, which is the final entry of records once parse returns.
	 */
	public static TextBeanAb currentItem;
	
	public static ArrayList<TextBeanAb> records = null;
	/**
	 * Reads respCode and respDesc into result[0] and result[1], and the other seven entries stay
	 * null. Each paramItem becomes one TextBeanAb with seventeen attributes set into text1 to
	 * text17.
	 */
	public static String[] parse(String xml) throws IOException,
			XmlPullParserException {

		XmlPullParser parser = Xml.newPullParser();

		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		
		String[] result = new String[9];
		records = new ArrayList<TextBeanAb>();
		int eventype = parser.getEventType();
		
		while (eventype != XmlPullParser.END_DOCUMENT) {

			switch (eventype) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");
					result[1] = parser.getAttributeValue("", "respDesc");
				}else if ("paramItem".equals(parser.getName())) {
					currentItem = new TextBeanAb();
					// Attributes map one-to-one in this order. The first seven are billYM,
					// billDate, rmbBalance, myBalance, rmbStmtFlag, myStmtFlag and cardNo, and the
					// rest follow through addAmt in text17. Each value is kept as the raw string,
					// so an absent attribute leaves null.
					currentItem.setText1(parser.getAttributeValue("", "billYM"));
					currentItem.setText2(parser.getAttributeValue("", "billDate"));
					currentItem.setText3(parser.getAttributeValue("", "rmbBalance"));					
					currentItem.setText4(parser.getAttributeValue("", "myBalance"));
					currentItem.setText5(parser.getAttributeValue("", "rmbStmtFlag"));
					currentItem.setText6(parser.getAttributeValue("", "myStmtFlag"));
					currentItem.setText7(parser.getAttributeValue("", "cardNo"));
					currentItem.setText8(parser.getAttributeValue("", "openAmt"));
					currentItem.setText9(parser.getAttributeValue("", "openFlag"));
					currentItem.setText10(parser.getAttributeValue("", "creditInst"));
					currentItem.setText11(parser.getAttributeValue("", "amount"));
					currentItem.setText12(parser.getAttributeValue("", "minPay"));					
					currentItem.setText13(parser.getAttributeValue("", "dueDate"));
					currentItem.setText14(parser.getAttributeValue("", "adjustMent"));
					currentItem.setText15(parser.getAttributeValue("", "adjFlag"));
					currentItem.setText16(parser.getAttributeValue("", "payed"));					
					currentItem.setText17(parser.getAttributeValue("", "addAmt"));					
					records.add(currentItem);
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
