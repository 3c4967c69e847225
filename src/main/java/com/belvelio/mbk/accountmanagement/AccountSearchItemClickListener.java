/*
 * Handles a tap on one search-grid row by looking up the entry at that position in
 * AccountSummaryCache.accounts and branching on its getText5() type. An "account" entry builds a
 * six-slot array and hands it to the activity's searchAccounts. An "icCard" entry builds a
 * seven-slot array and opens ICCardDetailActivity with it as the "group" extra. Any other type
 * reloads the list.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.view.View;

import com.belvelio.mbk.parser.AccountSummaryCache;
import com.belvelio.mbk.tools.CommonUtils;

final class AccountSearchItemClickListener implements View.OnClickListener {
	final AccountSearchGridAdapter adapter;
	private final int position;

	AccountSearchItemClickListener(AccountSearchGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		// Taps are ignored while CommonUtils.isBusy() is true, so a second tap during a request
		// does nothing.
		if (!CommonUtils.isBusy()) {
			if (AccountSummaryCache.accounts.get(position).getText5().equals("account")) {
				// Slots 0 to 2 take text3, text1 and text2 in that order, slot 4 takes the masked
				// display number, and slot 5 stays null.
				adapter.activity.accountList = new String[6];
				adapter.activity.accountList[1] = AccountSummaryCache.accounts.get(position).getText1();
				adapter.activity.accountList[0] = AccountSummaryCache.accounts.get(position).getText3();
				adapter.activity.accountList[2] = AccountSummaryCache.accounts.get(position).getText2();
				adapter.activity.accountList[3] = adapter.activity.accountNames[position];
				// DebitCardDetailTask reads accountList slots 3 and 4, so the name and masked
				// number must stay at these indexes.
				adapter.activity.accountList[4] = CommonUtils.maskAccountNumber(adapter.activity.displayNumbers[position]);
				adapter.activity.searchAccounts(adapter.activity.accountList);
			} else if (AccountSummaryCache.accounts.get(position).getText5().equals("icCard")) {
				adapter.activity.accountList = new String[7];
				adapter.activity.accountList[1] = AccountSummaryCache.accounts.get(position).getText1();
				adapter.activity.accountList[0] = AccountSummaryCache.accounts.get(position).getText3();
				adapter.activity.accountList[2] = AccountSummaryCache.accounts.get(position).getText2();
				adapter.activity.accountList[3] = adapter.activity.accountNames[position];
				// Unlike the account branch, slot 4 here is text7 rather than a masked number, and
				// it is followed by text8 and text9.
				adapter.activity.accountList[4] = AccountSummaryCache.accounts.get(position).getText7();
				adapter.activity.accountList[5] = AccountSummaryCache.accounts.get(position).getText8();
				adapter.activity.accountList[6] = AccountSummaryCache.accounts.get(position).getText9();
				adapter.activity.intent = new Intent(adapter.activity, ICCardDetailActivity.class);
				adapter.activity.intent.putExtra("group", adapter.activity.accountList);
				adapter.activity.startActivity(adapter.activity.intent);
			} else {
				adapter.activity.loadAccountList();
			}
		}
	}
}
