/*
 * Handles a tap on one row of the account list: it ignores rapid repeat taps and records the row
 * index on the adapter's activity. It then picks one of four query methods on that activity from
 * the account's type code and flag, read from the shared AccountListParser.accounts list. Each
 * listener is bound to one adapter and one row position when it is constructed.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

import com.belvelio.mbk.parser.AccountListParser;
import com.belvelio.mbk.tools.CommonUtils;

final class AccountItemClickListener implements android.view.View.OnClickListener {

    public final void onClick(View view) {
    	
    	// Returns early when CommonUtils reports a fast double click, so a second quick tap cannot
    	// start a second query.
    	if (CommonUtils.isFastDoubleClick()){
    		return;
    	}
    	
        // The index is stored before the query call, so it is already set when the chosen query
        // method runs.
        holder.activity.accountIndex = position;

        // Type "T" with flag "1" goes to queryAccountDetail and "T" with "0" goes to
        // queryCreditAccountDetail. Any other pairing falls through to the branches below, and a
        // pair that matches none of them does nothing.
        if (AccountListParser.accounts.get(position).getTypeCode().equals("T")
                && AccountListParser.accounts.get(position).getFlag().equals("1")) {
            holder.activity.queryAccountDetail();
        } else if (AccountListParser.accounts.get(position).getTypeCode().equals("T")
                && AccountListParser.accounts.get(position).getFlag().equals("0")) {
            holder.activity.queryCreditAccountDetail();
        } else if (AccountListParser.accounts.get(position).getTypeCode().equals("C")
                && AccountListParser.accounts.get(position).getFlag().equals("0")
                || AccountListParser.accounts.get(position).getTypeCode().equals("S")
                && AccountListParser.accounts.get(position).getFlag().equals("0")) {
            // && binds tighter than ||, so the condition reads as (C and "0") or (S and "0"), and
            // both cases run the statement query.
            holder.activity.queryStatementDetail();
        } else if (AccountListParser.accounts.get(position).getTypeCode().equals("C")
                && AccountListParser.accounts.get(position).getFlag().equals("1")
                || AccountListParser.accounts.get(position).getTypeCode().equals("S")
                && AccountListParser.accounts.get(position).getFlag().equals("1")) {
            // Type "C" or "S" with flag "1" runs the transfer query.
            holder.activity.queryTransferDetail();
        }
    	
    	
    }

    AccountItemClickListener(AccountDetailAdapter adapter, int itemPosition) {

        holder = adapter;
        position = itemPosition;
    }

    /**
     * The adapter whose activity field receives both the row index and the query call.
     */
    final AccountDetailAdapter holder;
    private final int position;
}
