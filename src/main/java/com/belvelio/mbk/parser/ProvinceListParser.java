/*
 * Parses a province list response. The response element supplies respCode, respDesc, lastPayAcc
 * and lastBusiness in slots 0 to 3, and each paramItem element becomes a TokenRecord holding
 * province_id and province_name in the static provinces list. Slots 4 to 8 stay null.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TokenRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 省份列表解析器
 * 
 */
public final class ProvinceListParser {

	public static ArrayList<TokenRecord> provinces = null;

	public static TokenRecord currentProvince;

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		String[] res = new String[9];
		// Recreated on every call before scanning, so items from an earlier response are dropped,
		// and a failed parse leaves only the items read before the error.
		provinces = new ArrayList();
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
					res[2] = parser.getAttributeValue("", "lastPayAcc");
					res[3] = parser.getAttributeValue("", "lastBusiness");
				} else if ("paramItem".equals(parser.getName())) {
					currentProvince = new TokenRecord();
					currentProvince.setText1(parser.getAttributeValue("",
							"province_id"));
					currentProvince.setText2(parser.getAttributeValue(
							"", "province_name"));
					provinces.add(currentProvince);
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
