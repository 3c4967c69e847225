/*
 * Parses an account-balance list XML reply in one forward pass over pull-parser events. The
 * response element supplies the reply code and description, returned in slots 0 and 1 of a
 * nine-slot array. Each paramItem element becomes one InvoiceRecord appended to the static items
 * list. Callers must read items after parse returns, because the next call replaces the list.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.belvelio.mbk.model.InvoiceRecord;

/**
 * 账户余额列表返回信息
 * 
 */
public final class AccountBalanceListParser {

	/**
	 * Replaced with a fresh list at the start of every parse call, so records from an earlier
	 * reply are not kept.
	 */
	public static ArrayList<InvoiceRecord> items;

	public static InvoiceRecord item;

	/**
	 * 解析账户余额列表返回信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		String[] o = new String[9];
		items = new ArrayList();
		int type = parser.getEventType();

		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:

				if ("response".equals(parser.getName())) {
					o[0] = parser.getAttributeValue("", "respCode");// 响应代码
					o[1] = parser.getAttributeValue("", "respDesc");// 响应信息
				} else if ("paramItem".equals(parser.getName())) {
					// A new record is built for each paramItem, so the static item field ends up
					// pointing at the last one appended.
					item = new InvoiceRecord();
					item.setText1(parser.getAttributeValue("", "accountAlias"));// 账户别名

					item.setText2(parser.getAttributeValue("", "alias"));// 账号
					item.setText3(parser.getAttributeValue("", "canUsedBalcnce"));// 可用余额
					item.setText4(parser.getAttributeValue("", "subCryType"));// 币种
					item.setText5(parser.getAttributeValue("", "xcBalance"));// 现钞余额
					item.setText6(parser.getAttributeValue("", "xhBalance"));// 现汇余额
					item.setText7(parser.getAttributeValue("", "zmBalance"));// 账面余额

					items.add(item);
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			type = parser.next();
		}
		return o;
	}

}
