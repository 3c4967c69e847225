/*
 * Parses a transfer-record XML response. The response tag supplies status and a total count in
 * code[0] to code[2]. Each paramItem becomes a TransferRecord with six text fields in the static
 * items list, recreated on every call. Callers read items after parse and before the next call.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TransferRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**转账解析类*/
public final class TransactionParser {
	
	/**
	 * Holds the last record added; each paramItem overwrites it.
	 */
	public static TransferRecord item;
	public static ArrayList<TransferRecord> items;
	
	/**
	 * 解析XMl
	 * @param xmlStr XML文本字符 
	 * @return 所有XML标签的值 String[]
	 * 		code[0] respCode
	 * 		code[1] respDesc
	 * 		code[2] TOTALNUM
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static String[] parse(String xmlStr) throws IOException, XmlPullParserException {
		XmlPullParser xmlParser = Xml.newPullParser();
		xmlParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
		int evtType = xmlParser.getEventType();
		//返回的数据
		String[] code = new String[9];
		// 声明一个集合来存放数据
		items = new ArrayList();
		// Only start tags are handled; next() advances until END_DOCUMENT, so an empty result
		// leaves items empty but non-null.
		while (evtType != XmlPullParser.END_DOCUMENT) {
			switch (evtType) {
			case XmlPullParser.START_TAG:
				String tag = xmlParser.getName();
				if ("response".equals(tag)) {
					//该节点下的数据额外处理
					code[0] = xmlParser.getAttributeValue("",
							"respCode");
					code[1] = xmlParser.getAttributeValue("",
							"respDesc");
					// Here TOTALNUM is at index 2. Slots 3 to 8 are never written.
					code[2] = xmlParser.getAttributeValue("",
							"TOTALNUM");
				} else if ("paramItem".equals(tag)) {
					item=new TransferRecord();
					// Each record stores its fields in document order, text1 to text6. A missing
					// attribute leaves that slot null, and the record is still added.
					item.setText1(xmlParser.getAttributeValue("",
							"TRAN_DATE"));
					item.setText2(xmlParser.getAttributeValue("",
							"TRAN_AMT"));
					item.setText3(xmlParser.getAttributeValue("",
							"TFR_ACCT_NO"));
					item.setText4(xmlParser.getAttributeValue("",
							"TFR_ACCT_NAME"));
					item.setText5(xmlParser.getAttributeValue("",
							"ACTUAL_BAL_AMT"));
					item.setText6(xmlParser.getAttributeValue("",
							"CR_DR_MAINT_IND"));
					items.add(item);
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
