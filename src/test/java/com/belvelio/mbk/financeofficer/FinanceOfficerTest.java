/*
 * Tests the company finance-officer screens: balance inquiry, account statement, financing
 * inquiry, and the authorisation centre where pending items are approved or rejected. Each test
 * starts from `officer`, which logs in as the company and opens the finance-officer menu from a
 * home screen built directly. It then walks rows with the base-class helpers. Outcomes are read
 * from the fake bank's first company, its accounts and `server.received`. Some tests set the
 * session's company to null so the server refuses a request partway through a flow.
 */
package com.belvelio.mbk.financeofficer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.main.LoginActivity;
import com.belvelio.mbk.publicactivity.SuccessActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.Bank;
import bankserver.BankServer;
import bankserver.LoginActions;

public class FinanceOfficerTest extends AppTestBase {

	/** The start behind the signature check (its init_client), the company login, then the home screen's finance-officer button. */
	private FinanceOfficerActivity officer() throws Exception {
		// startHome runs before the company login, and the static LoginActivity.loginType is set
		// to 0 before the home screen is built, so the screen is created after both.
		startHome();
		companyLogin("13900000001", "888888");
		LoginActivity.loginType = 0;
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		return open(home, R.id.home_finance_officer, FinanceOfficerActivity.class);
	}

