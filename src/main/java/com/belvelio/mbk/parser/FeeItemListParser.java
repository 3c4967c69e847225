/*
 * Parses a fee-item XML reply in which all data sits on the response element. Its fourteen
 * attributes fill the returned array in the order given in the comment below, and the same values,
 * plus four cbiFiled attributes, are copied into a TextBeanD appended to the static items list. So
 * the list gets one bean per response element, not per paramItem, and is rebuilt on each call.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FeeItemListParser {
	
	/**
	 * Beans from the latest parse; usually one, but each response element in the reply adds
	 * another.
	 */
	public static ArrayList<TextBeanD> items;
	public static ArrayList extras;
	/**
	 * Bean built for the last response element seen; not reset between calls.
	 */
	public static TextBeanD currentItem;
	
	public static String[] parse(String xml) 
			throws IOException, XmlPullParserException {
		
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		int event;
		String tagName;
		
		/*
		 * items[]:
		 * 0:	respCode
		 * 1:	respDesc
		 * 2:	intro1
		 * 3:	feeType
		 * 4:	rcvAccNO
		 * 5:	isPassword
		 * 6:	intro
		 * 7:	flagType
		 * 8:	merCode
		 * 9:	isImprest
		 * 10:	merName
		 * 11:	flagName
		 * 12:	byDate
		 * 13:	limitAmt
		 * 
		 */
		String[] items = new String[14];
		
		extras = new ArrayList();
		// Replaced before the loop so beans from an earlier reply are dropped.
		FeeItemListParser.items = new ArrayList();
		
		for (event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					// Fourteen slots, sized to match indices 0 to 13 written below; a later
					// response element overwrites these slots but still adds its own bean.
					if ("response".equals(tagName)) {
						items[0] = parser.getAttributeValue("", "respCode");
						items[1] = parser.getAttributeValue("", "respDesc");
						items[2] = parser.getAttributeValue("", "intro1");
						items[3] = parser.getAttributeValue("", "feeType");
						items[4] = parser.getAttributeValue("", "rcvAccNO");
						items[5] = parser.getAttributeValue("", "isPassword");
						items[6] = parser.getAttributeValue("", "intro");
						items[7] = parser.getAttributeValue("", "flagType");
						items[8] = parser.getAttributeValue("", "merCode");
						items[9] = parser.getAttributeValue("", "isImprest");
						items[10] = parser.getAttributeValue("", "merName");
						items[11] = parser.getAttributeValue("", "flagName");
						items[12] = parser.getAttributeValue("", "byDate");
						items[13] = parser.getAttributeValue("", "limitAmt");					
						// Bean setter numbers differ from the array indices: merName is slot 10
						// but text1, and feeType is slot 3 but text2.
						currentItem = new TextBeanD();
						currentItem.setText7(parser.getAttributeValue("", "intro1"));
						currentItem.setText2(parser.getAttributeValue("", "feeType"));
						currentItem.setText8(parser.getAttributeValue("", "rcvAccNO"));
						currentItem.setText5(parser.getAttributeValue("", "isPassword"));
						currentItem.setText6(parser.getAttributeValue("", "intro"));
						currentItem.setText3(parser.getAttributeValue("", "flagType"));
						currentItem.setText9(parser.getAttributeValue("", "merCode"));
						currentItem.setText11(parser.getAttributeValue("", "isImprest"));
						currentItem.setText1(parser.getAttributeValue("", "merName"));
						currentItem.setText4(parser.getAttributeValue("", "flagName"));
						currentItem.setText10(parser.getAttributeValue("", "byDate"));
						currentItem.setText12(parser.getAttributeValue("", "limitAmt"));
						// The cbiFiled attributes reach only the bean; the returned array has no
						// slot for them.
						currentItem.setText13(parser.getAttributeValue("", "cbiFiled1"));
						currentItem.setText14(parser.getAttributeValue("", "cbiFiled2"));
						currentItem.setText15(parser.getAttributeValue("", "cbiFiled3"));
						currentItem.setText16(parser.getAttributeValue("", "cbiFiled4"));
						
						FeeItemListParser.items.add(currentItem);
					} 
					
					break;
			}
		}
		
		return items;
	}
}
