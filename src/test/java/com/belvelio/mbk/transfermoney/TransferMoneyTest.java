/*
 * Walks the transfer screens against the test bank server that the base class holds: from the
 * transfer hub through the payee form and SMS confirmation to the transaction record list. payee()
 * fills the form and opens the confirmation screen; confirmWithCode() reads the code the server
 * stored for mobile 13800000001 and submits it. Each test then checks balances, the requests the
 * server received, or the error the confirmation returned. The refusal test shows the starting
 * balances: 52,000.00 on account 10000000000000001 and 800.00 on 10000000000000011.
 */
package com.belvelio.mbk.transfermoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;

import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.publicactivity.TransactionAnthorActivity;
import com.belvelio.mbk.publicactivity.TransferTestBase;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.heabk.mbk.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import bankserver.Bank;

public class TransferMoneyTest extends TransferTestBase {

	TransferMoneyActivity hub() throws InterruptedException {
		// Signs in as the customer with mobile 13800000001, the same number whose SMS codes are
		// read later.
		return open(personalHome("13800000001", "111111"), R.id.home_transfer_money, TransferMoneyActivity.class);
	}

	/** Fills the payee screen (the first own account pays) and returns the confirmation screen it opens. */
	TransterConfirmationActivity payee(TransferAccountSecondActivity screen, boolean otherBank, String account, String name, String amount)
			throws InterruptedException {
		choose(screen, R.id.transferaccountsecond_outaccount_edit, 0);
		if (otherBank) {
			// Only the other-bank choice needs a payee bank name.
			tap(screen.findViewById(R.id.transferaccountsecond_otherbank));
			((EditText) screen.findViewById(R.id.transferaccountsecond_payeebank_edit)).setText("中国工商银行");
		}
		((EditText) screen.findViewById(R.id.transferaccountsecond_payeeaccount_edit)).setText(account);
		((EditText) screen.findViewById(R.id.transferaccountsecond_payeename_edit)).setText(name);
		((EditText) screen.findViewById(R.id.transferaccountsecond_amount_edit)).setText(amount);
		((EditText) screen.findViewById(R.id.transferaccountsecond_purpose_edit)).setText("还款");
		return open(screen, R.id.transferaccountsecond_next, TransterConfirmationActivity.class);
	}

	/** Asks for the SMS code, types the one the server sent to 张三's mobile and submits. */
	void confirmWithCode(TransterConfirmationActivity confirm) throws InterruptedException {
		tap(confirm.findViewById(R.id.transterconfir_msg_btn));
		// The code reaches the server's map only after the request has been handled, so reading it
		// earlier could give null.
		waitFor(() -> server.bank.smsCodes.containsKey("13800000001"));
		((EditText) confirm.findViewById(R.id.transterconfir_msg_msg_edit)).setText(server.bank.smsCodes.get("13800000001"));
		// submit gives back the intent of the next screen; a successful transfer must lead to
		// TransactionAnthorActivity.
		start(submit(confirm), TransactionAnthorActivity.class);
	}

