/*
 * Parses a wealth product list response. respCode and respDesc go into slots 0 and 1 of a
 * nine-slot array, and each paramItem element becomes an OrderRecord with thirteen text fields,
 * appended to the static wealthProducts list. Callers read the list after parse returns; each call
 * starts it afresh.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.OrderRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 理财产品信息解析器
 * 
 */
public final class WealthProductListParser {

	public static ArrayList<OrderRecord> wealthProducts = null;

	/**
	 * Last product built; it keeps its old value when a response has no paramItem.
	 */
	public static OrderRecord currentWealthProduct;

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		String[] res = new String[9];
		wealthProducts = new ArrayList();
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
				} else if ("paramItem".equals(parser.getName())) {
					currentWealthProduct = new OrderRecord();
					// Text1 to Text13 are filled in order, from subCryType to storeNo. Attribute
					// names are matched exactly as written, including canUsedBalcnce and the
					// upper-case FXD_PER.
					currentWealthProduct.setText1(parser.getAttributeValue("", "subCryType"));
					currentWealthProduct.setText2(parser.getAttributeValue("", "money"));
					currentWealthProduct.setText3(parser.getAttributeValue("", "storeId"));
					currentWealthProduct.setText4(parser.getAttributeValue("", "canUsedBalcnce"));
					currentWealthProduct.setText5(parser.getAttributeValue("", "alias"));
					currentWealthProduct.setText6(parser.getAttributeValue("", "storeType"));
					currentWealthProduct.setText7(parser.getAttributeValue("", "cryFlag"));
					// yearRate and the other amounts stay strings; no number conversion happens in
					// this parser.
					currentWealthProduct.setText8(parser.getAttributeValue("", "yearRate"));
					currentWealthProduct.setText9(parser.getAttributeValue("", "FXD_PER"));
					currentWealthProduct.setText10(parser.getAttributeValue("", "noticeType"));
					currentWealthProduct.setText11(parser.getAttributeValue("", "startDate"));
					currentWealthProduct.setText12(parser.getAttributeValue("", "endDate"));
					currentWealthProduct.setText13(parser.getAttributeValue("", "storeNo"));
					wealthProducts.add(currentWealthProduct);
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
