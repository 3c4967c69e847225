/*
 * Parses an account-list XML reply in one forward pass over pull-parser events. Slots 0 and 1 of
 * the returned nine-slot array get the response element's code and description, and the other
 * seven stay null. Every paramItem element becomes a ShipmentRecord with nine text fields,
 * appended to the static items list, which is recreated on each call.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.belvelio.mbk.model.ShipmentRecord;

/**
 * 账户列表返回信息
 * 
 */
public final class AccountListParser2 {

	/**
	 * Read this after parse returns. A later parse call swaps in a new list, so keep a reference
	 * if the earlier records are still needed.
	 */
	public static ArrayList<ShipmentRecord> items;

	public static ShipmentRecord item;

	/**
	 * 解析账户列表返回信息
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
					// An attribute absent from the element comes back null from the parser and is
					// stored as null text.
					item = new ShipmentRecord();
					item.setText1(parser.getAttributeValue("", "accNo"));// 账号
					item.setText2(parser.getAttributeValue("", "tranDate"));// 交易日期
					item.setText3(parser.getAttributeValue("", "subCryType"));// 币种
					item.setText4(parser.getAttributeValue("", "tranAmt"));// 交易金额
					item.setText5(parser.getAttributeValue("", "actualBalAmt"));// 实际余额
					item.setText6(parser.getAttributeValue("", "tranDesc"));// 交易描述
					item.setText7(parser.getAttributeValue("", "alias"));// 别名
					item.setText8(parser.getAttributeValue("", "tfrAcctName"));// 对方账户名
					item.setText9(parser.getAttributeValue("", "loanflag"));// 贷款标志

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