	@Test
	public void transferToAnotherCustomerOfThisBankAndItsRecord() throws Exception {
		TransferMoneyActivity hub = hub();
		confirmWithCode(payee(open(hub, R.id.transfermoney_transferaccount, TransferAccountSecondActivity.class), false, "10000000000000011", "李四", "100"));
		// 52,000.00 − 100 = 51,900.00 on the payer; the payee in the same bank gets 800 + 100 =
		// 900.00.
		assertEquals(new BigDecimal("51900.00"), server.bank.account("10000000000000001").balance);
		assertEquals(new BigDecimal("900.00"), server.bank.account("10000000000000011").balance);
		// A same-bank transfer must not reach the server as an interBank_transfer request.
		assertFalse(server.received.contains("interBank_transfer"));
		confirmWithCode(payee(open(hub, R.id.transfermoney_transferaccount, TransferAccountSecondActivity.class), true, "6222020000001234", "王五", "200"));
		TransactionQueryActivity query = open(hub, R.id.transfermoney_transactionquery, TransactionQueryActivity.class);
		tap(query.findViewById(R.id.transactionquery_search));
		TransationListActivity list = start(nextScreen(query), TransationListActivity.class);
		GridView grid = (GridView) list.findViewById(R.id.transationlist_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// The other-bank transfer, made second, is item 0, so records are listed newest first and
		// item 1 is the same-bank one.
		assertEquals("跨行转账", text(grid.getAdapter().getView(0, null, grid), R.id.transationlist_gridview_type_content));
		grid.getAdapter().getView(1, null, grid).performClick();
		TransactionDetailActivity detail = start(nextScreen(list), TransactionDetailActivity.class);
		assertEquals("本行转账", text(detail, R.id.transaction_type_content));
		assertEquals("李四", text(detail, R.id.transferaccount_payeename_content));
		assertEquals("100.00", text(detail, R.id.transferaccount_transfermoney_content));
	}

	@Test
	public void transferToAnotherBank() throws Exception {
		TransferAccountSecondActivity screen = open(hub(), R.id.transfermoney_transferaccount, TransferAccountSecondActivity.class);
		confirmWithCode(payee(screen, true, "6222020000001234", "王五", "200"));
		// 52,000.00 − 200 = 51,800.00, and the last request the server received is the inter-bank
		// one.
		assertEquals(new BigDecimal("51800.00"), server.bank.account("10000000000000001").balance);
		assertEquals("interBank_transfer", server.received.get(server.received.size() - 1));
	}

	@Test
	public void aWrongSmsCodeOrAnAmountOverTheBalanceIsRefused() throws Exception {
		TransferMoneyActivity hub = hub();
		TransterConfirmationActivity confirm = payee(open(hub, R.id.transfermoney_transferaccount, TransferAccountSecondActivity.class), false,
				"10000000000000011", "李四", "100");
		tap(confirm.findViewById(R.id.transterconfir_msg_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13800000001"));
		((EditText) confirm.findViewById(R.id.transterconfir_msg_msg_edit)).setText("x" + server.bank.smsCodes.get("13800000001"));
		// The code prefixed with "x" cannot match, so submitting gives an intent for ErrorActivity
		// with the message in errorContext.
		Intent refused = submit(confirm);
		assertEquals(ErrorActivity.class.getName(), refused.getComponent().getClassName());
		assertEquals("短信验证码错误", refused.getStringExtra("errorContext"));
		// 52000.01 is one cent over the 52,000.00 balance.
		confirm = payee(open(hub, R.id.transfermoney_transferaccount, TransferAccountSecondActivity.class), true, "6222020000001234", "王五", "52000.01");
		tap(confirm.findViewById(R.id.transterconfir_msg_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13800000001"));
		((EditText) confirm.findViewById(R.id.transterconfir_msg_msg_edit)).setText(server.bank.smsCodes.get("13800000001"));
		refused = submit(confirm);
		assertEquals("账户可用余额不足", refused.getStringExtra("errorContext"));
		// Neither refused transfer moved any money.
		assertEquals(new BigDecimal("52000.00"), server.bank.account("10000000000000001").balance);
		assertEquals(new BigDecimal("800.00"), server.bank.account("10000000000000011").balance);
	}

	@Test
	public void recordsOfOneTypeComeInPagesOfTen() throws Exception {
		Bank.Customer zhang = server.bank.customer("13800000001");
		// Thirteen records are placed straight into the server's bank: twelve of type "2" and one
		// of type "1", each an hour older than the last, in the same yyyyMMddHHmmss form the
		// records use.
		for (int i = 0; i < 13; i++) {
			Bank.Transfer t = new Bank.Transfer();
			t.flow = "ZZ" + i;
			t.time = LocalDateTime.now().minusHours(i).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
			t.type = i < 12 ? "2" : "1";
			t.from = server.bank.account("10000000000000001");
			t.toAccount = "6222020000001234";
			t.toName = t.bank = t.currency = t.purpose = t.postscript = t.phone = "";
			t.amount = BigDecimal.ONE;
			zhang.transfers.add(t);
		}
		TransactionQueryActivity query = open(hub(), R.id.transfermoney_transactionquery, TransactionQueryActivity.class);
		// The list later reaches 12 of the 13 records, so this choice selects exactly the twelve
		// type-"2" records.
		choose(query, R.id.transactionquery_transactiontype_edit, 2);
		tap(query.findViewById(R.id.transactionquery_search));
		TransationListActivity list = start(nextScreen(query), TransationListActivity.class);
		// Only the first page of ten is shown at first.
		assertEquals(10, list.gridView.getCount());
		// The listener is told that all 10 loaded items are visible and then that scrolling
		// stopped, as at the end of a real scroll; the next page brings the remaining 2, for 10 +
		// 2 = 12.
		list.scrollListener.onScroll(list.gridView, 0, 10, 10);
		list.scrollListener.onScrollStateChanged(list.gridView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.gridView.getCount() == 12);
	}
}
