/*
 * Parses a per-currency balance XML response. The response tag gives status and account details in
 * slots 0 to 6 of the returned array. Each paramItem becomes a CurrencyBalanceItem in the static
 * balances list. Every call replaces the list before parsing, so it reflects only the latest
 * response.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.CurrencyBalanceItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**分币种余额的解析类*/
public final class CurrencyBalanceParser {
	
	/**
	 * Holds the last item added; each paramItem overwrites it.
	 */
	public static CurrencyBalanceItem balance;
	public static ArrayList<CurrencyBalanceItem> balances;
	
	public static String[] parse(String xmlStr) throws IOException,XmlPullParserException{
		XmlPullParser xmlParser = Xml.newPullParser();
		xmlParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
		int evtType = xmlParser.getEventType();
		// Slots 7 and 8 are never written, and a missing attribute leaves its slot null.
		String[] code = new String[9];
		balances=new ArrayList();
		while(evtType!=XmlPullParser.END_DOCUMENT){
			switch (evtType) {
			case XmlPullParser.START_TAG:
				String tag = xmlParser.getName();
				if("response".equals(tag)){
					//该节点下的数据额外处理
					code[0] = xmlParser.getAttributeValue("",
							"respCode");
					code[1] = xmlParser.getAttributeValue("",
							"respDesc");
					// The account details follow the status pair in fixed slots: ACCT_CNAM at 2
					// through ACC_OPENDATE at 6.
					code[2] = xmlParser.getAttributeValue("",
							"ACCT_CNAM");
					code[3] = xmlParser.getAttributeValue("",
							"ACCT_ATN");
					code[4] = xmlParser.getAttributeValue("",
							"DEPOSIT_TYPE");
					code[5] = xmlParser.getAttributeValue("",
							"ACC_OPENNAME");
					code[6] = xmlParser.getAttributeValue("",
							"ACC_OPENDATE");
	
				} else if("paramItem".equals(tag)){
					balance = new CurrencyBalanceItem();
					// Each item keeps the currency code in text1 and its display name in text5.
					// The three balance kinds go in text2 to text4.
					balance.setText1(xmlParser.getAttributeValue("", "CCY"));
					balance.setText2(xmlParser.getAttributeValue("", "ACTUAL_BAL"));
					balance.setText3(xmlParser.getAttributeValue("", "CASH_BAL"));
					balance.setText4(xmlParser.getAttributeValue("", "TT_BAL"));
					balance.setText5(xmlParser.getAttributeValue("", "CCYNAME"));
					balances.add(balance);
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
