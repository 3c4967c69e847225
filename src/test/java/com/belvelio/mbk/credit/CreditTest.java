/*
 * Walks the credit-card menu for logged-in customers: the card summary, issued bills down to a
 * bill's breakdown, unbilled transactions, and the refusal for a customer with no bound card. It
 * also covers the login checks the menu makes before sending any request. Each test starts from a
 * fresh personal login through creditMenu, except the last, which sets the CommonUtils login flags
 * itself and builds the menu directly.
 */
package com.belvelio.mbk.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.accountmanagement.AccountDetailForCreditFirstActivity;
import com.belvelio.mbk.main.LoginActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CreditTest extends AppTestBase {

	/** The credit-card menu as the home screen's credit button opens it for the logged-in customer. */
	private CreditActivity creditMenu(String mobile, String password) throws Exception {
		// Logs in through personalHome and taps the home screen's credit button, returning the
		// menu that opens.
		return open(personalHome(mobile, password), R.id.home_credit, CreditActivity.class);
	}

	@Test
	public void accountSummaryShowsTheCardsLimitAndHolder() throws Exception {
		CreditActivity menu = creditMenu("13800000001", "111111");
		Activity summary = open(menu, R.id.credit_accountinquiry, AccountDetailForCreditFirstActivity.class);
		assertEquals("张三", text(summary, R.id.account_name_content));
		// The summary shows the card's credit limit with a ￥ prefix and thousands separators.
		assertEquals("￥50,000.00", text(summary, R.id.account_creditlimit_content));
	}

	@Test
	public void issuedBillsOpenTheirTransactionsAndBreakdown() throws Exception {
		CreditActivity menu = creditMenu("13800000001", "111111");
		AlreadyQueryActivity bills = open(menu, R.id.transfermoney_already_query, AlreadyQueryActivity.class);
		// The first customer has three issued bills, newest first.
		assertEquals(3, rows(bills, R.id.alreadyquery_gridview));
		LocalDate today = LocalDate.now();
		// The newest bill belongs to the current month from the 5th on and to the month before up
		// to the 4th: on the 4th of a month the expected text is the previous month as yyyy-MM, on
		// the 5th the current one.
		String month = (today.getDayOfMonth() >= 5 ? today : today.minusMonths(1)).format(DateTimeFormatter.ofPattern("yyyy-MM"));
		View newest = row(bills, R.id.alreadyquery_gridview, 0);
		assertEquals(month, text(newest, R.id.alreadyquery_gridview_billmonth_content));

		// Tapping the row opens that bill's transactions, five here, the first on the card ending
		// 0009.
		AlreadyQuerySecondActivity bill = open(bills, newest, AlreadyQuerySecondActivity.class);
		assertEquals(5, rows(bill, R.id.alreadyquerysecond_gridview));
		assertEquals("0009", text(row(bill, R.id.alreadyquerysecond_gridview, 0), R.id.alreadyquerysecond_gridview_endfourthforcard_content));

		AlreadyQueryThirdActivity breakdown = open(bill, R.id.alreadyquerysecond_center_re, AlreadyQueryThirdActivity.class);
		// The breakdown repeats the bill's total due with a ￥ prefix, so both screens must show
		// the same figure.
		assertEquals("￥" + text(bill, R.id.alreadyquerysecond_totleshouldalso_content), text(breakdown, R.id.alreadyquerythird_totleshouldalso_content));
		// The foreign-currency part of the total is shown separately, prefixed with $.
		assertEquals("$120.00", text(breakdown, R.id.alreadyquerythird_my_totleshouldalso_content));
	}

	@Test
	public void unbilledTransactionsListTheNewestFirst() throws Exception {
		CreditActivity menu = creditMenu("13800000001", "111111");
		NotQueryActivity unbilled = open(menu, R.id.transfermoney_not_query, NotQueryActivity.class);
		assertEquals(2, rows(unbilled, R.id.notquery_gridview));
		View first = row(unbilled, R.id.notquery_gridview, 0);
		assertEquals("消费", text(first, R.id.notquery_gridview_transactionsummary_content));
		// Amounts carry an explicit sign, so a spending of 356.00 reads +356.00.
		assertEquals("+356.00", text(first, R.id.notquery_gridview_loanamount_content));
		assertEquals("0009", text(first, R.id.notquery_gridview_endfourthforcard_content));
	}

	@Test
	public void aCustomerWithoutABoundCreditCardGetsTheServersMessage() throws Exception {
		// The second customer has no card bound, so the server answers the bill query with its own
		// message.
		CreditActivity menu = creditMenu("13800000002", "222222");
		tap(menu.findViewById(R.id.transfermoney_already_query));
		waitForDialog("您尚未在手机银行绑定信用卡");
		// After that message no screen is started.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void theMenuWantsAPersonalLogin() throws Exception {
		// A company login with no personal login: the menu must ask for a switch to a personal
		// login instead of querying.
		CommonUtils.loginStatus = 0;
		CommonUtils.companyLoginStatus = 1;
		CreditActivity menu = Robolectric.buildActivity(CreditActivity.class).setup().get();
		tap(menu.findViewById(R.id.transfermoney_not_query));
		assertEquals(menu.getString(R.string.qingqiehuangeren), dialogText());
		// With neither logged in, the same tap opens LoginActivity with type 0 instead.
		CommonUtils.companyLoginStatus = 0;
		tap(menu.findViewById(R.id.transfermoney_not_query));
		Intent login = shadowOf(menu).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(0, login.getIntExtra("type", -1));
		// Neither tap sent the unbilled-bill query to the server.
		assertFalse(server.received.contains("notOut_accountBill"));
	}
}
