/*
 * Parses a transaction-list response into the static bills list, one TextBeanAa per paramItem,
 * rebuilt on every call. The response element's cardNo is returned in result[2] next to respCode
 * and respDesc. A START_TAG event carries on into the END_TAG case, whose break ends the switch.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanAa;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class BillRepository {
	
	public static TextBeanAa currentItem;
	public static ArrayList<TextBeanAa> bills = null;
	
	public static String[] parse(String xml) throws IOException,
			XmlPullParserException {

		XmlPullParser parser = Xml.newPullParser();

		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		
		bills = new ArrayList<TextBeanAa>();
		String[] result = new String[9];
		
		int eventype = parser.getEventType();
		
		while (eventype != XmlPullParser.END_DOCUMENT) {

			switch (eventype) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");
					result[1] = parser.getAttributeValue("", "respDesc");
					// cardNo is read both here and from each paramItem (text6), so a card number
					// is available per item as well as for the whole response.
					result[2] = parser.getAttributeValue("", "cardNo");
				}else if ("paramItem".equals(parser.getName())) {
					currentItem = new TextBeanAa();
					// tradeDate goes to text1, subCryType to text2, tradeDesc to text3, tradeMount
					// to text4 and amtFlag to text5.
					currentItem.setText1(parser.getAttributeValue("", "tradeDate"));
					currentItem.setText3(parser.getAttributeValue("", "tradeDesc"));
					currentItem.setText4(parser.getAttributeValue("", "tradeMount"));					
					currentItem.setText2(parser.getAttributeValue("", "subCryType"));
					currentItem.setText5(parser.getAttributeValue("", "amtFlag"));
					currentItem.setText6(parser.getAttributeValue("", "cardNo"));
					bills.add(currentItem);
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
