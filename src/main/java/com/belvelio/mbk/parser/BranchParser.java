/*
 * Parses a nearby-branch query reply: the response element's respCode, respDesc and totalNum go
 * into slots 0 to 2 of the returned array, while each paramItem element becomes a TextBeanAt
 * appended to the static list branches. The list is reachable only through that field after the
 * call returns, and it reflects only the latest parse.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanAt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询附近分行解析对象
 */
public final class BranchParser {

	/**
	 *查询附近分行解析
	 */
	public static String[] parseBranches(String inStream)
			throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(inStream.getBytes()), "utf-8");
		int type = parser.getEventType();
		String[] arr = new String[9];
		// A fresh list replaces the previous one on each call, so items from an earlier reply
		// never carry over; a reply with no paramItem leaves it empty.
		branches = new ArrayList();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					arr[0] = parser.getAttributeValue("", "respCode");
					arr[1] = parser.getAttributeValue("", "respDesc");
					arr[2] = parser.getAttributeValue("", "totalNum");
				} else if ("paramItem".equals(parser.getName())){
					// Each paramItem adds a TextBeanAt whether or not it carries any attributes;
					// absent ones become null.
					branch = new TextBeanAt();
					// Attributes map to fields out of name order: name goes to text1, address to
					// text2, longitude to text3 and latitude to text4.
					branch.setText2(parser.getAttributeValue("", "address"));
					branch.setText6(parser.getAttributeValue("", "email"));
					branch.setText7(parser.getAttributeValue("", "faxNo"));
					branch.setText4(parser.getAttributeValue("", "latitude"));
					branch.setText3(parser.getAttributeValue("", "longitude"));
					branch.setText1(parser.getAttributeValue("", "name"));
					branch.setText5(parser.getAttributeValue("", "telPhone"));
					branch.setText8(parser.getAttributeValue("", "workDate"));
					branch.setText9(parser.getAttributeValue("", "note"));
					branches.add(branch);
				}
				break;
			}
			type = parser.next();
		}
		return arr;
	}
	
	public static ArrayList<TextBeanAt> branches = null;
    /**
     * Holds the most recently built entry, which is the same object as the last element of
     * branches.
     */
    public static TextBeanAt branch = null;
}
