/*
 * Parses a fixed-deposit detail XML response. All values are attributes of the response tag and
 * are copied into the returned array; no list is built. One forward pass with a pull parser reads
 * them, and other tags are skipped. Nothing is kept in static state, so repeated calls do not
 * affect one another.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 定期存款详情的解析类
 * 
 */
public final class FixedDepositDetailParser2 {

	/**
	 * 解析XMl
	 * 
	 * @param xmlStr
	 *            XML文本字符
	 * @return 所有XML标签的值 String[] code[0] respCode code[1] respDesc
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static String[] parse(String xmlStr) throws IOException,
			XmlPullParserException {
		// A new parser is made on each call, so concurrent calls share no parser state.
		XmlPullParser xmlParser = Xml.newPullParser();
		xmlParser
				.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
		int evtType = xmlParser.getEventType();
		// Twenty slots are allocated. Slots 0 to 3 and 5 to 15 are written; slot 4 and slots 16 to
		// 19 are always null.
		String[] code = new String[20];
		while (evtType != XmlPullParser.END_DOCUMENT) {
			switch (evtType) {
			case XmlPullParser.START_TAG:
				String tag = xmlParser.getName();
				// If the document holds more than one response tag, the later one's attributes
				// overwrite the earlier values.
				if ("response".equals(tag)) {
					code[0] = xmlParser.getAttributeValue("",
							"respCode");
					code[1] = xmlParser.getAttributeValue("",
							"respDesc");
					code[2] = xmlParser.getAttributeValue("", "accNo");
					code[3] = xmlParser.getAttributeValue("", "fxdUnit");
					// Indexing skips 4 here: balance goes to code[5] right after fxdUnit at
					// code[3].
					code[5] = xmlParser.getAttributeValue("", "balance");
					code[6] = xmlParser.getAttributeValue("", "tradeDate");
					code[7] = xmlParser.getAttributeValue("", "startDate");
					code[8] = xmlParser.getAttributeValue("", "endDate");
					code[9] = xmlParser.getAttributeValue("", "yearRate");
					code[10] = xmlParser.getAttributeValue("", "balFlag");
					code[11] = xmlParser.getAttributeValue("", "cardNo");
					code[12] = xmlParser.getAttributeValue("", "fxdPer");
					code[13] = xmlParser.getAttributeValue("", "curType");
					code[14] = xmlParser.getAttributeValue("", "subProNo");
					// Any attribute absent from the response leaves its slot null rather than
					// empty.
					code[15] = xmlParser.getAttributeValue("", "depositNo");
				}

				break;
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			evtType = xmlParser.next();
		}
		return code;
	}

}
