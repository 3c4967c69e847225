/*
 * Parses a company balance response into two parallel static structures: a flat list of companies
 * and a list of account lists. Account items are collected into the accounts list opened by the
 * latest accountList start tag. That list is pushed onto accountGroups when the matching end tag
 * is read. Both outer lists are rebuilt on every call.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.CompanyAccount;
import com.belvelio.mbk.model.CompanyInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class BalanceData {

	
	public static ArrayList<CompanyInfo> groups = null;
	public static ArrayList<ArrayList<CompanyAccount>> accountGroups = null;
	/**
	 * Refers to the accountList currently being filled. After parse it is the last list added, or
	 * the one left from an earlier call if no accountList appeared.
	 */
	public static ArrayList<CompanyAccount> accounts;
	
	public static CompanyInfo currentCompany;
	public static CompanyAccount currentAccount;	
	
	
	/**
	 * Returns respCode and respDesc in result[0] and result[1]. groups and accountGroups are
	 * rebuilt per call, and accountGroups gets one list per accountList, in the order the lists
	 * close.
	 */
	public static String[] parse(String xml) throws IOException,
			XmlPullParserException {
		
		

		XmlPullParser parser = Xml.newPullParser();

		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		
		groups = new ArrayList<CompanyInfo>();
		accountGroups = new ArrayList();
		
		String[] result = new String[9];
		
		int eventype = parser.getEventType();
		
		while (eventype != XmlPullParser.END_DOCUMENT) {

			switch (eventype) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");
					result[1] = parser.getAttributeValue("", "respDesc");
				}else if ("companyItem".equals(parser.getName())) {
					currentCompany = new CompanyInfo();
					// CUST_NO goes to text1, while CORE_CUSTNO, CUST_NAME_CN and CUST_NAME_EN go
					// to text2 through text4.
					currentCompany.setText2(parser.getAttributeValue("", "CORE_CUSTNO"));
					currentCompany.setText3(parser.getAttributeValue("", "CUST_NAME_CN"));
					currentCompany.setText4(parser.getAttributeValue("", "CUST_NAME_EN"));					
					currentCompany.setText1(parser.getAttributeValue("", "CUST_NO"));
					groups.add(currentCompany);
				} else if ("accountList".equals(parser.getName())) {
					// accountItem elements must sit inside an accountList. Otherwise they are
					// added to whatever list this field last held, or hit a null before any list
					// has opened.
					accounts = new ArrayList();
				}else if ("accountItem".equals(parser.getName())) {
					currentAccount = new CompanyAccount();
					// The setters are not in attribute order: CCY goes to text1, FXD_NO to text2,
					// ACCT_SUBT to text3, ACCT_NO to text4 and ACC_TYPE to text5.
					currentAccount.setText5(parser.getAttributeValue("", "ACC_TYPE"));
					currentAccount.setText4(parser.getAttributeValue("", "ACCT_NO"));
					currentAccount.setText3(parser.getAttributeValue("", "ACCT_SUBT"));					
					currentAccount.setText1(parser.getAttributeValue("", "CCY"));
					currentAccount.setText2(parser.getAttributeValue("", "FXD_NO"));
					currentAccount.setText6(parser.getAttributeValue("", "FXD_TYPE"));
					currentAccount.setText7(parser.getAttributeValue("", "SMART_FLAG"));					
					
					accounts.add(currentAccount);
				}
				break;
			case XmlPullParser.END_TAG:
				if ("accountList".equals(parser.getName())) {	
					// An empty accountList still adds an empty list. groups is a separate flat
					// list, and the code pairs no company with any group.
					accountGroups.add(accounts);
				}
				break;
			default:
				break;
			}
			eventype = parser.next();
		}
		return result;
	}
}
