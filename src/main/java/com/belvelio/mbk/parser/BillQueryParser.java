/*
 * Parses a bill-query XML reply. The response element gives respCode, respDesc, NUM_OF_RET and
 * COUNT_OF_BILL in slots 0 to 3 of the returned array, and each paramItem element becomes a
 * TextBeanF added to the static items list. Callers read the list from BillQueryParser.items after
 * parse returns; each call starts it over empty.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanF;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class BillQueryParser {
	/**
	 * Filled in document order by the latest parse; read it only after parse has returned.
	 */
	public static ArrayList<TextBeanF> items;
	public static TextBeanF currentItem;
	
	public static String[] parse(String xml) 
			throws IOException, XmlPullParserException {
		
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		int event;
		String tagName;
		// Nine slots, of which only 0 to 3 are written; the rest stay null.
		String[] items = new String[9];
		
		// Reset before reading so a short reply does not keep entries from an earlier, longer one.
		BillQueryParser.items = new ArrayList();
		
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
						// One bean per paramItem; attributes missing from the element leave their
						// text null.
						currentItem = new TextBeanF();
						currentItem.setText1(parser.getAttributeValue("", "BILL_KEY"));
						currentItem.setText2(parser.getAttributeValue("", "CUSTOMER_NAME"));
						currentItem.setText3(parser.getAttributeValue("", "BALANCE"));
						currentItem.setText4(parser.getAttributeValue("", "PAY_AMOUNT"));
						currentItem.setText5(parser.getAttributeValue("", "FILED2"));
						currentItem.setText6(parser.getAttributeValue("", "BEGIN_DATE"));
						currentItem.setText7(parser.getAttributeValue("", "END_DATE"));
						currentItem.setText8(parser.getAttributeValue("", "FILED1"));
						currentItem.setText9(parser.getAttributeValue("", "CONTRACTNO"));
						currentItem.setText10(parser.getAttributeValue("", "FILED3"));
						currentItem.setText10(parser.getAttributeValue("", "FILED4"));
						currentItem.setText10(parser.getAttributeValue("", "FILED5"));
						BillQueryParser.items.add(currentItem);
					}
					break;
			}
		}
		
		return items;
	}
}
