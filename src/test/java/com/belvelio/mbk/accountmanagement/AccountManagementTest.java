/*
 * Exercises the account-management screens end to end with Robolectric. Each test logs in, opens
 * the menu and taps through screens, then checks both what the screens show and what the fake bank
 * in `server` holds or received. The small static helpers turn adapter rows, text fields and the
 * app's own dialogs into single calls, and `menu` is the usual starting point. `server.received`
 * lists request names in arrival order, so tests assert on it to prove a request was sent, or that
 * a local check kept one from being sent. Bank records are changed directly before a screen opens
 * to set up a case.
 */
package com.belvelio.mbk.accountmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.main.LoginActivity;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.publicactivity.SuccessActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import bankserver.Bank;

/**
 * Extends AppTestBase, which supplies the `server` field and the login, open, start, tap, pick,
 * nextScreen and waitFor helpers called unqualified below.
 */
public class AccountManagementTest extends AppTestBase {

	/** The account-management menu, opened by the home screen's button after a personal login. */
	FirstAccountManagement menu(String mobile, String password) throws InterruptedException {
		// The static FirstAccountManagement.mode is set to 1 before the menu opens; being static,
		// it keeps that value after this screen is gone.
		FirstActivity home = personalHome(mobile, password);
		FirstAccountManagement.mode = 1;
		return open(home, R.id.home_account_management, FirstAccountManagement.class);
	}

	FirstAccountManagement menu() throws InterruptedException {
		// The default customer, whose cards and accounts most tests below use.
		return menu("13800000001", "111111");
	}

	/** Taps row i of a list (the view of the row that has the click listener). */
	static void tapRow(AdapterView<?> list, int i) throws InterruptedException {
		// getView with a null convertView builds a fresh row view for position i. The tap goes to
		// the first view in that row with a click listener; if the row has none, clickable returns
		// null and null is what gets tapped.
		tap(clickable(list.getAdapter().getView(i, null, (ViewGroup) list)));
	}

