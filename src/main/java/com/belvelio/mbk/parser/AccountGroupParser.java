/*
 * Parses an account-group XML response. The response tag supplies the status code, the description
 * and a total count. Each paramItem becomes a TextBeanAn in the static groups list, which every
 * call replaces with a new list before parsing.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanAn;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**账户组的分类解析类*/
public final class AccountGroupParser {
		public static TextBeanAn group;
		public static ArrayList<TextBeanAn> groups;

		public static String[] parse(String xmlStr) throws IOException, XmlPullParserException{
			XmlPullParser xmlParser = Xml.newPullParser();
			 xmlParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()),"utf-8");
			 int evtType = xmlParser.getEventType();
			 // Only slots 0, 1 and 3 are ever filled. Slot 2 and slots 4 to 8 stay null.
			 String[] code = new String[9];
			 groups=new ArrayList();
			 while(evtType!=XmlPullParser.END_DOCUMENT){
				 switch (evtType) {
				case XmlPullParser.START_TAG:
						String tag = xmlParser.getName();
						if("response".equals(tag)){
							code[0] = xmlParser.getAttributeValue("",
									"respCode");
							code[1] = xmlParser.getAttributeValue("",
									"respDesc");
							// TOTALNUM lands in code[3], not code[2], so callers must read the
							// group count from index 3.
							code[3] = xmlParser.getAttributeValue("",
									"TOTALNUM");
						}else if("paramItem".equals(tag)){
							group=new TextBeanAn();
							// Attributes are stored in reverse order: CUR_NUM in text3, GROUP_CODE
							// in text2, GROUP_NAME in text1.
							group.setText3(xmlParser.getAttributeValue("", "CUR_NUM"));
							group.setText2(xmlParser.getAttributeValue("","GROUP_CODE"));
							group.setText1(xmlParser.getAttributeValue("","GROUP_NAME"));
							groups.add(group);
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
