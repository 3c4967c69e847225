/*
 * Parses a charge-mark XML reply. The response element's six header attributes go into slots 0 to
 * 5 of the returned array, and each paramItem element becomes an ItemRecord added to the static
 * items list, which each call replaces. Unlike ChargeItemParser, the sixth text comes from MARKING
 * and no seventh text is set.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.ItemRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ChargeMarkParser {
	/**
	 * Records of the latest parse, in document order; callers read them after parse returns.
	 */
	public static ArrayList<ItemRecord> items;
	public static ItemRecord currentItem;
	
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
		 * 2:	projectId
		 * 3:	provinceId
		 * 4:	channelNo
		 * 5:	cityId
		 */
		String[] items = new String[9];
		
		// Replaced on each call, so the list reflects only the reply just parsed.
		ChargeMarkParser.items = new ArrayList();
		
		for (event = parser.getEventType(); 
				event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			switch (event) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("response".equals(tagName)) {
						items[0] = parser.getAttributeValue("", "respCode");
						items[1] = parser.getAttributeValue("", "respDesc");
						items[2] = parser.getAttributeValue("", "projectId");
						items[3] = parser.getAttributeValue("", "provinceId");
						items[4] = parser.getAttributeValue("", "channelNo");
						items[5] = parser.getAttributeValue("", "cityId");
					} else if ("paramItem".equals(tagName)) {
						// Six texts are set, so text7 keeps whatever ItemRecord gives it by
						// default.
						currentItem = new ItemRecord();
						currentItem.setText1(parser.getAttributeValue("", "amt_id"));
						currentItem.setText2(parser.getAttributeValue("", "amt_name"));
						currentItem.setText3(parser.getAttributeValue("", "CHARGE_TYPE"));
						currentItem.setText4(parser.getAttributeValue("", "ITEM_ID"));
						currentItem.setText5(parser.getAttributeValue("", "MARK_TYPE"));
						currentItem.setText6(parser.getAttributeValue("", "MARKING"));
						ChargeMarkParser.items.add(currentItem);
					}
					break;
			}
		}
		
		return items;
	}
}
