/*
 * Parses a sweep-rule query reply: respCode and respDesc of the response element go into slots 0
 * and 1 of a nine-slot array, and each paramItem is appended to a list held in static fields of
 * FirstAccountManagement. The static mode field there decides both which list is reset before the
 * loop and what kind of object each item becomes, so it must be set before calling.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.accountmanagement.FirstAccountManagement;
import com.belvelio.mbk.model.CardItem;
import com.belvelio.mbk.model.SignedAccount;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询扫卡规则解析对象
 */
public final class SweepRuleParser {
	/**
	 *查询扫卡规则解析
	 */
	public static String[] parseSweepRules(String inStream) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		String[] arr = new String[9];
		// Only the list for the current mode is replaced with an empty one; the other list keeps
		// whatever it held before.
		if (FirstAccountManagement.mode == 2){
			FirstAccountManagement.accountList = new ArrayList();
		}else{
			FirstAccountManagement.cardList = new ArrayList();
		}
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
				} else if ("paramItem".equals(parser.getName())){
					// In mode 2 each paramItem becomes a SignedAccount; in any other mode it becomes a
					// CardItem with only cardNo, type and aliseName.
					if (FirstAccountManagement.mode == 2){
						sweepRule = new SignedAccount();
						sweepRule.setText1(parser.getAttributeValue("", "cardNo"));
						sweepRule.setText2(parser.getAttributeValue("", "mobileNo"));
						sweepRule.setText3(parser.getAttributeValue("", "startTime"));
						sweepRule.setText4(parser.getAttributeValue("", "endTime"));
						sweepRule.setText5(parser.getAttributeValue("", "lowAmt"));
						sweepRule.setText6(parser.getAttributeValue("", "aliseName"));
						FirstAccountManagement.accountList.add(sweepRule);
					}else{
						accountEntry = new CardItem();
						accountEntry.setText1(parser.getAttributeValue("", "cardNo"));
						accountEntry.setText2(parser.getAttributeValue("", "type"));
						accountEntry.setText3(parser.getAttributeValue("", "aliseName"));
						FirstAccountManagement.cardList.add(accountEntry);
					}
				}
				break;
			}
			type = parser.next();
		}
		return arr;
	}
	
	/**
	 * Each stays null until an item of its kind has been parsed, then keeps the last one built,
	 * across calls.
	 */
	public static SignedAccount sweepRule = null;
	public static CardItem accountEntry = null;
}
