/*
 * Parses a bill-detail XML reply in one pass. The response element's header attributes fill the
 * returned array, and each paramItem element becomes a TextBeanE appended to the static items
 * list. Since parse returns only the header array, callers read the bill list from
 * BillDetailParser.items after the call, and every call replaces that list.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanE;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class BillDetailParser {
	/**
	 * One bean per paramItem of the latest parse, in document order; null until parse first runs.
	 */
	public static ArrayList<TextBeanE> items;
	/**
	 * Left pointing at the last bean built; a reply with no paramItem keeps whatever an earlier
	 * call set.
	 */
	public static TextBeanE currentItem;
	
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
		 * 2:	NUM_OF_RET
		 * 3:	COUNT_OF_BILL
		 */
		String[] items = new String[9];
		
		// A new list is made before the loop so beans from a previous reply never mix with this
		// one.
		BillDetailParser.items = new ArrayList();
		
		for (event = parser.getEventType(); 
				event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("response".equals(tagName)) {
						// If more than one response element appears, the last one's values
						// overwrite these slots.
						items[0] = parser.getAttributeValue("", "respCode");
						items[1] = parser.getAttributeValue("", "respDesc");
						items[2] = parser.getAttributeValue("", "NUM_OF_RET");
						items[3] = parser.getAttributeValue("", "COUNT_OF_BILL");
					} else if ("paramItem".equals(tagName)) {
						// Absent attributes come back null from getAttributeValue and are stored
						// as null. Setter numbers don't follow attribute order: iBILL_TIMES goes
						// to text1 and AMT to text2.
						currentItem = new TextBeanE();
						currentItem.setText2(parser.getAttributeValue("", "AMT"));
						currentItem.setText4(parser.getAttributeValue("", "BARCODE"));
						currentItem.setText3(parser.getAttributeValue("", "BILL_DATE_RSP"));
						currentItem.setText5(parser.getAttributeValue("", "BILL_STATU"));
						currentItem.setText1(parser.getAttributeValue("", "iBILL_TIMES"));
						currentItem.setText6(parser.getAttributeValue("", "CONTRACT_NO"));
						BillDetailParser.items.add(currentItem);
					}
					break;
			}
		}
		
		return items;
	}
}
