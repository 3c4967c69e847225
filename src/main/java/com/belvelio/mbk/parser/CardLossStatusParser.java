/*
 * Parses a card loss status response. The response element supplies respCode and respDesc in the
 * first two slots of the returned array, and each paramItem element becomes a ProductRecord
 * appended to the static cardInfos list. Callers read cardInfos after parse returns; each call
 * starts it over as a new list.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.ProductRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 卡挂失状态列表解析器
 * 
 */
public final class CardLossStatusParser {

	public static ArrayList<ProductRecord> cardInfos = null;

	/**
	 * Holds the last record built and keeps its old value when a response has no paramItem.
	 */
	public static ProductRecord currentCardInfo;

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		// Only slots 0 and 1 are used; the other seven stay null.
		String[] res = new String[9];
		cardInfos = new ArrayList();
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
				} else if ("paramItem".equals(parser.getName())) {
					currentCardInfo = new ProductRecord();
					currentCardInfo.setText1(parser.getAttributeValue(
							"", "alias"));
					currentCardInfo.setText2(parser.getAttributeValue(
							"", "cardBookSign"));
					currentCardInfo.setText3(parser.getAttributeValue(
							"", "cardNo"));
					currentCardInfo.setText4(parser.getAttributeValue(
							"", "curType"));
					currentCardInfo.setText5(parser.getAttributeValue(
							"", "lossState"));
					// lossState and lostStatus are separate attributes and land in Text5 and Text6
					// respectively.
					currentCardInfo.setText6(parser.getAttributeValue(
							"", "lostStatus"));
					currentCardInfo.setText7(parser.getAttributeValue(
							"", "pbNo"));
					currentCardInfo.setText8(parser.getAttributeValue(
							"", "realAccNo"));
					currentCardInfo.setText9(parser.getAttributeValue(
							"", "lostStatusAlias"));
					cardInfos.add(currentCardInfo);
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
