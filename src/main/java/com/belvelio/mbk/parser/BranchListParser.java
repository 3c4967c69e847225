package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.ContactRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 分支机构列表解析器
 * 
 */
public final class BranchListParser {

	public static ArrayList branches = null;

	public static ContactRecord currentBranch;

	/**
	 * Slot 2 holds totalNum exactly as sent; it is not compared with the number of "paramItem"
	 * records added to branches.
	 */
	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		String[] res = new String[9];
		// branches is reset on every call, and concurrent calls share the same static list.
		branches = new ArrayList();
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
					res[2] = parser.getAttributeValue("", "totalNum");
				} else if ("paramItem".equals(parser.getName())) {
					// Every attribute is kept as a raw string; longitude, latitude and distance
					// are not parsed as numbers here, so bad values pass through untouched.
					currentBranch = new ContactRecord();
					currentBranch.setName(parser.getAttributeValue("", "name"));
					currentBranch.setAddress(parser.getAttributeValue("",
							"address"));
					currentBranch.setTelPhone(parser.getAttributeValue("",
							"telPhone"));
					currentBranch.setLongitude(parser.getAttributeValue("",
							"longitude"));
					currentBranch.setLatitude(parser.getAttributeValue("",
							"latitude"));
					currentBranch.setDistance(parser.getAttributeValue("",
							"distance"));
					currentBranch
							.setFaxNo(parser.getAttributeValue("", "faxNo"));
					currentBranch.setEmail(parser.getAttributeValue("", "email"));
					currentBranch.setWorkDate(parser.getAttributeValue("",
							"workDate"));
					currentBranch.setNote(parser.getAttributeValue("", "note"));
					// Records keep document order, so any ordering the server applied is
					// preserved.
					branches.add(currentBranch);
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			eventType = parser.next();
		}
		return res;
	}
}
