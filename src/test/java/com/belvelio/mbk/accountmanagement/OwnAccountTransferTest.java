package com.belvelio.mbk.accountmanagement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.belvelio.mbk.publicactivity.TransactionAnthorActivity;
import com.belvelio.mbk.publicactivity.TransferTestBase;
import com.belvelio.mbk.publicactivity.TransterConfirmationActivity;
import com.heabk.mbk.R;

import org.junit.Test;

import java.math.BigDecimal;

public class OwnAccountTransferTest extends TransferTestBase {

	FirstAccountManagement menu() throws InterruptedException {
		return open(home(), R.id.home_account_management, FirstAccountManagement.class);
	}

	@Test
	public void currentToCurrentMovesTheMoney() throws Exception {
		CurrentReversalActivity screen = open(menu(), R.id.firstaccountmanagement_current_reversal, CurrentReversalActivity.class);
		choose(screen, R.id.currentreversal_transferout_edit, 0);
		assertEquals("52,000.00", text(screen, R.id.currentreversal_cashbalance_value));
		((EditText) screen.findViewById(R.id.currentreversal_transferamount_edit)).setText("1000");
		choose(screen, R.id.currentreversal_intoaccount_edit, 1);
		tap(screen.findViewById(R.id.currentreversal_next));
		TransterConfirmationActivity confirm = start(nextScreen(screen), TransterConfirmationActivity.class);
		Intent receipt = submit(confirm);
		start(receipt, TransactionAnthorActivity.class);
		assertEquals(new BigDecimal("51000.00"), server.bank.account("10000000000000001").balance);
		assertEquals(new BigDecimal("4000.00"), server.bank.account("10000000000000003").balance);
	}
}
