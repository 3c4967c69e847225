/*
 * Reads a transaction-detail reply in which all data sits as attributes on the response element.
 * Twenty-seven attributes go to slots 0 to 26 of a thirty-slot array in a fixed order, starting
 * with code and description. Slots 27 to 29 are never written. Other elements are ignored, and a
 * missing attribute leaves its slot null.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TransactionDetailParser2 {

	/**
	 * 交易详情响应信息
	 */

	public static String[] parse(String input) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(input.getBytes()), "utf-8");
		// The array is larger than the 27 slots used, so indexes 27 to 29 read as null instead of
		// throwing. Up to three more attributes fit without resizing.
		String[] result = new String[30];
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// A later response element, if any, overwrites every slot from 0 to 26 with its
				// own values, including nulls for the attributes it lacks.
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");// 响应代码
					result[1] = parser.getAttributeValue("", "respDesc");// 响应信息
					// Callers read the result by index, so reusing or renumbering a slot changes
					// what they get. A new attribute would go in slot 27, the first free one.
					result[2] = parser.getAttributeValue("", "TRAN_FLOW");// TRAN_FLOW
																			// 申请流水号
					result[3] = parser.getAttributeValue("", "TRAN_CODE");// TRAN_CODE
																			// 交易代码
					result[4] = parser.getAttributeValue("", "TRAN_NAME");// TRAN_NAME
																			// 交易名称
					result[5] = parser.getAttributeValue("", "PAYACC");// PAYACC
																		// 转出账号
					result[6] = parser.getAttributeValue("", "PAYNAME");// PAYNAME
																		// 转出账号名称
					result[7] = parser.getAttributeValue("", "CCY");// CCY 币种
																	// CHN\USD...
					result[8] = parser.getAttributeValue("", "TRAN_AMT");// TRAN_AMT
																			// 交易金额
					result[9] = parser.getAttributeValue("", "RECACC");// RECACC
																		// 转入账号
					result[10] = parser.getAttributeValue("", "RECNAME");// RECNAME
																			// 转入账号名称
					result[11] = parser.getAttributeValue("", "REC_BANK");// REC_BANK
																			// 转入银行
					result[12] = parser.getAttributeValue("", "TOTALNUM");// TOTALNUM
																			// 交易笔数
					result[13] = parser.getAttributeValue("", "FEE_AMT");// FEE_AMT
																			// 手续费
					result[14] = parser.getAttributeValue("", "PURPOSE");// PURPOSE
																			// 交易用途
					result[15] = parser.getAttributeValue("", "SUBMIT_USER");// SUBMIT_USER
																				// 交易申请人

					result[16] = parser.getAttributeValue("", "SUBMIT_TIME");// SUBMIT_TIME
																				// 申请日期
																				// YYYY-MM-DD
					result[17] = parser.getAttributeValue("", "BEGIN_DATE");// BEGIN_DATE
																			// 生效日期
					result[18] = parser.getAttributeValue("", "END_DATE");// END_DATE
																			// 到期时间
					result[19] = parser.getAttributeValue("", "CASH_FLAG");// CASH_FLAG
																			// 钞汇标志
					result[20] = parser.getAttributeValue("", "PAY_FLAG");// PAY_FLAG
																			// 汇款方式
					result[21] = parser.getAttributeValue("", "AUTHER");// AUTHER
																		// 授权人
																		// (最后一个授权人的名字)
					result[22] = parser.getAttributeValue("", "AUTHTIME");// AUTHTIME
																			// 授权日期
																			// YYYY-MM-DD
																			// (
																			// 最后一个授权人的授权时间)

					result[23] = parser.getAttributeValue("", "CCY_CN");// CCY_CN币种名称
																		// ：USD（美元）

					result[24] = parser.getAttributeValue("", "SAVEPERIOD");// SAVEPERIOD存期

					// Dates such as SUBMIT_TIME and AUTHTIME, like these last two values, are
					// stored as raw strings. No format check or conversion happens here.
					result[25] = parser.getAttributeValue("", "DEPOSITNO");// DEPOSITNO

					result[26] = parser.getAttributeValue("", "RCVBANK");// RCVBANK

				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			type = parser.next();
		}
		return result;
	}

}
