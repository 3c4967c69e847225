/*
 * Parses a project list response. respCode and respDesc go into slots 0 and 1 of the returned
 * array, and each paramItem element becomes a LabelRecord holding project_id and project_name,
 * collected in the static projects list. Slots 2 to 8 stay null.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.LabelRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 所属项目列表解析器
 * 
 */
public final class ProjectListParser {

	public static ArrayList<LabelRecord> projects = null;

	/**
	 * Keeps its previous value if no paramItem is found.
	 */
	public static LabelRecord currentProject;

	public static String[] parse(String responseString) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new ByteArrayInputStream(responseString.getBytes()),
				"utf-8");
		String[] res = new String[9];
		// A new list is made on every call and filled in document order; an empty response leaves
		// it empty, not null.
		projects = new ArrayList();
		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					res[0] = parser.getAttributeValue("", "respCode");
					res[1] = parser.getAttributeValue("", "respDesc");
				} else if ("paramItem".equals(parser.getName())) {
					currentProject = new LabelRecord();
					currentProject.setText1(parser.getAttributeValue("",
							"project_id"));
					currentProject.setText2(parser.getAttributeValue("",
							"project_name"));
					projects.add(currentProject);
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
