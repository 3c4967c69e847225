/*
 * Parses a payment-flow response into the static records list, one TextBeanG per paramItem, and
 * returns the response code, description and total count. The list is replaced on every call, so a
 * caller must read it after the matching parse. A START_TAG event carries on into the END_TAG
 * case, whose break ends the switch.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanG;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PaymentRecordStore {

	public static ArrayList<TextBeanG> records;
	public static TextBeanG currentItem;
	/**
	 * result[0] to result[2] come from the response element, with totalCount kept as the raw
	 * string, and the rest stay null. records is rebuilt per call with one TextBeanG per
	 * paramItem.
	 */
	public static String[] parse(String xml) throws IOException, XmlPullParserException {
		
		String[] result = new String[9];

		XmlPullParser parser = Xml.newPullParser();

		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		
		records = new ArrayList<TextBeanG>();
		
		int eventype = parser.getEventType();
		
		while (eventype != XmlPullParser.END_DOCUMENT) {

			switch (eventype) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");
					result[1] = parser.getAttributeValue("", "respDesc");
					// totalCount is the server's count as text. It may differ from records.size(),
					// which counts only the paramItems in this response.
					result[2] = parser.getAttributeValue("", "totalCount");
				}else if ("paramItem".equals(parser.getName())) {
					currentItem = new TextBeanG();
					// Numbering starts at text3: text1, text2 and text9 are not set here, and
					// marking goes to text10, tranTime to text11.
					currentItem.setText3(parser.getAttributeValue("", "tranAmt"));
					currentItem.setText4(parser.getAttributeValue("", "flowNo"));
					currentItem.setText5(parser.getAttributeValue("", "payCardNo"));
					currentItem.setText6(parser.getAttributeValue("", "payAccNo"));					
					currentItem.setText7((parser.getAttributeValue("", "status")));
					currentItem.setText8(parser.getAttributeValue("", "cbiName"));
					currentItem.setText10(parser.getAttributeValue("", "marking"));					
					currentItem.setText11(parser.getAttributeValue("", "tranTime"));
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
