/*
 * Parses an account-list XML response. The response tag yields status plus a summary balance, card
 * number and name in the returned array. Each paramItem becomes a TextBeanAk in the static
 * accounts list. The list is recreated at the start of every call, so callers must read it before
 * the next parse replaces it.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanAk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AccountListParser3 {
	/**
	 * Holds the last account added; each paramItem overwrites it.
	 */
	public static TextBeanAk account;
	public static ArrayList<TextBeanAk> accounts;
	
	public static String[] parse(String xmlStr) throws IOException,XmlPullParserException{
		XmlPullParser xmlParser = Xml.newPullParser();
		xmlParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
		int evtType=xmlParser.getEventType();
		// Slots 5 to 8 are never written, and any attribute missing from the response leaves its
		// slot null.
		String[] code=new String[9];
		accounts=new ArrayList();
		while(evtType!=XmlPullParser.END_DOCUMENT){
			switch (evtType) {
			// 开始节点
			case XmlPullParser.START_TAG:
				String tag=xmlParser.getName();
				if("response".equals(tag)){
					code[0]=xmlParser.getAttributeValue("", "respCode");
					code[1]=xmlParser.getAttributeValue("", "respDesc");
					// Response-level summary values occupy slots 2 to 4 directly after the status
					// pair.
					code[2]=xmlParser.getAttributeValue("", "balance");
					code[3]=xmlParser.getAttributeValue("", "cardNo");
					code[4]=xmlParser.getAttributeValue("", "name");
				}else if("paramItem".equals(tag)){
					account=new TextBeanAk();
					account.setText2(xmlParser.getAttributeValue("", "accNo"));
					account.setText5(xmlParser.getAttributeValue("", "accType"));
					account.setText4(xmlParser.getAttributeValue("", "alias"));
					// cardNo is read from two different tags. On response it goes to code[3]; on
					// each paramItem it goes to text1 of that item.
					account.setText1(xmlParser.getAttributeValue("", "cardNo"));
					account.setText3(xmlParser.getAttributeValue("", "subProNo"));
					account.setText6(xmlParser.getAttributeValue("", "name"));
					accounts.add(account);				
				}
				break;
			case XmlPullParser.END_TAG:
				
				break;
			default:
				break;
			}
			evtType=xmlParser.next();
		}
		return code;
	}
}
