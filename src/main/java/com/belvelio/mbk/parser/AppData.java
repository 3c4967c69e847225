/*
 * Reads an XML response string with a pull parser. It returns the respCode, respDesc and
 * lastPayAcc attributes of the response element, and adds one ConfigRecord for each paramItem
 * element to the static records list. Each call replaces records with a new list. currentParam is
 * left pointing at the last item read.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.ConfigRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AppData {
	/**
	 * A shared static list that each parse call replaces with a new one.
	 */
	public static ArrayList<ConfigRecord> records;
	public static ConfigRecord currentParam;

	/**
	 * 解析响应信息
	 */
	public static String[] parse(String response)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8"); // 设置输入流
		// Only slots 0 to 2 are ever filled; the rest stay null. If there is no response element,
		// all nine slots come back null.
		String[] restr = new String[9];
		records = new ArrayList<ConfigRecord>();
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				// The empty namespace is used for every attribute lookup. A missing attribute
				// yields null, which is stored unchanged.
				if ("response".equals(parser.getName())) {
					restr[0] = parser.getAttributeValue("", "respCode");
					restr[1] = parser.getAttributeValue("", "respDesc");
					restr[2] = parser.getAttributeValue("", "lastPayAcc");
				} else if ("paramItem".equals(parser.getName())) {
					currentParam = new ConfigRecord();
					currentParam.setText2(parser.getAttributeValue("", // 缴费单位号
							"merCode"));
					currentParam.setText3(parser.getAttributeValue("", // 缴费单位名
							"merName"));
					currentParam.setText4(parser.getAttributeValue("", // 缴费号码CBI
							"projectId"));
					currentParam.setText5(parser.getAttributeValue("", // 缴费号码中文
							"projectName"));
					currentParam.setText6(parser.getAttributeValue("", // 栏位名称
							"flagType")); // S-输入，D-查询
					currentParam.setText7(parser.getAttributeValue("", // 栏位中文
							"flagName"));
					currentParam.setText8(parser.getAttributeValue("", // 是否加密栏位:
							"isPassword")); // Y-是 N-否
					currentParam.setText9(parser.getAttributeValue("", // 栏位描述英文
							"intro"));
					currentParam.setText10(parser.getAttributeValue("", // 栏位描述中文
							"intro1"));
					currentParam.setText11(parser.getAttributeValue("", // 是否按日交纳
							"byDate")); // Y-是 N-否
					currentParam.setText12(parser.getAttributeValue("", // 是否定额
							"isImprest")); // Y-是 N-否
					currentParam.setText13(parser.getAttributeValue("", // 定额金额
							"limitAmt"));
					currentParam.setText14(parser.getAttributeValue("", // IBPS客户号
							"cbiFiled1"));
					currentParam.setText15(parser.getAttributeValue("", // 企业代码
							"cbiFiled2"));
					currentParam.setText16(parser.getAttributeValue("", // 是否查询栏位
							"cbiFiled3"));
					currentParam.setText17(parser.getAttributeValue("", // 加密码标识
							"cbiFiled4"));
					currentParam.setText18(parser.getAttributeValue("", // 费类
							"feeType"));
					currentParam.setText19(parser.getAttributeValue("",
							"flagValue"));
					currentParam.setText20(parser.getAttributeValue("", "RECKONING"));
					// cbiNo goes into text1, while text2 to text20 take the attributes in the
					// order written above.
					currentParam.setText1(parser.getAttributeValue("", "cbiNo"));
					records.add(currentParam);
				} else
					break;
			case XmlPullParser.END_TAG:
				break;
			}
			// Advances to the next event until END_DOCUMENT. Malformed input throws
			// XmlPullParserException to the caller.
			eventType = parser.next();
		}
		return restr;
	}
}
