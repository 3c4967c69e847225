/*
 * Parses a transfer record query reply: respCode, respDesc and totalNum of the response element
 * fill slots 0 to 2 of the returned array, and every paramItem becomes a TransactionRecord
 * appended to the static list transferRecords. The list is reset at the start of each call, so it
 * holds only the latest reply's records, in document order.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TransactionRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询转账流水解析对象
 */
public final class TransferRecordParser {

	/**
	 *查询转账流水解析
	 */
	public static String[] parseTransferRecords(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		String[] arr = new String[9];
		transferRecords = new ArrayList();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
					// totalNum is copied as text and not compared with the number of paramItem
					// elements, so it may differ from the list size.
					arr[2] = parser.getAttributeValue("", "totalNum");
				} else if ("paramItem".equals(parser.getName())){
					// Each paramItem yields a new record even if its attributes are missing, which
					// then read as null; the fifteen attributes map in order to text1 through
					// text15, for example flowNo to text1 and cardNo to text15.
					transferRecord = new TransactionRecord();
					transferRecord.setText1(parser.getAttributeValue("", "flowNo"));
					transferRecord.setText2(parser.getAttributeValue("", "tradeType"));
					transferRecord.setText3(parser.getAttributeValue("", "sumTime"));
					transferRecord.setText4(parser.getAttributeValue("", "accountNo"));
					transferRecord.setText5(parser.getAttributeValue("", "revAccNo"));
					transferRecord.setText6(parser.getAttributeValue("", "revAccName"));
					transferRecord.setText7(parser.getAttributeValue("", "openBank"));
					transferRecord.setText8(parser.getAttributeValue("", "orderAmt"));
					transferRecord.setText9(parser.getAttributeValue("", "cryType"));
					transferRecord.setText10(parser.getAttributeValue("", "useType"));
					transferRecord.setText11(parser.getAttributeValue("", "content"));
					transferRecord.setText12(parser.getAttributeValue("", "revMobileNo"));
					transferRecord.setText13(parser.getAttributeValue("", "state"));
					transferRecord.setText14(parser.getAttributeValue("", "transferType"));
					transferRecord.setText15(parser.getAttributeValue("", "cardNo"));
					transferRecords.add(transferRecord);
				}
				break;
			}
			type = parser.next();
		}
		return arr;
	}

	public static ArrayList<TransactionRecord> transferRecords = null;
	public static TransactionRecord transferRecord = null;
}
