/*
 * Parses a sub-account XML response into two collections filled side by side. Each paramItem
 * becomes an AccountItem in accounts. Each sublist element gathers its subCryList children as
 * CurrencyItem entries into one inner list, which is added to subLists. Both outer lists are reset
 * at every call. subList and subAccount are working fields that point at the group and item
 * currently being built.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.AccountItem;
import com.belvelio.mbk.model.CurrencyItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**子账户列表的解析类*/
public final class AccountSubListParser {
	public static AccountItem account;
	public static CurrencyItem subAccount;
	public static ArrayList<AccountItem> accounts;
	/**
	 * One inner list per sublist element, in the order those elements close.
	 */
	public static ArrayList<ArrayList<CurrencyItem>> subLists=null;
	/**
	 * Created anew at each sublist start tag and filled until the matching end tag.
	 */
	public static ArrayList<CurrencyItem> subList;
	
	public static String[] parse(String xmlStr) throws IOException,XmlPullParserException{
		 XmlPullParser xmlParser = Xml.newPullParser();
		 xmlParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()),"utf-8");
		 int evtType = xmlParser.getEventType();
		 String[] code = new String[9];
		 subLists=new ArrayList();
		 accounts=new ArrayList();
		 while(evtType!=XmlPullParser.END_DOCUMENT){
			 switch (evtType) {
				case XmlPullParser.START_TAG:
					 String tag=xmlParser.getName();
				 if("response".equals(tag)){
					 code[0]=xmlParser.getAttributeValue("", "respCode");
					 code[1]=xmlParser.getAttributeValue("", "respDesc");
				 }else if("paramItem".equals(tag)){
					 account=new AccountItem();
					 account.setText1(xmlParser.getAttributeValue("", "ACCT_SUBT"));
					 account.setText2(xmlParser.getAttributeValue("", "ACCT_NO"));
					 account.setText3(xmlParser.getAttributeValue("", "TYPE_CN"));
					 accounts.add(account);
				 }else if("sublist".equals(tag)){
					 subList=new ArrayList();
				 }
				 else if("subCryList".equals(tag)){
					 subAccount=new CurrencyItem();
					 subAccount.setText2(xmlParser.getAttributeValue("", "name"));
					 subAccount.setText1(xmlParser.getAttributeValue("", "type"));
					 subList.add(subAccount);
				 }
				 break;
				// The group is published only on its end tag, so subLists grows by exactly one
				// entry per closed sublist element. accounts and subLists are filled
				// independently, so matching them by index relies on the document giving them in
				// the same order.
				case XmlPullParser.END_TAG:
					 String tags=xmlParser.getName();
					 if("sublist".equals(tags)){
						 subLists.add(subList);
					 }
				 break;
				default:
					break;
			}
			 evtType=xmlParser.next();
		 }
		 return code;
	}

}
