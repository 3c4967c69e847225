/*
 * Parses an account-list XML response into static lists that other screens read after parse
 * returns. One pass of the pull parser fills the flat account lists and splits each of them into
 * CNY and foreign lists by the isCNY attribute. It also collects nested groups: each subCryList,
 * and each curDepNoList both as an ordered list and as a map keyed by the name attribute. The
 * current* fields hold the element being built. Group containers start on a start tag and are
 * appended to the outer lists on the matching end tag. Each call replaces the top-level lists, so
 * references taken earlier keep the old data.
 */
package com.belvelio.mbk.parser;

import android.util.Xml;

import com.belvelio.mbk.model.AccountRecord;
import com.belvelio.mbk.model.CodeRecord;
import com.belvelio.mbk.model.HAccountItem;
import com.belvelio.mbk.model.MemberRecord;
import com.belvelio.mbk.model.NoteRecord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AccountRepository {
	
	/**
	 * Holds every hAccount in document order. cnyHAccounts and foreignHAccounts hold the same
	 * object references, not copies, split by isCNY.
	 */
	public static ArrayList<HAccountItem> accounts = null;
	public static ArrayList<HAccountItem> cnyHAccounts = null;
	public static ArrayList<HAccountItem> foreignHAccounts = null;	
	
	public static HAccountItem currentAccount;
	
	/**
	 * Gets one inner list per closed subCryList element, in closing order. Each entry is a
	 * CodeRecord with type in text1 and name in text2.
	 */
	public static ArrayList<ArrayList<CodeRecord>> subCryLists = null;
	public static ArrayList<CodeRecord> currentSubCryList = null;
	public static CodeRecord currentSubCry;
	
	/**
	 * The dAccount lists are split the same way as the hAccount lists, but the isCNY value lands
	 * in text8 instead of text6.
	 */
	public static ArrayList<AccountRecord> dAccounts = null;
	public static ArrayList<AccountRecord> cnyDAccounts = null;
	public static ArrayList<AccountRecord> foreignDAccounts = null;	

	public static AccountRecord currentDAccount;
	public static NoteRecord currentDepositNo;
	/**
	 * depositNoLists and depositNoMaps grow together at each curDepNoList end tag, so index i of
	 * each describes the same curDepNoList.
	 */
	public static ArrayList<ArrayList<NoteRecord>> depositNoLists = null;
	public static ArrayList<NoteRecord> currentDepositNoList = null;
	/**
	 * Maps the name attribute to its curDepNo entries for the curDepNoList currently open.
	 * depositNoBucket only points at the most recently created bucket.
	 */
	public static HashMap<String, ArrayList<NoteRecord>> depositNoByName = null;
	public static ArrayList<NoteRecord> depositNoBucket;
	public static ArrayList<HashMap<String, ArrayList<NoteRecord>>> depositNoMaps = null;
	
	/**
	 * Holds one MemberRecord per icAccount element, not split by currency.
	 */
	public static ArrayList<MemberRecord> icAccounts;
	public static MemberRecord currentIcAccount;

	
	public static String[] parse(String xml) throws IOException, XmlPullParserException {

		XmlPullParser parser = Xml.newPullParser();
		
		// getBytes uses the platform default charset while the parser is told utf-8. On Android
		// the default is UTF-8, so the two agree.
		parser.setInput(new ByteArrayInputStream(xml.getBytes()),"utf-8");
		
		// Only result[0] and result[1] are filled here, and the other seven entries stay null.
		String[] result = new String[9];		
		
		accounts = new ArrayList<HAccountItem>();
		cnyHAccounts = new ArrayList();
		foreignHAccounts = new ArrayList();
		
		dAccounts = new ArrayList();
		cnyDAccounts = new ArrayList();
		foreignDAccounts = new ArrayList();
		
		// Only currentDepositNoList is reset here and depositNoByName is not. A curDepNo must
		// therefore sit inside a curDepNoList, or it groups into the previous call's map, or into
		// null before any list has opened.
		currentDepositNoList = new ArrayList();
		subCryLists = new ArrayList();
		depositNoLists = new ArrayList();
		icAccounts = new ArrayList();
		depositNoMaps = new ArrayList();
		
		int eventype = parser.getEventType();
		while (eventype != XmlPullParser.END_DOCUMENT) {

			switch (eventype) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("response".equals(parser.getName())){
					result[0] = parser.getAttributeValue("", "respCode");
					result[1] = parser.getAttributeValue("", "respDesc");
				} else if ("hAccount".equals(parser.getName())) {
					currentAccount = new HAccountItem();
					currentAccount.setText1(parser.getAttributeValue("","cardNo"));
					currentAccount.setText2(parser.getAttributeValue("","accNo"));
					// The setter numbers do not follow attribute order: accType goes to text5,
					// alias to text4 and subProNo to text3.
					currentAccount.setText5(parser.getAttributeValue("", "accType"));
					currentAccount.setText4(parser.getAttributeValue("", "alias"));
					currentAccount.setText3(parser.getAttributeValue("", "subProNo"));					
					currentAccount.setText6(parser.getAttributeValue("", "isCNY"));
					currentAccount.setText7(parser.getAttributeValue("", "drawType"));
					accounts.add(currentAccount);	
					
					// Only the exact value "1" marks a CNY account, and any other value goes to
					// the foreign list. accounts therefore always matches the two sub-lists
					// combined in size.
					if ("1".equals(parser.getAttributeValue("", "isCNY"))) {
						cnyHAccounts.add(currentAccount);
					} else {
						foreignHAccounts.add(currentAccount);
					}
					
				}else if ("subCryList".equals(parser.getName())) {
					// Each subCry is added to the list opened by the latest subCryList start tag,
					// so subCry elements must be nested inside one.
					currentSubCryList = new ArrayList();
				}else if ("subCry".equals(parser.getName())) {
					currentSubCry = new CodeRecord();
					currentSubCry.setText1(parser.getAttributeValue("", "type"));
					currentSubCry.setText2(parser.getAttributeValue("", "name"));
					currentSubCryList.add(currentSubCry);
				}else if ("dAccount".equals(parser.getName())) {
					currentDAccount = new AccountRecord();
					currentDAccount.setText1(parser.getAttributeValue("","cardNo"));
					currentDAccount.setText2(parser.getAttributeValue("","accNo"));
					currentDAccount.setText3(parser.getAttributeValue("", "accType"));
					currentDAccount.setText4(parser.getAttributeValue("", "alias"));
					currentDAccount.setText5(parser.getAttributeValue("", "subProNo"));				
					currentDAccount.setText6(parser.getAttributeValue("", "openBankCode"));
					currentDAccount.setText7(parser.getAttributeValue("", "ISBJ"));
					currentDAccount.setText8(parser.getAttributeValue("", "isCNY"));
					dAccounts.add(currentDAccount);
					
					if ("1".equals(parser.getAttributeValue("", "isCNY"))) {
						cnyDAccounts.add(currentDAccount);
					} else {
						foreignDAccounts.add(currentDAccount);
					}
				}else if ("curDepNoList".equals(parser.getName())) {
					currentDepositNoList = new ArrayList();
					depositNoByName = new HashMap();
				}else if ("curDepNo".equals(parser.getName())) {
					currentDepositNo = new NoteRecord();
					String currency = parser.getAttributeValue("", "curType");
					currentDepositNo.setText1(currency);
					currentDepositNo.setText2(parser.getAttributeValue("", "depositNo"));
					currentDepositNo.setText3(parser.getAttributeValue("", "fixedType"));	
					currentDepositNo.setText4(parser.getAttributeValue("", "smartFlag"));	
					
					// group the deposit numbers by their name
					String str = parser.getAttributeValue("", "name");
					currentDepositNo.setText5(str);	
					// Suppose names arrive as A, B, A. The map ends as A mapped to the first and
					// third entries and B mapped to the second, while currentDepositNoList keeps
					// all three in order. A missing name gives a null key, which HashMap accepts.
					ArrayList eleList = (ArrayList)depositNoByName.get(str);
					if(eleList == null){
						depositNoBucket = new ArrayList();
						depositNoBucket.add(currentDepositNo);
						depositNoByName.put(str,depositNoBucket);
					}else{
						eleList.add(currentDepositNo);
					}
					
					currentDepositNoList.add(currentDepositNo);

				}else if ("icAccount".equals(parser.getName())) {
					currentIcAccount = new MemberRecord();
					currentIcAccount.setText1(parser.getAttributeValue("", "accNo"));
					currentIcAccount.setText2(parser.getAttributeValue("", "alias"));
					currentIcAccount.setText3(parser.getAttributeValue("","cardNo"));
					currentIcAccount.setText4(parser.getAttributeValue("","curName"));
					
					icAccounts.add(currentIcAccount);
				}
				break;
			case XmlPullParser.END_TAG:
				if ("subCryList".equals(parser.getName())) {
					// A group only reaches the outer lists when its end tag is read, so an empty
					// subCryList still adds an empty list.
					subCryLists.add(currentSubCryList);
				}else if ("curDepNoList".equals(parser.getName())) {
					depositNoMaps.add(depositNoByName);
					depositNoLists.add(currentDepositNoList);
				}
				break;
			default:
				break;
			}
			eventype = parser.next();
		}
		return result;
	}
}
