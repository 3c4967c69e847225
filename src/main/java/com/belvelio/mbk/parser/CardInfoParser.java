/*
 * Reads a bank card query reply from an XML string, copying fourteen attributes of the response
 * element, from respCode and respDesc through mobile, email, card type, status, account and
 * credential fields, into slots 0 to 13 of a fifteen-slot array.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询银行卡解析对象
 */
public final class CardInfoParser {

	/**
	 *查询银行卡解析
	 */
	public static String[] parseCardInfo(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		// Fifteen slots hold fourteen values, so slot 14 is never written and stays null, as does
		// any slot whose attribute is absent.
		String[] arr = new String[15];
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
					arr[2] = parser.getAttributeValue("", "mobile");
					arr[3] = parser.getAttributeValue("", "email");
					arr[4] = parser.getAttributeValue("", "isRegister");
					arr[5] = parser.getAttributeValue("", "bankCardType");
					arr[6] = parser.getAttributeValue("", "status");
					
					// The array position is the only link between a value and its attribute name,
					// so reordering these lines changes what each slot means.
					arr[7] = parser.getAttributeValue("", "doType");
					arr[8] = parser.getAttributeValue("", "isChecked");
					arr[9] = parser.getAttributeValue("", "accountNo");
					arr[10] = parser.getAttributeValue("", "name");
					arr[11] = parser.getAttributeValue("", "bankCardNo");
					arr[12] = parser.getAttributeValue("", "credentialsNo");
					arr[13] = parser.getAttributeValue("", "credentialsType");
				} 
				break;
			}
			type = parser.next();
		}
		return arr;
	}

}
