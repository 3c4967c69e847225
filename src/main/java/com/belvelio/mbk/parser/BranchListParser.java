/*
 * Parses a branch list response. respCode, respDesc and totalNum from the response element fill
 * the first three slots of the returned array, and each paramItem element becomes a ContactRecord
 * in the static branches list, in document order. The list is replaced on every call, so callers
 * read it after parse returns.
 */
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

	public static ArrayList<ContactRecord> branches = null;

	public static ContactRecord currentBranch;

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		// A null responseString fails here with NullPointerException from getBytes; malformed XML
		// makes next() throw XmlPullParserException instead.
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		// Slots 3 to 8 are never written and stay null; a missing attribute also gives null.
		String[] res = new String[9];
		branches = new ArrayList();
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
					// totalNum is copied as text; nothing here checks it against the number of
					// items collected.
					res[2] = parser.getAttributeValue("", "totalNum");
				} else if ("paramItem".equals(parser.getName())) {
					currentBranch = new ContactRecord();
					currentBranch.setText1(parser.getAttributeValue("", "name"));
					currentBranch.setText2(parser.getAttributeValue("",
							"address"));
					currentBranch.setText3(parser.getAttributeValue("",
							"telPhone"));
					currentBranch.setText4(parser.getAttributeValue("",
							"longitude"));
					currentBranch.setText5(parser.getAttributeValue("",
							"latitude"));
					currentBranch.setText6(parser.getAttributeValue("",
							"distance"));
					currentBranch
							.setText7(parser.getAttributeValue("", "faxNo"));
					currentBranch.setText8(parser.getAttributeValue("", "email"));
					currentBranch.setText9(parser.getAttributeValue("",
							"workDate"));
					currentBranch.setText10(parser.getAttributeValue("", "note"));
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
