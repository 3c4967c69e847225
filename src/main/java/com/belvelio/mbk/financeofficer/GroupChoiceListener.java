/*
 * Handles a tap in the account choice dialog: it records the chosen index, shows that account's
 * name, and rebuilds the activity's currency code and name arrays from the matching parsed
 * sub-list, then selects the first currency and closes the dialog.
 */
package com.belvelio.mbk.financeofficer;

import android.content.DialogInterface;

import com.belvelio.mbk.parser.AccountSubListParser;

/**
 * <p>Description: 账号列表选择监听器 </p>
 */
final class GroupChoiceListener implements DialogInterface.OnClickListener {

	private int selectedIndex;
	final DetailInquiryActivity activity;

	public GroupChoiceListener(DetailInquiryActivity act) {
		activity = act;
		selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		selectedIndex = which;
		activity.accountEdit.setText(activity.accountNames[selectedIndex]);
		//重新赋初值
		activity.currencyCodes = new String[AccountSubListParser.subLists.get(selectedIndex).size()];
		activity.currencyNames = new String[AccountSubListParser.subLists.get(selectedIndex).size()];
		for (int i = 0; i < AccountSubListParser.subLists.get(selectedIndex).size(); i++) {
			activity.currencyCodes[i] = AccountSubListParser.subLists.get(selectedIndex).get(i).getText1();
			activity.currencyNames[i] = AccountSubListParser.subLists.get(selectedIndex).get(i).getText2();
		}
		// An empty sub-list would make index 0 throw here.
		activity.currencyEdit.setText(activity.currencyNames[0]);
		activity.currencyIndex = 0;
		activity.accountIndex = selectedIndex;
		dialog.dismiss();
	}

}
