/*
 * Tests the own-account transfer screens: current to current, current to fixed, fixed to current,
 * and the notice deposit. Each test opens a screen from the account-management menu, fills it with
 * choose and plain setText, and passes the confirmation screen through submit. It then checks the
 * receipt along with the fake bank's balances and deposits. The last two tests prove that amount
 * and agreement rules stop a transfer on the device, because the request name never appears in
 * server.received.
 */
package com.belvelio.mbk.accountmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belvelio.mbk.publicactivity.AgreementActivity;
import com.belvelio.mbk.publicactivity.TransactionAnthorActivity;
import com.belvelio.mbk.publicactivity.TransferTestBase;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.heabk.mbk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import bankserver.Bank;

public class OwnAccountTransferTest extends TransferTestBase {

	FirstAccountManagement menu() throws InterruptedException {
		// Logs in as 13800000001, whose account 10000000000000001 starts at 52,000.00, as the
		// balance assertions below show.
		return open(personalHome("13800000001", "111111"), R.id.home_account_management, FirstAccountManagement.class);
	}

	@Test
	public void currentToCurrentMovesTheMoney() throws Exception {
		CurrentReversalActivity screen = open(menu(), R.id.firstaccountmanagement_current_reversal, CurrentReversalActivity.class);
		choose(screen, R.id.currentreversal_transferout_edit, 0);
		// Choosing the source account fills in its available balance.
		assertEquals("52,000.00", text(screen, R.id.currentreversal_cashbalance_value));
		((EditText) screen.findViewById(R.id.currentreversal_transferamount_edit)).setText("1000");
		choose(screen, R.id.currentreversal_intoaccount_edit, 1);
		tap(screen.findViewById(R.id.currentreversal_next));
		TransterConfirmationActivity confirm = start(nextScreen(screen), TransterConfirmationActivity.class);
		TransactionAnthorActivity receipt = start(submit(confirm), TransactionAnthorActivity.class);
		assertTrue(text(receipt, R.id.currentreversal_transaction_serial_number_content).startsWith("ZZ"));
		// 1,000 moves: the source drops from 52,000.00 to 51,000.00, and account 10000000000000003
		// rises to 4,000.00.
		assertEquals(new BigDecimal("51000.00"), server.bank.account("10000000000000001").balance);
		assertEquals(new BigDecimal("4000.00"), server.bank.account("10000000000000003").balance);
	}

	@Test
	public void currentToFixedOpensADeposit() throws Exception {
		AccountSuspendActivity screen = open(menu(), R.id.firstaccountmanagement_account_suspend, AccountSuspendActivity.class);
		choose(screen, R.id.accountsuspend_transferout_edit, 0);
		((EditText) screen.findViewById(R.id.accountsuspend_transferamount_edit)).setText("10000");
		// Option 3 of the storage period is the one the receipt shows as 2年, and the confirmation
		// quotes an annual rate of 2.10 for it.
		choose(screen, R.id.accountsuspend_storageperiod_edit, 3);
		choose(screen, R.id.accountsuspend_intoaccount_edit, 0);
		tap(screen.findViewById(R.id.accountsuspend_next));
		TransterConfirmationActivity confirm = start(nextScreen(screen), TransterConfirmationActivity.class);
		assertEquals("2.10", text(confirm, R.id.currentrotatingreguiarly_annualrate_content));
		TransactionAnthorActivity receipt = start(submit(confirm), TransactionAnthorActivity.class);
		// 52,000.00 minus the 10,000 deposited leaves 42,000.00. The new deposit is appended
		// fourth in account 10000000000000002, and its number is the receipt's certificate serial.
		assertEquals(new BigDecimal("42000.00"), server.bank.account("10000000000000001").balance);
		assertEquals(4, server.bank.account("10000000000000002").deposits.size());
		assertEquals(server.bank.account("10000000000000002").deposits.get(3).no, text(receipt, R.id.currentreversal_certificateserial_content));
		assertEquals("2年", text(receipt, R.id.currentreversal_storageperiod_content));
	}

	@Test
	public void fixedToCurrentPaysTheDepositBack() throws Exception {
		AccountSuspendActivity screen = open(menu(), R.id.firstaccountmanagement_account_suspend, AccountSuspendActivity.class);
		tap(screen.findViewById(R.id.accountsuspend_regularlyrodemand));
		choose(screen, R.id.regularlyrodemand_transferout_edit, 0);
		// Receipt option 1 holds 10,000.00.
		choose(screen, R.id.regularlyrodemand_depositreceipt_edit, 1);
		assertEquals("10,000.00", text(screen, R.id.regularlyrodemand_depositreceiptmoney_value));
		choose(screen, R.id.regularlyrodemand_intoaccount_edit, 0);
		tap(screen.findViewById(R.id.accountsuspend_next));
		Intent next = nextScreen(screen);
		// a deposit kept in years
		assertEquals("12", next.getStringArrayExtra("group")[8]);
		TransterConfirmationActivity confirm = start(next, TransterConfirmationActivity.class);
		start(submit(confirm), TransactionAnthorActivity.class);
		// compareTo returning 1 means the balance is strictly above 62,000.00, that is, above
		// 52,000.00 plus the 10,000.00 principal.
		assertEquals(1, server.bank.account("10000000000000001").balance.compareTo(new BigDecimal("62000.00")));
	}

