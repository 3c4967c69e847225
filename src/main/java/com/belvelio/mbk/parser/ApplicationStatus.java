/*
 * Parses a login-status response, returning eight of its attributes in a nine-entry array (the
 * ninth stays null). It also records one LoginUser per response element in the static users list,
 * which is rebuilt on each call.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.LoginUser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ApplicationStatus {

	public static ArrayList<LoginUser> users = null;
	
	public static LoginUser current;	
	
	public static String[] parse(String xml) throws IOException,
			XmlPullParserException {

		XmlPullParser parser = Xml.newPullParser();

		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		
		String[] result = new String[9];
		users = new ArrayList();
		
		int eventype = parser.getEventType();
		while (eventype != XmlPullParser.END_DOCUMENT) {

			switch (eventype) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");
					result[1] = parser.getAttributeValue("", "respDesc");
					// The entries are, in order: respCode, respDesc, checkUser, lastLoginTime
					// (trimmed), name, signChannel, registType and imageType.
					result[2] = parser.getAttributeValue("", "checkUser");
					result[3] = parser.getAttributeValue("", "lastLoginTime");
					// A non-empty value must be at least three characters long, or substring
					// throws StringIndexOutOfBoundsException. A ten-character value, for example,
					// keeps its first seven characters.
					if (result[3] != null && !result[3].equals("")) {
						// drop the last three characters of the login time
						result[3] = result[3].substring(0, result[3].length() - 3);
					}
					result[4] = parser.getAttributeValue("", "name");
					result[5] = parser.getAttributeValue("", "signChannel");
					result[6] = parser.getAttributeValue("", "registType");
					result[7] = parser.getAttributeValue("", "imageType");
					
					current = new LoginUser();
                    // openStatus takes the same signChannel value that result[5] holds.
                    current.openStatus = parser.getAttributeValue("", "signChannel");
                    users.add(current); 
				}
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			eventype = parser.next();
		}
		return result;
	}
}
