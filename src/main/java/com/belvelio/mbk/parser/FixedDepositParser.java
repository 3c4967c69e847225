/*
 * Parses a fixed-deposit list XML response. The response tag yields status and account details in
 * slots 0 to 6. Each paramItem becomes a FixedDepositItem with twelve text fields, added to the
 * static deposits list. The list is recreated on every call, so callers read it right after parse
 * and before the next call replaces it.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.FixedDepositItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**定期存款的解析类*/
public final class FixedDepositParser {
	
		/**
		 * Holds the last deposit added; every paramItem overwrites it.
		 */
		public static FixedDepositItem deposit;
		public static ArrayList<FixedDepositItem> deposits;
		
		public static String[] parse(String xmlStr) throws IOException,XmlPullParserException{
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
			int evtType = xmlParser.getEventType();
			// Sixteen slots are allocated but only 0 to 6 are written; slots 7 to 15 stay null.
			String[] code=new String[16];
			deposits=new ArrayList();
			while(evtType!=XmlPullParser.END_DOCUMENT){
				switch (evtType) {
				case XmlPullParser.START_TAG:
					String tag=xmlParser.getName();
					if("response".equals(tag)){
						code[0]=xmlParser.getAttributeValue("", "respCode");
						code[1]=xmlParser.getAttributeValue("", "respDesc");
						// The same account-detail attributes fill the same slots 2 to 6 in the
						// per-currency balance parse.
						code[2]=xmlParser.getAttributeValue("", "ACCT_CNAM");
						code[3]=xmlParser.getAttributeValue("", "ACCT_ATN");
						code[4]=xmlParser.getAttributeValue("", "DEPOSIT_TYPE");
						code[5]=xmlParser.getAttributeValue("", "ACC_OPENNAME");
						code[6]=xmlParser.getAttributeValue("", "ACC_OPENDATE");
					}else if("paramItem".equals(tag)){
						deposit=new FixedDepositItem();
						// The term key, its name and the raw term value are kept separately in
						// text1, text2 and text9.
						deposit.setText1(xmlParser.getAttributeValue("", "FXD_PER_KEY"));
						deposit.setText2(xmlParser.getAttributeValue("", "FXD_PER_NAME"));
						deposit.setText3(xmlParser.getAttributeValue("", "FXD_NO"));
						// The currency code goes in text4 and its display name in text11.
						deposit.setText4(xmlParser.getAttributeValue("", "CCY"));
						deposit.setText5(xmlParser.getAttributeValue("", "FXD_AMT1"));
						deposit.setText6(xmlParser.getAttributeValue("", "BAL_TYPE"));
						deposit.setText7(xmlParser.getAttributeValue("", "FXD_SDAT"));
						deposit.setText8(xmlParser.getAttributeValue("", "FXD_EDAT"));
						deposit.setText9(xmlParser.getAttributeValue("", "FXD_PER"));
						// A paramItem missing any of these attributes gets null in the matching
						// text slot; the item is still added.
						deposit.setText10(xmlParser.getAttributeValue("", "FXD_RATE"));
						deposit.setText11(xmlParser.getAttributeValue("", "CCYNAME"));
						deposit.setText12(xmlParser.getAttributeValue("", "NOTICE_TYPE"));
						
						deposits.add(deposit);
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
