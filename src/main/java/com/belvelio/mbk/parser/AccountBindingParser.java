/*
 * Parses an account-binding XML response into a status array and a list of binding items. parse
 * makes one forward pass with a pull parser. The response tag fills code[0] and code[1], and each
 * paramItem tag becomes a BindingAccountItem added to the static bindings list. Callers read
 * bindings after parse returns, and the next call replaces it.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.BindingAccountItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AccountBindingParser {
	/**
	 * Null until the first parse call. After that it is replaced with a fresh list on every call,
	 * so it holds only the latest document's items.
	 */
	public static ArrayList<BindingAccountItem> bindings = null;
	/**
	 * Points at the most recently added item; each paramItem overwrites it.
	 */
	public static BindingAccountItem binding;

	/**
	 * The returned array has nine slots, but only code[0] and code[1] are written here. The rest
	 * stay null, as does any slot whose attribute is missing.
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
		// 声明一个集合存放数据
		bindings = new ArrayList();
		// 返回的数据
		String[] code = new String[9];
		// 逐节点遍历
		while (evtType != XmlPullParser.END_DOCUMENT) {
			// Only start tags do any work; next() just advances past everything else. A response
			// with no paramItem leaves bindings empty, not null.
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
				} else if ("paramItem".equals(tag)) {
					binding = new BindingAccountItem();
					binding.setText2(xmlParser.getAttributeValue("",
							"accountNo"));
					binding.setText3(xmlParser.getAttributeValue("",
							"accType"));
					binding.setText4(xmlParser.getAttributeValue("",
							"accFlag"));
					binding.setText5(xmlParser.getAttributeValue("",
							"networkName"));
					binding.setText6(xmlParser.getAttributeValue("",
							"bankName"));
					binding.setText7(xmlParser.getAttributeValue("",
							"bankNo"));
					binding.setText8(xmlParser.getAttributeValue("",
							"payeeName"));
					binding.setText9(xmlParser.getAttributeValue("",
							"mainAccNo"));
					// accBindFlag is read last but stored in text1, so the text slots do not
					// follow the order in which attributes are read.
					binding.setText1(xmlParser.getAttributeValue("",
							"accBindFlag"));
					bindings.add(binding);
				}

				break;
			case XmlPullParser.END_TAG:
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
