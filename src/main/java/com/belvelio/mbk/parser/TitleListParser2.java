/*
 * Parses a title-list XML response. The response tag gives status and a size value, and each
 * paramItem adds its TITLE attribute to the static titles list. The list is recreated at every
 * call.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TitleListParser2 {
	/**
	 * Holds plain strings in document order. A paramItem with no TITLE adds a null entry, so the
	 * list length always equals the paramItem count.
	 */
	public static ArrayList<String> titles;
	
	public static String[] parse(String xmlStr) throws IOException,XmlPullParserException{
		XmlPullParser xmlParser = Xml.newPullParser();
		xmlParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
		int evtType = xmlParser.getEventType();
		// Only slots 0 to 2 are written.
		String[] code = new String[9];
		titles=new ArrayList();
		while(evtType!=XmlPullParser.END_DOCUMENT){
			switch (evtType) {
			// 开始节点
			case XmlPullParser.START_TAG:
				String tag = xmlParser.getName();
				if("response".equals(tag)){
					//该节点下的数据额外处理
					code[0] = xmlParser.getAttributeValue("",
							"respCode");
					code[1] = xmlParser.getAttributeValue("",
							"respDesc");
					// size is returned as text in code[2]; it is not compared with the number of
					// titles collected.
					code[2] = xmlParser.getAttributeValue("",
							"size");

				} else if("paramItem".equals(tag)){
					titles.add(xmlParser.getAttributeValue("", "TITLE"));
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
