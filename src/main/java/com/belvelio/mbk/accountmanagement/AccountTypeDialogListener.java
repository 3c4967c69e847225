/*
 * Reacts to a choice in the account-type dialog of AccountSuspendActivity, and the path depends on
 * the activity's selectedTab. On any tab other than 0, it loads the product list for the chosen
 * regular option from AccountRepository.depositNoMaps and rebuilds depositReceiptOptions from it.
 * On tab 0, it fills the current field and starts a balance query through RequestController. In
 * both cases the choice is stored in regularCurrentIndex and the dialog closes.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.RequestController;

import java.util.ArrayList;
import java.util.HashMap;

final class AccountTypeDialogListener implements DialogInterface.OnClickListener {
	final AccountSuspendActivity activity;
	private int selectedIndex;

	public AccountTypeDialogListener(AccountSuspendActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	@SuppressWarnings("rawtypes")
	public final void onClick(DialogInterface dialog, int which) {
		this.selectedIndex = which;
		if (activity.selectedTab != 0) {
			activity.isCurrentTab = false;
			// The lookup goes first to the map at transferOutIndex and then to the list stored
			// under the chosen regularCurrentOptions label, so that label must be a key in the
			// map.
			activity.productList = (ArrayList)((HashMap)AccountRepository.depositNoMaps.get(activity.transferOutIndex)).get(activity.regularCurrentOptions[this.selectedIndex]);
			// depositReceiptOptions gets one note text per product, in the same order as
			// productList, so an index picked from it also indexes productList.
			activity.depositReceiptOptions = new String[activity.productList.size()];
			for (int i = 0; i < activity.productList.size(); ++i) {
				activity.depositReceiptOptions[i] = activity.productList.get(i).getNoteText();
			}
			AccountSuspendActivity.regularCurrentEdit.setText(activity.regularCurrentOptions[this.selectedIndex]);
			// Clears the storage period so that no value picked from the earlier product list
			// stays on screen.
			AccountSuspendActivity.storagePeriodEdit.setText("");	
		} else {
			activity.isCurrentTab = true;
			AccountSuspendActivity.currentEdit.setText(activity.currentOptions[this.selectedIndex]);
			// Only slots 0 to 3 are filled here; slots 4 and 5 stay null.
			String[] result = new String[6];
			result[0] = AccountRepository.accounts.get(activity.transferOutIndex).getText2();
			result[1] = AccountRepository.accounts.get(activity.transferOutIndex).getText3();
			result[2] = activity.regularCurrentOptions[this.selectedIndex];
			result[3] = AccountRepository.accounts.get(activity.transferOutIndex).getText5();
			RequestController controller = new RequestController();
			controller.startAccountMoneyQuery(activity, result, AccountSuspendActivity.cashBalanceText, activity.regularCurrentOptions[this.selectedIndex]);
		}
		activity.regularCurrentIndex = this.selectedIndex;
		dialog.dismiss();
	}
}
