/*
 * Parses a customer XML response. The response tag gives the status code and description, and each
 * paramItem becomes a CustomerItem in the static customers list. The list is recreated at the
 * start of every call.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.CustomerItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CustomerParser {
	/**
	 * Holds the last customer added; overwritten at every paramItem.
	 */
	public static CustomerItem customer;
	public static ArrayList<CustomerItem> customers;
	public static String[] parse(String xmlStr) throws IOException,XmlPullParserException{
		XmlPullParser xmlParser = Xml.newPullParser();
		xmlParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
		int evtType = xmlParser.getEventType();
		// Only code[0] and code[1] are written; slots 2 to 8 stay null.
		String[] code=new String[9];
		customers=new ArrayList();
		while(evtType!=XmlPullParser.END_DOCUMENT){
			switch (evtType) {
			case XmlPullParser.START_TAG:
					String tag=xmlParser.getName();
					if("response".equals(tag)){
						code[0]=xmlParser.getAttributeValue("", "respCode");
						code[1]=xmlParser.getAttributeValue("", "respDesc");
					}else if("paramItem".equals(tag)){
						customer=new CustomerItem();
						// Attributes are stored out of document order: CUST_NO goes to text3, the
						// parent customer number to text2, and the Chinese and English names to
						// text5 and text6.
						customer.setText1(xmlParser.getAttributeValue("", "CUST_LEVEL"));
						customer.setText5(xmlParser.getAttributeValue("", "CUST_NAME_CN"));
						customer.setText6(xmlParser.getAttributeValue("", "CUST_NAME_EN"));
						customer.setText3(xmlParser.getAttributeValue("", "CUST_NO"));
						customer.setText2(xmlParser.getAttributeValue("", "CUST_PARENT_CUSTNO"));
						// CUST_REATION is matched exactly as spelled; any other spelling leaves
						// text4 null.
						customer.setText4(xmlParser.getAttributeValue("", "CUST_REATION"));
						customers.add(customer);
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
