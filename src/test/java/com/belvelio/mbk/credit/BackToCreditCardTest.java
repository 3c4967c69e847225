/*
 * Drives the credit-card repayment screen from the customer's home screen through the transfer
 * helpers of TransferTestBase. One test pays a repayment and checks the server's account books
 * afterwards. The other checks that an amount over the balance is stopped before anything reaches
 * the server.
 */
package com.belvelio.mbk.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.belvelio.mbk.publicactivity.TransactionAnthorActivity;
import com.belvelio.mbk.publicactivity.TransferTestBase;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.heabk.mbk.R;

import org.junit.Test;

import java.math.BigDecimal;

public class BackToCreditCardTest extends TransferTestBase {

	@Test
	public void repaymentFromAnOwnAccount() throws Exception {
		CreditActivity credit = open(personalHome("13800000001", "111111"), R.id.home_credit, CreditActivity.class);
		BackToCreditCardActivity screen = open(credit, R.id.transfermoney_backtocreditcard, BackToCreditCardActivity.class);
		// Picks the first entry of the paying-account chooser, whose books are read back at the
		// end.
		choose(screen, R.id.backtoaccount_edit, 0);
		assertEquals("52,000.00", text(screen, R.id.available_balance_value));
		((EditText) screen.findViewById(R.id.backtomoney_value)).setText("500");
		tap(screen.findViewById(R.id.backtocreditcard_next));
		TransterConfirmationActivity confirm = start(nextScreen(screen), TransterConfirmationActivity.class);
		start(submit(confirm), TransactionAnthorActivity.class);
		// The shown 52,000.00 minus the 500 repaid gives 51500.00, so the debit landed on the
		// chosen account.
		assertEquals(new BigDecimal("51500.00"), server.bank.account("10000000000000001").balance);
	}

	@Test
	public void aRepaymentOverTheBalanceIsStoppedOnTheScreen() throws Exception {
		CreditActivity credit = open(personalHome("13800000001", "111111"), R.id.home_credit, CreditActivity.class);
		BackToCreditCardActivity screen = open(credit, R.id.transfermoney_backtocreditcard, BackToCreditCardActivity.class);
		choose(screen, R.id.backtoaccount_edit, 0);
		((EditText) screen.findViewById(R.id.backtomoney_value)).setText("52000.01");
		tap(screen.findViewById(R.id.backtocreditcard_next));
		assertEquals("可用余额不足", dialogText());
		// The refusal happens on the screen: no creditCard_payment request was ever sent.
		assertFalse(server.received.contains("creditCard_payment"));
	}
}
