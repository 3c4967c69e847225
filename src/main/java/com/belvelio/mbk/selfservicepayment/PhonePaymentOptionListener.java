/*
 * Handles a choice in the payment account dialog. The chosen index picks an entry from
 * AccountRepository.accounts. That entry feeds a balance query shown in cashBalanceText and also
 * fills CommonUtils.infoArray slots 9 to 13 and 15 for later steps. The handler then rechecks the
 * withdrawal code row, reveals the balance row, records the index on the activity and closes the
 * dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;
import android.view.View;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

final class PhonePaymentOptionListener implements DialogInterface.OnClickListener {
	final SelfservicePhonePaymentActivity activity;
	public PhonePaymentOptionListener (SelfservicePhonePaymentActivity activity){
		this.activity = activity;
		// Starts at 0, so getSelectedIndex reports the first account before any choice is made.
		selectedIndex = 0;
	}
	private int selectedIndex;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		selectedIndex = which;

		// which indexes both accountLabels and AccountRepository.accounts, so the two lists must
		// be in the same order.
		activity.accountText.setText(activity.accountLabels[selectedIndex]);

		String requestParameters[] = new String[6];
		requestParameters[0] = AccountRepository.accounts
				.get(selectedIndex).getText2();
		requestParameters[1] = AccountRepository.accounts
				.get(selectedIndex).getText3();
		requestParameters[2] = "CNY";
		requestParameters[3] = AccountRepository.accounts
				.get(selectedIndex).getText5();
		RequestController requestController = new RequestController();
		requestController.startAccountMoneyQuery(activity, requestParameters,
				activity.cashBalanceText, "CNY");

		CommonUtils.infoArray[9] = AccountRepository.accounts
				.get(selectedIndex).getText2();
		CommonUtils.infoArray[10] = AccountRepository.accounts
				.get(selectedIndex).getText3();
		CommonUtils.infoArray[11] = AccountRepository.accounts
				.get(selectedIndex).getText5();
		CommonUtils.infoArray[12] = "CNY";
		CommonUtils.infoArray[13] = AccountRepository.accounts
				.get(selectedIndex).getText7();
		CommonUtils.infoArray[15] = AccountRepository.accounts
				.get(selectedIndex).getText1();
		// Checked only when the row is already required. An account with a non-empty text1 keeps
		// the row visible, and so does one whose text7 is P or B. Any other account shows a
		// warning and leaves the flag unchanged.
		if(activity.withdrawalCodeRequired){
			if (CommonUtils.infoArray[15] != null
					&& !CommonUtils.infoArray[15].equals("")) {
				activity.withdrawalCodeLayout.setVisibility(View.VISIBLE);
				activity.withdrawalCodeRequired = true;

			} else if (CommonUtils.infoArray[13].equals("P")
					|| CommonUtils.infoArray[13].equals("B")) {
				activity.withdrawalCodeLayout.setVisibility(View.VISIBLE);
				activity.withdrawalCodeRequired = true;

			} else {
				CommonUtils.showMessage(activity,
						R.string.selfservicepayment_phone_payaccTag);
			}

		}
		activity.cashBalanceLayout.setVisibility(View.VISIBLE);

		activity.selectedAccountIndex = selectedIndex;

		dialog.dismiss();
	}
}
