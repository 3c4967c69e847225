/*
 * Parses a message-list reply in one forward pass. The response element gives code and description
 * in slots 0 and 1. Each paramItem adds a ReceiptRecord carrying message type and title to the
 * static items list. A lastMessage element fills slots 2 and 3.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.belvelio.mbk.model.ReceiptRecord;

public final class MessageListParser {

	/**
	 * Rebuilt at the start of each parse call, so it reflects only the most recent reply.
	 */
	public static ArrayList<ReceiptRecord> items;

	public static ReceiptRecord item;

	/**
	 * 解析消息列表返回信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		String[] result = new String[9];
		items = new ArrayList();
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");// 响应代码
					result[1] = parser.getAttributeValue("", "respDesc");// 响应信息
				} else if ("paramItem".equals(parser.getName())) {

					item = new ReceiptRecord();
					item.setText1(parser.getAttributeValue("", "INFO_TYPE"));// 消息类型
					item.setText2(parser.getAttributeValue("", "TITLE"));// 消息标题
					items.add(item);
				} else if ("lastMessage".equals(parser.getName())) {
					result[2] = parser.getAttributeValue("", "lastMessagetitle");// 最后消息标题
					result[3] = parser.getAttributeValue("", "lastContent");// 最后消息内容

				}
				break;
			case XmlPullParser.END_TAG:
				break;

			}

			type = parser.next();
		}
		return result;
	}
}
