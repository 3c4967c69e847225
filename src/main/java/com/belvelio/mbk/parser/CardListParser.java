/*
 * Parses a card-list XML response. The response tag carries status, account summary and two groups
 * of limit and balance figures, all copied into an 18-slot array. Each paramItem becomes a
 * CardItem in the static cards list, which is replaced with a new empty list on every call.
 * Callers read the array for the summary and the list for the cards.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.CardItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CardListParser {
	public static CardItem card;
	/**
	 * Null until the first parse; afterwards it holds only the cards from the most recent
	 * response.
	 */
	public static ArrayList<CardItem> cards = null;

	/**
	 * 解析XMl
	 * @param xmlStr XML文本字符 
	 * @return 所有XML标签的值 String[]
	 * 		code[0] respCode
	 * 		code[1] respDesc
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static String[] parse(String xmlStr) throws IOException,
			XmlPullParserException {
		// 创建XML解析器
		XmlPullParser xmlParser = Xml.newPullParser();
		// 设置数据和编码方式
		xmlParser
				.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
		// 获取各种标记的枚举值
		int evtType = xmlParser.getEventType();
		// 声明一个集合存放卡片数据
		cards = new ArrayList();
		// 返回的18个数据
		String[] code = new String[18];
		// 逐节点遍历
		while (evtType != XmlPullParser.END_DOCUMENT) {
			switch (evtType) {
			// 开始节点
			case XmlPullParser.START_TAG:
				String tag = xmlParser.getName();
				if ("response".equals(tag)) {
					// 该节点下的数据额外处理
					code[0] = xmlParser.getAttributeValue("",
							"respCode");
					code[1] = xmlParser.getAttributeValue("",
							"respDesc");
					// Slots 2 to 5 hold the account summary.
					code[2]=xmlParser.getAttributeValue("", "accountName");
					code[3]=xmlParser.getAttributeValue("", "accountDate");
					// The attribute is read as tatlePoints, exactly as spelled here. A response
					// that names it differently leaves code[4] null.
					code[4]=xmlParser.getAttributeValue("", "tatlePoints");
					code[5]=xmlParser.getAttributeValue("", "repaymentDate");
					code[6]=xmlParser.getAttributeValue("", "rmbCanUsedLimit");
					code[7]=xmlParser.getAttributeValue("", "rmbBorrowLimit");
					code[8]=xmlParser.getAttributeValue("", "rmbBorrowUsedLimit");
					code[9]=xmlParser.getAttributeValue("", "rmbBalance");
					// The rmb group is not contiguous: slots 6 to 9, then 14, then 17.
					code[14]=xmlParser.getAttributeValue("", "rmbcredlim");
					
					// The my group uses slots 10 to 13, then 15 and 16. So each currency's credit
					// limit and balance flag sit after both groups' first four values.
					code[10]=xmlParser.getAttributeValue("", "myCanUsedLimit");
					code[11]=xmlParser.getAttributeValue("", "myCanBorrowLimit");
					code[12]=xmlParser.getAttributeValue("", "myBorrowUsedLimit");
					code[13]=xmlParser.getAttributeValue("", "myBalance");
					code[15]=xmlParser.getAttributeValue("", "mycredlim");
					code[16]=xmlParser.getAttributeValue("", "myBalanceflgx");
					code[17]=xmlParser.getAttributeValue("", "rmbBalanceflg");

				} else if ("paramItem".equals(tag)) {
					card = new CardItem();
					// cardMumber is the attribute name matched here; any other spelling in the
					// response leaves text1 null.
					card.setText1(xmlParser.getAttributeValue("",
							"cardMumber"));
					card.setText2(xmlParser.getAttributeValue("",
							"cardSort"));
					card.setText3(xmlParser.getAttributeValue("",
							"isMain"));
					cards.add(card);
				} 
				break;
			// 结束节点
			case XmlPullParser.END_TAG:
				break;
			// Text events are passed over like any other non-start event; only attributes are
			// read.
			case XmlPullParser.TEXT:
				break;
			default:
				break;
			}
			evtType = xmlParser.next();
		}
		// 返回结果集
		return code;
	}
}
