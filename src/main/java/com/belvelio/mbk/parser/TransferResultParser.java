/*
 * Reads a transfer-result reply, copying twelve attributes of the response element into slots 0 to
 * 11 of a thirteen-slot array. Slot 12 is never written and stays null.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TransferResultParser {

	/**
	 * 解析转帐结果返回信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		String[] o = new String[13];

		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {

			switch (type) {
			// 文档开始
			case XmlPullParser.START_DOCUMENT:
				break;
			// 元素开始
			case XmlPullParser.START_TAG:
				// 响应
				if ("response".equals(parser.getName())) {
					o[0] = parser.getAttributeValue("", "respCode");// 响应代码
					o[1] = parser.getAttributeValue("", "respDesc");// 响应信息
					// The transfer type goes to slot 3 and the serial number to slot 2. The order
					// of the assignments has no effect; only the indexes matter to callers.
					o[3] = parser.getAttributeValue("", "transferType");// 转出类型
					o[2] = parser.getAttributeValue("", "sdNo"); // 流水号
					o[4] = parser.getAttributeValue("", "accountNo");// 转出账号\卡号
					o[5] = parser.getAttributeValue("", "cardNo");// 卡号
					o[6] = parser.getAttributeValue("", "subCryType");// 币种
					o[7] = parser.getAttributeValue("", "outMoney");// 转出金额
					// fellingMoney is stored in slot 8 as read, with no conversion, like every
					// other amount here.
					o[8] = parser.getAttributeValue("", "fellingMoney");
					o[9] = parser.getAttributeValue("", "payeeAccountNo");// 转入账户
					o[10] = parser.getAttributeValue("", "payeeAccountName");// 转入账户名
					o[11] = parser.getAttributeValue("", "networkName");// 网络名称
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			// 下一个元素
			type = parser.next();
		}
		return o;
	}

}
