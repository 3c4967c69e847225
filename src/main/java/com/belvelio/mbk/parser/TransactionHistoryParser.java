/*
 * Parses a transaction-history XML response. The response tag gives status and a total count. Each
 * paramItem becomes a TransactionHistoryItem in the static records list, which every call replaces
 * before parsing. The xmlStr parameter is final, but the static fields are overwritten by each
 * call.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TransactionHistoryItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**记录的解析类*/
public final class TransactionHistoryParser {
	
	/**
	 * Holds only the records from the most recent parse.
	 */
	public static ArrayList<TransactionHistoryItem> records;
	/**
	 * Holds the last record added; overwritten at every paramItem.
	 */
	public static TransactionHistoryItem record;
	
	public static String[] parse(final String xmlStr) throws IOException,
		XmlPullParserException {
		XmlPullParser xmlParser=Xml.newPullParser();
		xmlParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
		int evtType=xmlParser.getEventType();
		//返回的数据
		String[] code=new String[9];
		//声明一个集合来存放数据
		records=new ArrayList();
		while(evtType!=XmlPullParser.END_DOCUMENT){
			switch (evtType) {
			// 开始节点
			case XmlPullParser.START_TAG:
				String tag=xmlParser.getName();
				if("response".equals(tag)){
					//该节点下的数据额外处理
					code[0]=xmlParser.getAttributeValue("", "respCode");
					code[1]=xmlParser.getAttributeValue("", "respDesc");
					// TOTALNUM goes to code[3] here. The transfer parse puts the same attribute in
					// code[2], so the index depends on which parser produced the array.
					code[3]=xmlParser.getAttributeValue("", "TOTALNUM");
					}
				else if("paramItem".equals(tag)){
					//将数据放入BEAN中	
					record=new TransactionHistoryItem();
					// TOTAL_COUNT is read per item into text6, separately from the response-level
					// TOTALNUM.
					record.setText6(xmlParser.getAttributeValue("", "TOTAL_COUNT"));
					record.setText4(xmlParser.getAttributeValue("", "TRAN_AMT"));
					record.setText7(xmlParser.getAttributeValue("", "TRAN_CODE"));
					record.setText3(xmlParser.getAttributeValue("", "TRAN_FLOW"));
					record.setText2(xmlParser.getAttributeValue("", "TRANNAME"));
					// The status code TRAN_STT goes to text1, while STATUS goes to text8; both are
					// kept.
					record.setText1(xmlParser.getAttributeValue("", "TRAN_STT"));
					// TRAN_TIME sits in text5, between the amount in text4 and the count in text6.
					record.setText5(xmlParser.getAttributeValue("", "TRAN_TIME"));
					record.setText8(xmlParser.getAttributeValue("", "STATUS"));

					
					//将赋值过的Bean放入集合
					records.add(record);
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
