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

	public static ArrayList wealthProducts = null;

	public static OrderRecord currentWealthProduct;

	/**
	 * Only respCode and respDesc are read from "response"; products come from "paramItem" tags
	 * into wealthProducts, which is replaced on every call.
	 */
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
					// Attribute names must match the server exactly, including "canUsedBalcnce"
					// and the upper-case "FXD_PER"; a different spelling leaves that field null.
					currentWealthProduct = new OrderRecord();
					currentWealthProduct.setSubCryType(parser.getAttributeValue("", "subCryType"));
					currentWealthProduct.setMoney(parser.getAttributeValue("", "money"));
					currentWealthProduct.setStoreId(parser.getAttributeValue("", "storeId"));
					currentWealthProduct.setCanUsedBalance(parser.getAttributeValue("", "canUsedBalcnce"));
					currentWealthProduct.setAlias(parser.getAttributeValue("", "alias"));
					currentWealthProduct.setStoreType(parser.getAttributeValue("", "storeType"));
					currentWealthProduct.setCryFlag(parser.getAttributeValue("", "cryFlag"));
					currentWealthProduct.setYearRate(parser.getAttributeValue("", "yearRate"));
					currentWealthProduct.setFxdPer(parser.getAttributeValue("", "FXD_PER"));
					currentWealthProduct.setNoticeType(parser.getAttributeValue("", "noticeType"));
					currentWealthProduct.setStartDate(parser.getAttributeValue("", "startDate"));
					currentWealthProduct.setEndDate(parser.getAttributeValue("", "endDate"));
					currentWealthProduct.setStoreNo(parser.getAttributeValue("", "storeNo"));
					// Products are kept in document order, without removing duplicates.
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
