/*
 * Parses a top-up card detail-list reply in one forward pass. The response element fills slots 0
 * and 1 of a nine-slot array with code and description. Every paramItem element becomes a
 * PaymentRecord with nine text fields, appended to the static items list. That list is recreated
 * on each call, so it holds only the latest reply's records.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.belvelio.mbk.model.PaymentRecord;

/**
 * 充值卡交易详情列表返回信息
 * 
 */
public final class IcCardListParser {

	/**
	 * Empty rather than null after a reply with no paramItem elements.
	 */
	public static ArrayList<PaymentRecord> items;

	public static PaymentRecord item;

	/**
	 * 解析充值卡交易详情列表返回信息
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
					// Field numbers are positional: moving an attribute to another setter moves it
					// for every reader of the record.
					item = new PaymentRecord();
					item.setText1(parser.getAttributeValue("", "icCard"));// 充值卡号
					item.setText2(parser.getAttributeValue("", "relCard"));// 关联卡号
					item.setText3(parser.getAttributeValue("", "relCardName"));// 关联卡名称
					item.setText4(parser.getAttributeValue("", "subTryType"));// 币种
					item.setText5(parser.getAttributeValue("", "tranAmt"));// 交易金额
					item.setText6(parser.getAttributeValue("", "tranDate"));// 交易日期
					item.setText7(parser.getAttributeValue("", "tranTime"));// 交易时间
					item.setText8(parser.getAttributeValue("", "subTryName"));// 币种名称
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
