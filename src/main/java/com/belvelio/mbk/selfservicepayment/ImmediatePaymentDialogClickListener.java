/*
 * Handles a tap in the account-choice dialog of ImmediatePaymentActivity. It shows the chosen
 * entry of showAccountNo in payAccountText and starts a CNY balance query for that account through
 * RequestController, passing cashBalanceText along. It then copies the same account fields into
 * the static CommonUtils.paymentInfo array and stores the position in radioPosition before closing
 * the dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

import com.belvelio.mbk.model.HAccountItem;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

final class ImmediatePaymentDialogClickListener implements
		DialogInterface.OnClickListener {
	/**
	 * Position of the last tap, 0 before any tap; getSelectedIndex returns it.
	 */
	private int selectedIndex;
	final ImmediatePaymentActivity activity;

	public ImmediatePaymentDialogClickListener(
			ImmediatePaymentActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog index is used for both showAccountNo and AccountRepository.accounts, so both
		// must list the accounts in the same order.
		this.selectedIndex = which;
		this.activity.payAccountText
				.setText(this.activity.showAccountNo[this.selectedIndex]);
		// The request carries getText2, getText3, the currency, getText5 and two nulls in that
		// order; the same three account values are copied into paymentInfo below.
		new RequestController().startAccountMoneyQuery(this.activity,
				new String[] {
						((HAccountItem) AccountRepository.accounts
								.get(this.selectedIndex)).getText2(),
						((HAccountItem) AccountRepository.accounts
								.get(this.selectedIndex)).getText3(),
						"CNY",
						((HAccountItem) AccountRepository.accounts
								.get(this.selectedIndex)).getText5(),
						null, null },
				this.activity.cashBalanceText, "CNY");
		// paymentInfo is a static array, so slots 9 to 12 keep these values after the dialog
		// closes, until another tap overwrites them.
		CommonUtils.paymentInfo[9] = ((HAccountItem) AccountRepository.accounts
				.get(this.selectedIndex)).getText2();
		CommonUtils.paymentInfo[10] = ((HAccountItem) AccountRepository.accounts
				.get(this.selectedIndex)).getText3();
		CommonUtils.paymentInfo[11] = ((HAccountItem) AccountRepository.accounts
				.get(this.selectedIndex)).getText5();
		CommonUtils.paymentInfo[12] = "CNY";
		this.activity.radioPosition = this.selectedIndex;
		dialog.dismiss();
	}
}
