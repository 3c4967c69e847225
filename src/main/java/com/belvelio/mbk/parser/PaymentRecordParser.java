/*
 * Parses a payment-record XML reply. The response element gives respCode, respDesc, NUM_OF_RET and
 * COUNT_OF_BILL in slots 0 to 3 of the returned array, and each paramItem element becomes a
 * TextBeanG with eleven texts added to the static items list. Callers read the records from
 * PaymentRecordParser.items after parse, and each call starts that list afresh.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanG;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PaymentRecordParser {
	/**
	 * Payment records of the latest parse, in document order.
	 */
	public static ArrayList<TextBeanG> items;
	public static TextBeanG currentItem;
	
	public static String[] parse(String xml) 
			throws IOException, XmlPullParserException {
		
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		int event;
		String tagName;
		String[] items = new String[9];
		
		// New list per call, so the records always belong to the reply just parsed.
		PaymentRecordParser.items = new ArrayList();
		
		for (event = parser.getEventType(); 
				event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("response".equals(tagName)) {
						items[0] = parser.getAttributeValue("", "respCode");
						items[1] = parser.getAttributeValue("", "respDesc");
						items[2] = parser.getAttributeValue("", "NUM_OF_RET");
						items[3] = parser.getAttributeValue("", "COUNT_OF_BILL");						
					} else if ("paramItem".equals(tagName)) {
						// Text numbers don't follow attribute order: CTI_NO is text1, PAY_DATE
						// text2 and AMT text3; missing attributes stay null.
						currentItem = new TextBeanG();
						currentItem.setText3(parser.getAttributeValue("", "AMT"));
						currentItem.setText1(parser.getAttributeValue("", "CTI_NO"));
						currentItem.setText2(parser.getAttributeValue("", "PAY_DATE"));
						currentItem.setText4(parser.getAttributeValue("", "FLOW_NO"));
						currentItem.setText5(parser.getAttributeValue("", "CARD_NO"));
						currentItem.setText6(parser.getAttributeValue("", "PAY_ACC_NO"));
						currentItem.setText7(parser.getAttributeValue("", "STT"));
						currentItem.setText8(parser.getAttributeValue("", "MER_NAME"));
						currentItem.setText9(parser.getAttributeValue("", "CTI_NAME"));
						currentItem.setText10(parser.getAttributeValue("", "BAR_CODE"));
						currentItem.setText11(parser.getAttributeValue("", "ZHANG_QI"));
						PaymentRecordParser.items.add(currentItem);
					}
					break;
			}
		}
		return items;
	}
}
