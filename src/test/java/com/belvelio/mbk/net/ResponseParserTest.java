/*
 * Feeds raw response XML to ResponseParser.parse and checks two things: the returned String slots,
 * and the static stores the parse fills as a side effect. Type 1 fills CommonUtils.bankNews and
 * ParamCache.cache, and type 31 fills TransactionRecordStore.transactions. These stores are
 * static, so what one test leaves there stays visible to the next.
 */
package com.belvelio.mbk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvelio.mbk.parser.ParamCache;
import com.belvelio.mbk.parser.TransactionRecordStore;
import com.belvelio.mbk.tools.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ResponseParser: the inline type-1 (init_client) parse and a delegated parser (type 31). */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

	@Test
	public void initClientFillsSlotsSwitchesAndUrls() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<response respCode=\"CSMB010001\" isNewVersion=\"0\" forcedUpdate=\"0\" url=\"\""
				+ " updateContent=\"\" keyVersion=\"1\" respDesc=\"交易成功\" bankdt=\"http://127.0.0.1/news\">"
				+ "<switchInfo ESS_BUZ_NAME=\"活期互转\" ESS_SWITCH=\"1\"/>"
				+ "<switchInfo ESS_BUZ_NAME=\"自助缴费\" ESS_SWITCH=\"0\"/>"
				+ "</response>";
		String[] r = ResponseParser.parse(xml, 1);
		// slot 0 is the response's second attribute, by position
		assertEquals("0", r[0]);
		assertEquals("0", r[1]);
		// Slot 5 gets keyVersion's "1" while slot 6 stays null although the element has more
		// attributes, so the slots do not simply follow attribute order.
		assertEquals("1", r[5]);
		assertNull(r[6]);
		assertEquals("CSMB010001", r[7]);
		assertEquals("交易成功", r[8]);
		assertEquals("http://127.0.0.1/news", CommonUtils.bankNews);
		// Each switchInfo element becomes one cache entry, with ESS_BUZ_NAME as the key and
		// ESS_SWITCH as the value.
		assertEquals("1", ParamCache.cache.get("活期互转"));
		assertEquals("0", ParamCache.cache.get("自助缴费"));
	}

	@Test
	public void initClientWithOneAttributeGivesNull() {
		// A response element that carries only respCode yields null instead of an array.
		assertNull(ResponseParser.parse("<response respCode=\"CSMB010001\"/>", 1));
	}

	@Test
	public void billDetailDelegatesToTransactionRecordStore() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<response respCode=\"CSMB010001\" respDesc=\"ok\" cardNo=\"6225880012345678\" amountxDol=\"1200\">"
				+ "<paramItem tradeDate=\"20140301\" subCryType=\"人民币\" tradeDesc=\"超市\" tradeMount=\"5000\"/>"
				+ "<paramItem tradeDate=\"20140302\" subCryType=\"美元\" tradeDesc=\"酒店\" tradeMount=\"700\"/>"
				+ "</response>";
		String[] r = ResponseParser.parse(xml, 31);
		assertEquals("CSMB010001", r[0]);
		assertEquals("6225880012345678", r[2]);
		assertEquals("1200", r[3]);
		// Two paramItem rows give two records in document order; this count holds only if no
		// earlier parse has left records in the store.
		assertEquals(2, TransactionRecordStore.transactions.size());
		assertEquals("20140302", TransactionRecordStore.transactions.get(1).getDate());
		// subCryType is exposed through getText2 and tradeDesc through getSummary.
		assertEquals("美元", TransactionRecordStore.transactions.get(1).getText2());
		assertEquals("酒店", TransactionRecordStore.transactions.get(1).getSummary());
		assertEquals("700", TransactionRecordStore.transactions.get(1).getAmount());
	}
}
