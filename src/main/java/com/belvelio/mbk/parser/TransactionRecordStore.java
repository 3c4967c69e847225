/*
 * Parses a card bill reply: the attributes of the response element go into a fixed array of
 * strings, and each paramItem element becomes one TextBeanAa in a static list. Both the list and
 * the last item are static, so a second parse replaces what the first one left, and callers must
 * read the list before the next call.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.TextBeanAa;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * All state is static and unsynchronized, so parse calls must not overlap.
 */
public final class TransactionRecordStore {
	
	/**
	 * Last item built; after parse it still refers to the final entry of transactions.
	 */
	public static TextBeanAa currentItem;
	/**
	 * Reset at each parse call and filled with one TextBeanAa per paramItem, in document order.
	 * Only text1 to text4 are set here, while BillRepository also sets text5 and text6.
	 */
	public static ArrayList<TextBeanAa> transactions = null;
	
	/**
	 * Fills result[0] to result[11] from the response element, and entries 12 to 14 of the 15 stay
	 * null. Attributes the element lacks come back null.
	 */
	public static String[] parse(String xml) throws IOException,
			XmlPullParserException {

		XmlPullParser parser = Xml.newPullParser();

		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
		
		// The list is replaced before parsing starts, so a parse that throws leaves an empty or
		// partial list.
		transactions = new ArrayList<TextBeanAa>();
		String[] result = new String[15];
		
		int eventype = parser.getEventType();
		
		while (eventype != XmlPullParser.END_DOCUMENT) {

			switch (eventype) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				// If the reply held several response elements, the last one would overwrite the
				// values of the earlier ones.
				if ("response".equals(parser.getName())) {
					result[0] = parser.getAttributeValue("", "respCode");
					result[1] = parser.getAttributeValue("", "respDesc");
					result[2] = parser.getAttributeValue("", "cardNo");
					result[3] = parser.getAttributeValue("", "amountxDol");
					result[4] = parser.getAttributeValue("", "minpayDol");
					result[5] = parser.getAttributeValue("", "openamtDol");
					result[6] = parser.getAttributeValue("", "openflagDol");
					result[7] = parser.getAttributeValue("", "payedDol");
					result[8] = parser.getAttributeValue("", "upAmountDol");
					result[9] = parser.getAttributeValue("", "adjflagDol");
					result[10] = parser.getAttributeValue("", "adjustmentDol");
					result[11] = parser.getAttributeValue("", "creditinstDol");
				}else if ("paramItem".equals(parser.getName())) {
					currentItem = new TextBeanAa();
					currentItem.setText1(parser.getAttributeValue("", "tradeDate"));
					currentItem.setText2(parser.getAttributeValue("", "subCryType"));
					// Amount goes to text4 and description to text3; the order of the setter calls
					// has no effect.
					currentItem.setText4(parser.getAttributeValue("", "tradeMount"));
					currentItem.setText3(parser.getAttributeValue("", "tradeDesc"));
					// There is no break here, so control runs into the END_TAG case, whose break
					// ends the switch with the same result.
					transactions.add(currentItem);
				}
			case XmlPullParser.END_TAG:
				break;
			default:
				break;
			}
			// next() moves to the following event; the loop ends only on END_DOCUMENT.
			eventype = parser.next();
		}
		return result;
	}
}
