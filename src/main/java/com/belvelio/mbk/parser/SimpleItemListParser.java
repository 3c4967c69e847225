/*
 * Parses a list response into a three-slot array holding respCode and respDesc, leaving slot 2
 * null. The id and name of each paramItem element become a PairRecord in the static items list.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.PairRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 简式列表解析器
 * 
 */
public final class SimpleItemListParser {

	public static ArrayList<PairRecord> items = null;

	public static PairRecord currentItem;

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		// The list is replaced before the parser is even created, so a call that throws on bad
		// input still leaves items empty or partly filled.
		items = new ArrayList();
		// 获取XmlPullParser，其为XML文件解析器的形式
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"UTF-8");
		String[] res = new String[3];
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
				} else if ("paramItem".equals(parser.getName())) {
					// 初始化currentItem，并获取当前节点的id和name属性值
					currentItem = new PairRecord();
					currentItem.setText1(parser.getAttributeValue("", "id"));
					currentItem.setText2(parser.getAttributeValue("", "name"));
					// Items are added in document order.
					items.add(currentItem);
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