	/**
	 * Depth-first search in child order: the view itself wins if it has a listener, otherwise the
	 * first match in its children's subtrees. A leaf without a listener yields null, and the
	 * instanceof check in the loop condition skips the loop for plain views.
	 */
	static View clickable(View view) {
		if (view.hasOnClickListeners()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = clickable(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Sets the text directly; the cast fails if the id is not an EditText. The password screen
	 * below uses typeOnKeyboard for its fields instead.
	 */
	static void text(Activity screen, int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}

	/**
	 * Resolves the string through the application, so message assertions compare against the same
	 * text the app shows.
	 */
	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Presses OK on the app's own confirmation dialog. */
	static void confirm() throws InterruptedException {
		// Uses the most recent dialog; if none was shown, getLatestDialog returns null and this
		// call fails.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.user_exit_quitbtn));
	}

	Bank.Card card(String mobile, String number) {
		// Reads the fake bank's card record by customer mobile and card number, so assertions see
		// the server-side state after a request.
		return server.bank.customer(mobile).cards.get(number);
	}

	// ---- 1. account list, debit detail and its sub-accounts, IC card, credit card ----

	@Test
	public void accountListOpensEachKindOfCard() throws Exception {
		// The default customer's list holds four cards. Rows 0, 2 and 3 open the debit, IC and
		// credit screens, and row 1 is never tapped.
		AccountSearchActivity list = open(menu(), R.id.firstaccountmanagement_accountserch, AccountSearchActivity.class);
		AdapterView<?> cards = list.findViewById(R.id.accountsearch_gridview);
		assertEquals(4, cards.getAdapter().getCount());

		// The debit detail has three sub-account rows, and rows 0, 1 and 2 each open a different
		// detail screen.
		tapRow(cards, 0);
		AccountDetailActivity debit = start(nextScreen(list), AccountDetailActivity.class);
		AdapterView<?> subs = debit.findViewById(R.id.accountdetail_gridview);
		assertEquals(3, subs.getAdapter().getCount());
		tapRow(subs, 0);
		start(nextScreen(debit), HrAccountDetailActivity.class);
		tapRow(subs, 1);
		start(nextScreen(debit), HwAccountDetailActivity.class);
		tapRow(subs, 2);
		DwAndDrAccountDetailActivity fixed = start(nextScreen(debit), DwAndDrAccountDetailActivity.class);
		AdapterView<?> receipts = fixed.findViewById(R.id.hwaccountdetail_gridview);
		// The fixed sub-account lists three receipts, and the first carries serial D000000201. Its
		// button leads into the transaction search.
		assertEquals(3, receipts.getAdapter().getCount());
		tapRow(receipts, 0);
		DwAndDrAccountDetailSecondActivity receipt = start(nextScreen(fixed), DwAndDrAccountDetailSecondActivity.class);
		assertEquals("D000000201", text(receipt, R.id.dwanddraccountdetailsecond_certificateserial_content));
		open(receipt, R.id.hraccountdetail_btn, DetailSerchActivity.class);

		tapRow(cards, 2);
		start(nextScreen(list), ICCardDetailActivity.class);
		tapRow(cards, 3);
		AccountDetailForCreditFirstActivity credit = start(nextScreen(list), AccountDetailForCreditFirstActivity.class);
		open(credit, R.id.accountdetailforcreditfirst_next, AccountDetailForCreditActivity.class);
		// Compares every request from the first queryAccount to the end, in order. An extra,
		// missing or reordered request fails the test, while anything sent earlier is cut off by
		// indexOf.
		assertEquals(java.util.List.of("queryAccount", "debitCard_detail", "hrMoreDetail", "hwMoreDetail", "drMoreDetail", "query_accountList", "query_creditCard"),
				server.received.subList(server.received.indexOf("queryAccount"), server.received.size()));
	}

	// ---- 2. transaction details ----

	DetailSerchActivity detailSearch() throws InterruptedException {
		// The search screen loads its account list asynchronously; maskedAccounts turning non-null
		// is the sign that the list has arrived.
		DetailSerchActivity search = open(menu(), R.id.firstaccountmanagement_detail_inquiry, DetailSerchActivity.class);
		waitFor(() -> search.maskedAccounts != null);
		return search;
	}

	/** Taps a tab of the detail search and waits for its account list. */
	static void switchTab(DetailSerchActivity search, int tab) throws InterruptedException {
		// Cleared first so the wait below cannot pass on the previous tab's list still held in the
		// field.
		search.maskedAccounts = null;
		tap(search.findViewById(tab));
		waitFor(() -> search.maskedAccounts != null);
	}

	/** Searches the electronic-cash tab over one month and opens the IC-card detail. */
	static ICCardDetailSearchActivity electronicCashMonth(DetailSerchActivity search) throws Exception {
		switchTab(search, R.id.detailsearch_electronic_cash_btn);
		tap(search.findViewById(R.id.detailsearch_onemonth_text));
		tap(search.findViewById(R.id.detailsearch_search));
		return start(nextScreen(search), ICCardDetailSearchActivity.class);
	}

	@Test
	public void currentAccountDetailsPageByTen() throws Exception {
		// Three months of current-account records arrive ten at a time, so the first page holds
		// 10.
		DetailSerchActivity search = detailSearch();
		tap(search.findViewById(R.id.detailsearch_threemonth_text));
		tap(search.findViewById(R.id.detailsearch_search));
		HAccountDetailSearchActivity result = start(nextScreen(search), HAccountDetailSearchActivity.class);
		assertEquals(10, result.resultList.size());
		// Calls the listener directly. First item 0 with 10 visible out of 10 total puts the list
		// at its bottom, and state 0 (SCROLL_STATE_IDLE) then asks for the next page, which brings
		// 3 more for 13 in all.
		result.scrollListener.onScroll(result.resultGrid, 0, 10, 10);
		result.scrollListener.onScrollStateChanged(result.resultGrid, 0);
		waitFor(() -> result.resultList.size() == 13);
	}

	@Test
	public void anEmptyRangeShowsTheNoRecordMessage() throws Exception {
		DetailSerchActivity search = detailSearch();
		// Account 1 has no records in the default range, so the search opens ErrorActivity with
		// type 60 instead of a result screen.
		pick(search, R.id.detailsearch_cardnumber_edit, 1);
		tap(search.findViewById(R.id.detailsearch_search));
		Intent error = nextScreen(search);
		assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
		assertEquals(60, error.getIntExtra("type", 0));
	}

	@Test
	public void depositAndElectronicCashDetails() throws Exception {
		DetailSerchActivity search = detailSearch();
		// The periodic tab's search opens the deposit result screen. The same search screen then
		// moves to the electronic-cash tab, whose month holds 3 records.
		switchTab(search, R.id.detailsearch_periodic_list_btn);
		tap(search.findViewById(R.id.detailsearch_search));
		start(nextScreen(search), DAccountDetailSearchActivity.class);
		assertEquals(3, electronicCashMonth(search).records.size());
	}

	@Test
	public void aSearchAfterATabSwitchUsesTheFirstAccountOfTheNewTab() throws Exception {
		DetailSerchActivity search = detailSearch();
		// Account 1 is picked on the current tab before switching. The 3 electronic-cash records
		// show that the search used the new tab's first account, not the index picked earlier.
		pick(search, R.id.detailsearch_cardnumber_edit, 1);
		assertEquals(3, electronicCashMonth(search).records.size());
	}

	// ---- 3. loss report ----

	@Test
	public void reportingALossMarksTheCardLost() throws Exception {
		// The loss list lives in static fields of ZhangHuGuaShiActivity, which are read directly
		// here and below.
		ZhangHuGuaShiActivity loss = open(menu(), R.id.firstaccountmanagement_zhanghuguashi, ZhangHuGuaShiActivity.class);
		// Row 1 is account 10000000000000003, and the report goes through the app's confirmation
		// dialog.
		tapRow(ZhangHuGuaShiActivity.gridView, 1);
		confirm();
		SuccessActivity done = start(nextScreen(loss), SuccessActivity.class);
		assertTrue(server.bank.account("10000000000000003").lost);
		// Once continue closes the success screen, a row rebuilt from the same static adapter must
		// show the lost status, so the list's data was refreshed.
		tap(done.findViewById(R.id.transactionanthor_goon));
		waitFor(done::isFinishing);
		View row = ZhangHuGuaShiActivity.adapter.getView(1, null, ZhangHuGuaShiActivity.gridView);
		assertEquals("已挂失", text(row, R.id.zhanghuguashi_gridview_guashizhuangtai_content));
	}

	@Test
	public void debitAndIcCardScreensOpenTheLossAndNoticeLists() throws Exception {
		// Both the debit screen and the IC card detail screen carry buttons to the loss list and
		// the notice list.
		AccountSearchActivity list = open(menu(), R.id.firstaccountmanagement_accountserch, AccountSearchActivity.class);
		AdapterView<?> cards = list.findViewById(R.id.accountsearch_gridview);
		tapRow(cards, 0);
		AccountDetailActivity debit = start(nextScreen(list), AccountDetailActivity.class);
		open(debit, R.id.firstaccountmanagement_zhanghuguashi_btn, ZhangHuGuaShiActivity.class);
		open(debit, R.id.dongzhangtongzhiqianyue_btn, DongZhangTongZhiFirstActivity.class);
		tapRow(cards, 2);
		ICCardDetailActivity ic = start(nextScreen(list), ICCardDetailActivity.class);
		open(ic, R.id.firstaccountmanagement_zhanghuguashi_btn, ZhangHuGuaShiActivity.class);
		open(ic, R.id.dongzhangtongzhiqianyue_btn, DongZhangTongZhiFirstActivity.class);
	}

	@Test
	public void aCompanyUserIsToldToSwitch() throws Exception {
		// After a company login, the menu is built straight from an Intent rather than through the
		// personal home screen.
		companyLogin("13900000001", "888888");
		FirstAccountManagement menu = Robolectric.buildActivity(FirstAccountManagement.class,
				new Intent(RuntimeEnvironment.getApplication(), FirstAccountManagement.class)).setup().get();
		tap(menu.findViewById(R.id.firstaccountmanagement_accountserch));
		// The tap is refused locally with the switch-to-personal message, and no queryAccount
		// request reaches the server.
		assertEquals(string(R.string.qingqiehuangeren), dialogText());
		assertFalse(server.received.contains("queryAccount"));
	}

	// ---- 4. account-movement notice ----

	DongZhangTongZhiFirstActivity notices(FirstAccountManagement menu) throws InterruptedException {
		return open(menu, R.id.firstaccountmanagement_dongzhangtongzhi, DongZhangTongZhiFirstActivity.class);
	}

	static void submitNotice(DongZhangTongZhiActivity form, String mobile, String from, String to, String amount) throws InterruptedException {
		// Each time is given as HHmm and split in two. For example, "0800" puts "08" in the
		// start-hour field and "00" in the field beside it, and the end time is split the same
		// way.
		text(form, R.id.dongzhangtongzhi_mobilenumber_edit, mobile);
		text(form, R.id.dongzhangtongzhi_stardate_edit, from.substring(0, 2));
		text(form, R.id.dongzhangtongzhi_starbranch_edit, from.substring(2));
		text(form, R.id.dongzhangtongzhi_endhour_edit, to.substring(0, 2));
		text(form, R.id.dongzhangtongzhi_endbranch_edit, to.substring(2));
		text(form, R.id.dongzhangtongzhi_starmoney_edit, amount);
		tap(form.findViewById(R.id.signed_submit));
	}

	@Test
	public void noticeIsSignedModifiedAndCancelled() throws Exception {
		// One menu instance is reused, and each notices call opens a fresh notice list from it.
		FirstAccountManagement menu = menu();
		DongZhangTongZhiFirstActivity list = notices(menu);
		// Child 0 of group 0 is card 6228480000000001, which has no notice yet, so it opens the
		// signing form.
		tap(clickable(list.adapter.getChildView(0, 0, false, null, list.expandableList)));
		DongZhangTongZhiActivity sign = start(nextScreen(list), DongZhangTongZhiActivity.class);
		submitNotice(sign, "13912345678", "0800", "2000", "200.00");
		// The type extra tells the outcomes apart: 1 after signing, 0 after each change and 2
		// after cancelling.
		assertEquals(1, nextScreen(sign).getIntExtra("type", -1));
		assertEquals("13912345678", card("13800000001", "6228480000000001").noticeMobile);

		list = notices(menu);
		tap(clickable(list.adapter.getChildView(0, 0, false, null, list.expandableList)));
		DongQuerySinAccountListYesActivity view = start(nextScreen(list), DongQuerySinAccountListYesActivity.class);
		DongZhangTongZhiActivity modify = open(view, R.id.dongquery_modify, DongZhangTongZhiActivity.class);
		submitNotice(modify, "13912345678", "0800", "2000", "500.00");
		assertEquals(0, nextScreen(modify).getIntExtra("type", -1));
		// The bank holds the entered 500.00 as "50000", a hundred times the amount with no point.
		assertEquals("50000", card("13800000001", "6228480000000001").noticeAmount);
		// hours and amount changed together go with the code for both
		modify = open(view, R.id.dongquery_modify, DongZhangTongZhiActivity.class);
		submitNotice(modify, "13912345678", "0900", "2000", "600.00");
		assertEquals(0, nextScreen(modify).getIntExtra("type", -1));
		assertEquals("03010006", modify.requestParams[0]);

		// Cancelling goes through the confirmation dialog and clears the card's notice mobile.
		tap(view.findViewById(R.id.dongquery_surrender));
		confirm();
		assertEquals(2, nextScreen(view).getIntExtra("type", -1));
		assertNull(card("13800000001", "6228480000000001").noticeMobile);
	}

	@Test
	public void noticeFormChecksMobileHoursAndAmount() throws Exception {
		DongZhangTongZhiFirstActivity list = notices(menu());
		tap(clickable(list.adapter.getChildView(0, 0, false, null, list.expandableList)));
		DongZhangTongZhiActivity form = start(nextScreen(list), DongZhangTongZhiActivity.class);
		// Each bad input is caught on the device and shown in a dialog: a 10-digit mobile, 08:30
		// to 09:29 (under one hour), an end before the start, 99.99, and an empty amount. The
		// final assertion proves that none of them reached the server.
		submitNotice(form, "1391234567", "0800", "2000", "200.00");
		assertEquals(string(R.string.mobileformaterror), dialogText());
		submitNotice(form, "13912345678", "0830", "0929", "200.00");
		assertEquals(string(R.string.stardateandenddateonehour), dialogText());
		submitNotice(form, "13912345678", "2000", "0800", "200.00");
		assertEquals(string(R.string.notsuccessdata), dialogText());
		submitNotice(form, "13912345678", "0800", "2000", "99.99");
		assertEquals(string(R.string.starmoneyxiaoyu), dialogText());
		submitNotice(form, "13912345678", "0800", "2000", "");
		assertEquals(string(R.string.nostarmoney), dialogText());
		assertFalse(server.received.contains("account_notice"));
	}

	@Test
	public void aMainlandNoticeMobileWith852InsideIsShownAsMainland() throws Exception {
		// The card is given an existing notice directly in the bank, so the list opens the view
		// screen instead of the signing form.
		Bank.Card card = card("13800000001", "6228480000000001");
		card.noticeMobile = "13852123456";
		card.noticeStart = "080000";
		card.noticeEnd = "200000";
		card.noticeAmount = "20000";
		DongZhangTongZhiFirstActivity list = notices(menu());
		tap(clickable(list.adapter.getChildView(0, 0, false, null, list.expandableList)));
		DongQuerySinAccountListYesActivity view = start(nextScreen(list), DongQuerySinAccountListYesActivity.class);
		DongZhangTongZhiActivity modify = open(view, R.id.dongquery_modify, DongZhangTongZhiActivity.class);
		// The number holds 852 after its first two digits. The form still leaves the prefix text
		// empty and keeps all 11 digits in the edit field.
		assertEquals("", text(modify, R.id.dongzhangtongzhi_mobilenumberone_text));
		assertEquals("13852123456", text(modify, R.id.dongzhangtongzhi_mobilenumber_edit));
	}

	// ---- 5. card binding ----

	@Test
	public void debitCardIsBoundWithPasswordAndSmsCode() throws Exception {
		// Card 6228480000000003 is bound with its password and an SMS code.
		BuffetUnderActivity binding = open(menu(), R.id.firstaccountmanagement_buffet_under, BuffetUnderActivity.class);
		text(binding, R.id.buffetunder_referencerate_edit, "6228480000000003");
		tap(binding.findViewById(R.id.buffetunder_next));
		BuffetUnderSecondActivity second = start(nextScreen(binding), BuffetUnderSecondActivity.class);
		text(second, R.id.buffetunder_notliangdiyibentong_pwd_edit, "123456");
		tap(second.findViewById(R.id.buffetunder_sendnumber_btn));
		// The send runs in the background, so the test waits until the fake bank has stored the
		// code under the customer's mobile, then types it in.
		waitFor(() -> server.bank.smsCodes.containsKey("13800000001"));
		text(second, R.id.buffetunder_sendnumber_edit, server.bank.smsCodes.get("13800000001"));
		tap(second.findViewById(R.id.buffetunder_notliangdiyibentong_next));
		assertEquals(SuccessActivity.class.getName(), nextScreen(second).getComponent().getClassName());
		assertTrue(card("13800000001", "6228480000000003").bound);
	}

	@Test
	public void creditCardIsBoundAndABindingRemoved() throws Exception {
		// Customer 13800000002 holds the credit card, and the tab text switches the form to credit
		// binding.
		BuffetUnderActivity binding = open(menu("13800000002", "222222"), R.id.firstaccountmanagement_buffet_under, BuffetUnderActivity.class);
		tap(binding.findViewById(R.id.currentreversal_sign_text));
		text(binding, R.id.credit_creditnumber_edit, "6258880000000012");
		text(binding, R.id.credit_periodvalidityyear_edit, "2028");
		text(binding, R.id.credit_periodvaliditymonth_edit, "12");
		text(binding, R.id.credit_searchmoney_edit, "112233");
		tap(binding.findViewById(R.id.credit_sendnumber_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13800000002"));
		text(binding, R.id.credit_sendnumber_edit, server.bank.smsCodes.get("13800000002"));
		tap(binding.findViewById(R.id.credit_next));
		// Binding returns type 18 and sets the card's bound flag.
		assertEquals(18, nextScreen(binding).getIntExtra("type", 0));
		assertTrue(card("13800000002", "6258880000000012").bound);

		tap(binding.findViewById(R.id.buffetunder_registration));
		// The unbind tab loads its account choices asynchronously. Waiting for two options makes
		// sure the newly bound card is listed before option 1 is picked.
		waitFor(() -> binding.accountOptions != null && binding.accountOptions.length == 2);
		pick(binding, R.id.registration_selectaccount_edit, 1);
		tap(binding.findViewById(R.id.registration_next));
		confirm();
		// Removal goes through the confirmation dialog, returns type 21 and clears the bound flag.
		assertEquals(21, nextScreen(binding).getIntExtra("type", 0));
		assertFalse(card("13800000002", "6258880000000012").bound);
	}

	// ---- 6. self-cancellation ----

	@Test
	public void selfCancellationEndsTheLogin() throws Exception {
		SelfCancellationActivity cancel = open(menu(), R.id.firstaccountmanagement_self_cancellation, SelfCancellationActivity.class);
		// Cancellation takes an identity number, an SMS code and then a confirmation.
		text(cancel, R.id.selfcancellation_cardnumber_edit, "110101198001010011");
		tap(cancel.findViewById(R.id.selfcancellation_sendnumber_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13800000001"));
		text(cancel, R.id.selfcancellation_sendnumber_edit, server.bank.smsCodes.get("13800000001"));
		tap(cancel.findViewById(R.id.selfcancellation_cancellation));
		confirm();
		// Waits until the bank has deregistered the customer and the newest dialog has a quit
		// button but no cancel button. That is how the one-button notice is told apart from the
		// two-button confirmation tapped just before.
		waitFor(() -> !server.bank.customer("13800000001").registered && ShadowDialog.getLatestDialog().findViewById(R.id.user_exit_quitbtn) != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.user_exit_cancelbtn) == null);
		// Dismissing that notice goes to the login screen and resets CommonUtils.loginStatus to 0.
		confirm();
		assertEquals(LoginActivity.class.getName(), nextScreen(cancel).getComponent().getClassName());
		assertEquals(0, CommonUtils.loginStatus);
	}

	// ---- 7. login password ----

	Intent changePassword(String oldPassword, String newPassword) throws InterruptedException {
		// The new password goes into both the new field and the repeat field, so the old password
		// is the only input that can be wrong.
		ModifyPasswordActivity screen = open(menu(), R.id.firstaccountmanagement_modify_password, ModifyPasswordActivity.class);
		typeOnKeyboard(screen.findViewById(R.id.modifypassword_oldpwd_edit), oldPassword);
		typeOnKeyboard(screen.findViewById(R.id.modifypassword_newpwd_edit), newPassword);
		typeOnKeyboard(screen.findViewById(R.id.modifypassword_newpwdsure_edit), newPassword);
		tap(screen.findViewById(R.id.modifypassword_sure));
		return nextScreen(screen);
	}

	@Test
	public void changedPasswordLogsIn() throws Exception {
		// Success is type 28, and logging in again with 123abc proves that the bank stored the new
		// password.
		Intent result = changePassword("111111", "123abc");
		assertEquals(SuccessActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(28, result.getIntExtra("type", 0));
		personalLogin("13800000001", "123abc");
	}

	@Test
	public void aWrongOldPasswordIsRefused() throws Exception {
		// The bank's message comes back in the errorContext extra, and the stored password stays
		// 111111.
		Intent result = changePassword("999999", "123abc");
		assertEquals(ErrorActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("原登录密码错误", result.getStringExtra("errorContext"));
		assertEquals("111111", server.bank.customer("13800000001").loginPassword);
	}

	@Test
	public void aLostSessionLogsOutAndOpensLogin() throws Exception {
		FirstAccountManagement menu = menu();
		// An empty cookie leaves the app with no session the server knows, so the next request
		// gets the timeout reply.
		CommonUtils.cookie = "";
		tap(menu.findViewById(R.id.firstaccountmanagement_accountserch));
		waitForDialog("会话已超时");
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.user_exit_quitbtn));
		Intent login = nextScreen(menu);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Login opens with type 3, and loginStatus is back to 0.
		assertEquals(3, login.getIntExtra("type", 0));
		assertEquals(0, CommonUtils.loginStatus);
	}

	// ---- 8. current to fixed ----

	@Test
	public void reselectingTheCurrentTabShowsTheCashBalanceAgain() throws Exception {
		// Account 10000000000000003 becomes a USD account with 200.00 cash before the screen loads
		// it.
		Bank.Account dollars = server.bank.account("10000000000000003");
		dollars.currency = "USD";
		dollars.cash = new BigDecimal("200.00");
		AccountSuspendActivity screen = open(menu(), R.id.firstaccountmanagement_account_suspend, AccountSuspendActivity.class);
		pick(screen, R.id.accountsuspend_transferout_edit, 1);
		pick(screen, R.id.accountsuspend_current_edit, 0);
		// The cash balance fills in asynchronously after the picks, so the wait has to come before
		// the tab taps.
		waitFor(() -> !text(screen, R.id.accountsuspend_cashbalance_value).isEmpty());
		tap(screen.findViewById(R.id.accountsuspend_sign_text));
		// The other tab shows 3,000.00. Going back to the current tab must show the 200.00 set
		// above again, not the other tab's figure.
		assertEquals("3,000.00", text(screen, R.id.accountsuspend_cashbalance_value));
		tap(screen.findViewById(R.id.accountsuspend_currentrotatingreguiarly));
		assertEquals("200.00", text(screen, R.id.accountsuspend_cashbalance_value));
	}
}
