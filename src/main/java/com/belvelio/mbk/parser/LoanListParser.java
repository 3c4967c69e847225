/*
 * Parses a loan-list XML response. The response tag gives status in code[0] and code[1]. Each
 * paramItem becomes a LoanItem with ten text fields, added to the static loans list, which is
 * replaced by a new list on every call.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.LoanItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**借款的解析类*/
public final class LoanListParser {
		
		/**
		 * Holds the last loan added; every paramItem overwrites it.
		 */
		public static LoanItem loan;
		public static ArrayList<LoanItem> loans;
		
		public static String[] parse(String xmlStr) throws IOException,XmlPullParserException{
			XmlPullParser xmlParser=Xml.newPullParser();
			xmlParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
			int evtType=xmlParser.getEventType();
			// Slots 2 to 8 are never written and stay null.
			String[] code = new String[9];
			loans=new ArrayList();
			while(evtType!=XmlPullParser.END_DOCUMENT){
				switch (evtType) {
				case XmlPullParser.START_TAG:
					String tag=xmlParser.getName();
					if("response".equals(tag)){
						code[0] = xmlParser.getAttributeValue("",
								"respCode");
						code[1] = xmlParser.getAttributeValue("",
								"respDesc");
					}else if("paramItem".equals(tag)){
						loan = new LoanItem();
						// Text slots do not follow attribute order. CCY goes to text1, CREDIT_RATE
						// to text2, CREDIT_BALANCE to text3 and CONTRACT_NO to text4.
						loan.setText1(xmlParser.getAttributeValue("", "CCY"));
						loan.setText4(xmlParser.getAttributeValue("", "CONTRACT_NO"));
						loan.setText3(xmlParser.getAttributeValue("", "CREDIT_BALANCE"));
						loan.setText2(xmlParser.getAttributeValue("", "CREDIT_RATE"));
						// START_DATE goes to text5 and END_DATE to text6, then LOAN_STATE to
						// text7.
						loan.setText6(xmlParser.getAttributeValue("", "END_DATE"));
						loan.setText7(xmlParser.getAttributeValue("", "LOAN_STATE"));
						loan.setText5(xmlParser.getAttributeValue("", "START_DATE"));
						// Rate and state are each read under two different attribute names:
						// CREDIT_RATE and CREDITRATE into text2 and text9, LOAN_STATE and
						// LOANSTATE into text7 and text10. The currency display name goes to
						// text8.
						loan.setText9(xmlParser.getAttributeValue("", "CREDITRATE"));
						loan.setText8(xmlParser.getAttributeValue("", "CCYNAME"));
						loan.setText10(xmlParser.getAttributeValue("", "LOANSTATE"));				
						loans.add(loan);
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