	@Test
	public void noticeDepositOpensAndWithdraws() throws Exception {
		ZLB_NoticeSavingActivity screen = open(menu(), R.id.firstaccountmanagement_ZlB_NoticeSaving, ZLB_NoticeSavingActivity.class);
		choose(screen, R.id.accountopening_transferout_edit, 0);
		((EditText) screen.findViewById(R.id.accountopening_transferamount_edit)).setText("50000");
		choose(screen, R.id.accountopening_intoaccount_edit, 0);
		tap(screen.findViewById(R.id.zlb_noticesaving_next));
		TransterConfirmationActivity confirm = start(nextScreen(screen), TransterConfirmationActivity.class);
		start(submit(confirm), TransactionAnthorActivity.class);
		// Opening a 50,000 notice deposit leaves 52,000.00 − 50,000 = 2,000.00.
		assertEquals(new BigDecimal("2000.00"), server.bank.account("10000000000000001").balance);

		// The same screen switches to its withdrawal tab, and settle is called before picking from
		// it.
		tap(screen.findViewById(R.id.zlb_noticesaving_deposit));
		settle();
		choose(screen, R.id.deposit_transferout_edit, 0);
		List<Bank.Deposit> deposits = server.bank.account("10000000000000002").deposits;
		// Both deposits are kept by reference. Index 3 is the one just opened, and receipt option
		// 1 selects it, showing 50,000.00.
		Bank.Deposit first = deposits.get(2), second = deposits.get(3);
		choose(screen, R.id.deposit_depositreceipt_edit, 1);
		assertEquals("50,000.00", text(screen, R.id.deposit_depositreceiptmoney_value));
		choose(screen, R.id.deposit_intoaccount_edit, 0);
		tap(screen.findViewById(R.id.zlb_noticesaving_next));
		confirm = start(nextScreen(screen), TransterConfirmationActivity.class);
		start(submit(confirm), TransactionAnthorActivity.class);
		// Withdrawing returns the full 50,000 for 52,000.00 again, and only the new deposit leaves
		// the list.
		assertEquals(new BigDecimal("52000.00"), server.bank.account("10000000000000001").balance);
		assertTrue(deposits.contains(first));
		assertFalse(deposits.contains(second));
	}

	@Test
	public void amountChecksStopATransferBeforeItIsSent() throws Exception {
		CurrentReversalActivity screen = open(menu(), R.id.firstaccountmanagement_current_reversal, CurrentReversalActivity.class);
		choose(screen, R.id.currentreversal_transferout_edit, 0);
		choose(screen, R.id.currentreversal_intoaccount_edit, 1);
		EditText amount = (EditText) screen.findViewById(R.id.currentreversal_transferamount_edit);
		// 52000.01 is one cent over the 52,000.00 available. The amount 0 is then refused on its
		// own check.
		amount.setText("52000.01");
		tap(screen.findViewById(R.id.currentreversal_next));
		assertEquals("可用余额不足", dialogText());
		amount.setText("0");
		tap(screen.findViewById(R.id.currentreversal_next));
		assertEquals("转账金额不能为0", dialogText());
		assertFalse(server.received.contains("hAccount_to_hAccount"));
	}

	@Test
	public void fixedAndNoticeDepositsHaveTheirMinimums() throws Exception {
		FirstAccountManagement menu = menu();
		AccountSuspendActivity fixed = open(menu, R.id.firstaccountmanagement_account_suspend, AccountSuspendActivity.class);
		choose(fixed, R.id.accountsuspend_transferout_edit, 0);
		((EditText) fixed.findViewById(R.id.accountsuspend_transferamount_edit)).setText("49.99");
		// 49.99 is one cent under the 50.00 fixed-deposit minimum named in the dialog.
		tap(fixed.findViewById(R.id.accountsuspend_next));
		assertEquals("人民币转存金额不能小于50.00元", dialogText());
		ZLB_NoticeSavingActivity notice = open(menu, R.id.firstaccountmanagement_ZlB_NoticeSaving, ZLB_NoticeSavingActivity.class);
		choose(notice, R.id.accountopening_transferout_edit, 0);
		((EditText) notice.findViewById(R.id.accountopening_transferamount_edit)).setText("49999.99");
		// The notice deposit needs at least 50,000.00, and it reports through a toast rather than
		// a dialog.
		tap(notice.findViewById(R.id.zlb_noticesaving_next));
		assertEquals("开立金额不能小于50,000.00元", ShadowToast.getTextOfLatestToast());
		((EditText) notice.findViewById(R.id.accountopening_transferamount_edit)).setText("50000");
		choose(notice, R.id.accountopening_intoaccount_edit, 0);
		// After this tap the agreement counts as not accepted, as the toast shows, so query_rate
		// is never sent.
		tap(notice.findViewById(R.id.accountopening_isread));
		tap(notice.findViewById(R.id.zlb_noticesaving_next));
		assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
		assertFalse(server.received.contains("query_rate"));
		// The agreement link opens AgreementActivity with type zlb.
		tap(notice.findViewById(R.id.login_forget_text));
		Intent agreement = shadowOf(notice).getNextStartedActivity();
		assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals("zlb", agreement.getStringExtra("type"));
	}
}