	/** Picks a date in the picker the date field opens. */
	private static void pickDate(View field, LocalDate date) throws Exception {
		tap(field);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so the month value is lowered by one. The positive
		// button then applies the date to the field.
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Opens the first pending item of the authorisation centre's first group. */
	private AnthorizedActivity firstPendingItem() throws Exception {
		AuthorizationCenterActivity centre = open(officer(), R.id.financeofficer_authorization_center, AuthorizationCenterActivity.class);
		// Row 0 of the centre is the first group, and row 0 of that group's list is its first
		// pending item.
		AuthorizeTransactionActivity pending = open(centre, row(centre, R.id.authorizationcenter_authorize_gridview, 0), AuthorizeTransactionActivity.class);
		return open(pending, row(pending, R.id.authorizetransaction_gridview, 0), AnthorizedActivity.class);
	}

	/** Opens the approve screen of the first pending item with the right safe code entered. */
	private AnthorizedSecondActivity approveScreenWithCode() throws Exception {
		// 666666 is the safe code the fake bank accepts; the rejection test shows 111111 refused.
		AnthorizedSecondActivity confirm = open(firstPendingItem(), R.id.personalsavingscalculator_calculation, AnthorizedSecondActivity.class);
		((EditText) confirm.findViewById(R.id.anthorizedsecond_edit)).setText("666666");
		return confirm;
	}

	private Bank.Company company() {
		// The fake bank's first company, whose authorisations and accounts the tests change and
		// check.
		return server.bank.companies.get(0);
	}

	@Test
	public void balanceInquiryShowsEachAccountAndItsFixedDeposits() throws Exception {
		FinanceOfficerActivity officer = officer();
		BalanceInquiryActivity balances = open(officer, R.id.financeofficer_balance_inquiry, BalanceInquiryActivity.class);
		ExpandableListView list = balances.findViewById(R.id.balanceinquiry_ex);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Two groups. The first group has the current account as child 0 and the fixed account as
		// child 1.
		assertEquals(2, adapter.getGroupCount());
		View current = adapter.getChildView(0, 0, false, null, list);
		assertEquals("活期账户/30000000000000001", text(current, R.id.group_name));

		BalanceInquiryDetailActivity detail = open(balances, current, BalanceInquiryDetailActivity.class);
		// The current-account detail has two rows, the first with 1,250,000.00 available.
		assertEquals(2, rows(detail, R.id.balanceinquiry_gridview));
		assertEquals("1,250,000.00", text(row(detail, R.id.balanceinquiry_gridview, 0), R.id.available_balance_context));

		View fixed = adapter.getChildView(0, 1, false, null, list);
		assertEquals("定期账户/30000000000000002", text(fixed, R.id.group_name));
		BalanceInquiryDetailActivity deposits = open(balances, fixed, BalanceInquiryDetailActivity.class);
		// The fixed account lists two deposits, and opening the first shows receipt F000000101 at
		// 1.50%.
		assertEquals(2, rows(deposits, R.id.balanceinquiry_gridview));
		View deposit = row(deposits, R.id.balanceinquiry_gridview, 0);
		assertEquals("500,000.00", text(deposit, R.id.available_balance_context));
		BalanceInquiryDetailSecondActivity receipt = open(deposits, deposit, BalanceInquiryDetailSecondActivity.class);
		assertEquals("F000000101", receipt.receiptNumberText.getText().toString());
		assertEquals("1.50%", receipt.annualRateText.getText().toString());
	}

	@Test
	public void accountStatementLoadsMoreRowsAtTheBottom() throws Exception {
		FinanceOfficerActivity officer = officer();
		DetailInquiryActivity form = open(officer, R.id.financeofficer_detail_inquiry, DetailInquiryActivity.class);
		// A start 60 days back stays inside the three-month limit tested below.
		pickDate(form.startDateEdit, LocalDate.now().minusDays(60));
		DetailsDetailActivity statement = open(form, R.id.search_next, DetailsDetailActivity.class);
		GridView grid = statement.findViewById(R.id.detailsdetail_gridview);
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals("北京华联商厦有限公司", text(row(statement, R.id.detailsdetail_gridview, 0), R.id.detailsdetail_gridview_othername_content));

		// The first bottom reach (first 0, 10 visible, 10 total) loads 5 more rows, 15 in all. The
		// second (5 + 10 visible = 15 total) sends nothing, so the statement request is counted
		// exactly twice.
		statement.scrollListener.onScroll(grid, 0, 10, 10);
		statement.scrollListener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> grid.getAdapter().getCount() == 15);
		statement.scrollListener.onScroll(grid, 5, 10, 15);
		statement.scrollListener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, server.received.stream().filter("query_CompanyTradeDetail"::equals).count());
	}

	@Test
	public void aPickedAccountIsSearchedInTheFirstCurrencyItShows() throws Exception {
		DetailInquiryActivity form = open(officer(), R.id.financeofficer_detail_inquiry, DetailInquiryActivity.class);
		pick(form, R.id.currency_btn, 1);
		pick(form, R.id.account_btn, 0);
		// Picking an account after currency option 1 resets the currency field to 人民币, and the
		// search sends CNY as parameter 4.
		assertEquals("人民币", form.currencyEdit.getText().toString());
		tap(form.findViewById(R.id.search_next));
		assertEquals("CNY", form.requestParams[4]);
	}

	@Test
	public void aStatementRangeOverThreeMonthsIsRefused() throws Exception {
		FinanceOfficerActivity officer = officer();
		DetailInquiryActivity form = open(officer, R.id.financeofficer_detail_inquiry, DetailInquiryActivity.class);
		// 100 days back exceeds three months, so the search is refused in a dialog and nothing is
		// sent.
		pickDate(form.startDateEdit, LocalDate.now().minusDays(100));
		tap(form.findViewById(R.id.search_next));
		assertEquals(form.getString(R.string.notinthreemonth), dialogText());
		assertFalse(server.received.contains("query_CompanyTradeDetail"));
	}

	@Test
	public void financingInquiryListsTheCompanysLoans() throws Exception {
		FinanceOfficerActivity officer = officer();
		FinancingBusinessActivity form = open(officer, R.id.financeofficer_financing_business, FinancingBusinessActivity.class);
		DetailFinancingActivity loans = open(form, R.id.financingbusiness_next, DetailFinancingActivity.class);
		// One loan: contract JK2023000101 for 5,000,000.00, with state 未结清.
		assertEquals(1, rows(loans, R.id.detailfinancing_gridview));
		View loan = row(loans, R.id.detailfinancing_gridview, 0);
		assertEquals("JK2023000101", text(loan, R.id.detailfinancing_gridview_loan_contract_number_content));
		assertEquals("5,000,000.00", text(loan, R.id.detailfinancing_gridview_loanamount_content));
		assertEquals("未结清", text(loan, R.id.detailfinancing_gridview_state_content));
	}

	@Test
	public void financingRangeAndLoanStateRules() throws Exception {
		FinanceOfficerActivity officer = officer();
		FinancingBusinessActivity form = open(officer, R.id.financeofficer_financing_business, FinancingBusinessActivity.class);
		// A start one year and one day back is refused by a toast, and no request goes out. One
		// year less a day is accepted further down.
		pickDate(form.startEdit, LocalDate.now().minusYears(1).minusDays(1));
		tap(form.findViewById(R.id.financingbusiness_next));
		assertEquals(form.getString(R.string.notinoneyear), ShadowToast.getTextOfLatestToast());
		assertFalse(server.received.contains("query_financingOperation"));

		pickDate(form.startEdit, LocalDate.now().minusYears(1).plusDays(1));
		// Picks item 2 of the loan-state list dialog. No loan matches it, so the no-record message
		// comes back in a dialog.
		tap(form.loanEdit);
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
		tap(form.findViewById(R.id.financingbusiness_next));
		waitForDialog("没有符合条件的贷款记录");
	}

	@Test
	public void approvingAPendingItemCarriesItOutAndLeavesTheList() throws Exception {
		// The payer account is found by number and currency, and its balance is saved before the
		// flow so it can be compared afterwards.
		Bank.Account payer = server.bank.account("30000000000000001", "CNY");
		BigDecimal before = payer.balance;
		FinanceOfficerActivity officer = officer();
		AuthorizationCenterActivity centre = open(officer, R.id.financeofficer_authorization_center, AuthorizationCenterActivity.class);
		View group = row(centre, R.id.authorizationcenter_authorize_gridview, 0);
		// The group label carries the pending count: 2 before the approval and 1 after it.
		assertEquals("单笔转账(2)", text(group, R.id.group_name));
		AuthorizeTransactionActivity pending = open(centre, group, AuthorizeTransactionActivity.class);
		assertEquals(2, rows(pending, R.id.authorizetransaction_gridview));
		AnthorizedActivity item = open(pending, row(pending, R.id.authorizetransaction_gridview, 0), AnthorizedActivity.class);
		AnthorizedSecondActivity confirm = open(item, R.id.personalsavingscalculator_calculation, AnthorizedSecondActivity.class);
		((EditText) confirm.findViewById(R.id.anthorizedsecond_edit)).setText("666666");
		AnthorizedSuccessActivity done = open(confirm, R.id.anthorizedsecond_next, AnthorizedSuccessActivity.class);
		AuthorizationCenterActivity refreshed = open(done, R.id.transactionanthor_goon, AuthorizationCenterActivity.class);
		assertEquals("单笔转账(1)", text(row(refreshed, R.id.authorizationcenter_authorize_gridview, 0), R.id.group_name));
		// Approval sets the first authorisation's state to 1, and the payer's balance falls by
		// 56,000.00.
		assertEquals("1", company().authorisations.get(0).state);
		assertEquals(before.subtract(new BigDecimal("56000.00")), payer.balance);
	}

	@Test
	public void rejectingNeedsTheSafeCodeAndKeepsTheMoney() throws Exception {
		Bank.Account payer = server.bank.account("30000000000000001", "CNY");
		BigDecimal before = payer.balance;
		AnthorizedActivity item = firstPendingItem();
		AnthorizedSecondActivity reject = open(item, R.id.personalsavingscalculator_eliminate, AnthorizedSecondActivity.class);
		((EditText) reject.findViewById(R.id.userfeedback_text)).setText("金额不符");
		// The counter shows the reason's 4 characters against a limit of 15.
		assertEquals("4/15", reject.countText.getText().toString());
		((EditText) reject.findViewById(R.id.anthorizedsecond_edit)).setText("111111");
		tap(reject.findViewById(R.id.personalsavingscalculator_calculation));
		// A wrong safe code leaves the item pending with state 0.
		waitForDialog("安全码错误");
		assertEquals("0", company().authorisations.get(0).state);

		((EditText) reject.findViewById(R.id.anthorizedsecond_edit)).setText("666666");
		open(reject, R.id.personalsavingscalculator_calculation, AnthorizedSuccessActivity.class);
		// With the right code, the state becomes 2 and the reason is stored as typed, while the
		// payer's balance is unchanged.
		assertEquals("2", company().authorisations.get(0).state);
		assertEquals("金额不符", company().authorisations.get(0).reason);
		assertEquals(before, payer.balance);
	}

	@Test
	public void rejectingFromTheApproveScreenAsksTheReasonAndRejects() throws Exception {
		AnthorizedSecondActivity confirm = approveScreenWithCode();
		RefusedToReasonActivity reason = open(confirm, R.id.anthorizedsecond_delete, RefusedToReasonActivity.class);
		((EditText) reason.findViewById(R.id.userfeedback_text)).setText("金额\"不符\"&用途");
		// The reason holds quotes and an ampersand, and the assertions require it to reach the
		// bank exactly as typed.
		open(reason, R.id.personalsavingscalculator_calculation, SuccessActivity.class);
		assertEquals("2", company().authorisations.get(0).state);
		assertEquals("金额\"不符\"&用途", company().authorisations.get(0).reason);
	}

	@Test
	public void aFailedReloadAfterApprovingKeepsTheScreenWithTheMessage() throws Exception {
		AnthorizedSecondActivity confirm = approveScreenWithCode();
		AnthorizedSuccessActivity done = open(confirm, R.id.anthorizedsecond_next, AnthorizedSuccessActivity.class);
		// With the session's company set to null, the centre reload after approving fails with the
		// timeout message, and the success screen must stay open.
		LoginActions.session(server, CommonUtils.cookie).company = null;
		tap(done.findViewById(R.id.transactionanthor_goon));
		waitForDialog("会话已超时");
		assertFalse(done.isFinishing());
	}

	@Test
	public void authorisedItemsAreListedWithoutTheButtons() throws Exception {
		FinanceOfficerActivity officer = officer();
		AuthorizationCenterActivity centre = open(officer, R.id.financeofficer_authorization_center, AuthorizationCenterActivity.class);
		// The authorised tab, searched from 30 days back, lists two finished items, and the first
		// shows 已拒绝.
		tap(centre.findViewById(R.id.authorizationcenter_hasauthorize));
		pickDate(centre.startTimeEdit, LocalDate.now().minusDays(30));
		AuthorizeTransactionActivity done = open(centre, R.id.search_next, AuthorizeTransactionActivity.class);
		assertEquals(2, rows(done, R.id.authorizetransaction_gridview));
		assertEquals("已拒绝", text(row(done, R.id.authorizetransaction_gridview, 0), R.id.authorizetransaction_gridview_transactionstate_content));
		AnthorizedActivity item = open(done, row(done, R.id.authorizetransaction_gridview, 0), AnthorizedActivity.class);
		// Finished items open with their approve and reject button row hidden.
		assertEquals(View.GONE, item.buttonLayout.getVisibility());
	}

	@Test
	public void pendingItemsLoadPageByPage() throws Exception {
		// Nine more group 01 items join the two pending ones, eleven in all, so the list needs a
		// second page holding one item.
		for (int i = 0; i < 9; i++) {
			Bank.Authorisation more = new Bank.Authorisation();
			more.flow = "SQX" + i;
			more.code = "CPG0101000";
			more.name = "行内转账";
			more.group = "01";
			more.submitTime = "20260101103000";
			more.amount = new BigDecimal("100.00");
			company().authorisations.add(more);
		}
		FinanceOfficerActivity officer = officer();
		AuthorizationCenterActivity centre = open(officer, R.id.financeofficer_authorization_center, AuthorizationCenterActivity.class);
		AuthorizeTransactionActivity pending = open(centre, row(centre, R.id.authorizationcenter_authorize_gridview, 0), AuthorizeTransactionActivity.class);
		GridView grid = pending.findViewById(R.id.authorizetransaction_gridview);
		assertEquals(10, grid.getAdapter().getCount());
		// the first try at page two fails; scrolling to the bottom again asks for it once more
		BankServer.Session session = LoginActions.session(server, CommonUtils.cookie);
		Bank.Company loggedIn = session.company;
		// With the company set to null, the page-two request fails. The test waits for pageTask to
		// finish, then checks that the list still has 10 rows.
		session.company = null;
		pending.scrollListener.onScroll(grid, 0, 10, 10);
		pending.scrollListener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> pending.pageTask.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(10, grid.getAdapter().getCount());
		// With the company restored, a second bottom reach asks again, and the eleventh row is
		// SQX8, the last item added.
		session.company = loggedIn;
		pending.scrollListener.onScroll(grid, 0, 10, 10);
		pending.scrollListener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> grid.getAdapter().getCount() == 11);
		assertEquals("SQX8", text(grid.getAdapter().getView(10, null, grid), R.id.authorizetransaction_gridview_sequence_content));
	}

	@Test
	public void theSwitchClosesTheAuthorizationCentre() throws Exception {
		// Setting this switch to 0 makes the menu refuse the centre with a toast, so
		// query_ImpowerInfo is never sent.
		server.bank.switches.put("授权中心", "0");
		FinanceOfficerActivity officer = officer();
		tap(officer.findViewById(R.id.financeofficer_authorization_center));
		assertEquals(officer.getString(R.string.gaigongnengzanweikaifang), ShadowToast.getTextOfLatestToast());
		assertFalse(server.received.contains("query_ImpowerInfo"));
	}

	@Test
	public void withNothingPendingTheCentreShowsItsNotice() throws Exception {
		// Every pending item (state 0) becomes 1 and other states are kept, so the centre shows
		// its notice text and hides the grid.
		company().authorisations.forEach(a -> a.state = a.state.equals("0") ? "1" : a.state);
		FinanceOfficerActivity officer = officer();
		AuthorizationCenterActivity centre = open(officer, R.id.financeofficer_authorization_center, AuthorizationCenterActivity.class);
		assertEquals(View.VISIBLE, centre.authorizeText.getVisibility());
		assertEquals(View.GONE, centre.authorizeGrid.getVisibility());
	}
}
