/*
 * Reacts to a pick in the account dialog of BackToCreditCardActivity. It remembers the index so
 * the dialog reopens with it checked, shows that account's label and stores the index in
 * selectedPosition and selectedIndex. It then starts a CNY balance query whose result goes into
 * availableBalanceText.
 */
package com.belvelio.mbk.credit;

import android.content.DialogInterface;

import com.belvelio.mbk.parser.AccountListParser3;
import com.belvelio.mbk.tools.RequestController;

final class CardSelectListener implements DialogInterface.OnClickListener {
	
	final BackToCreditCardActivity activity;
	
	private int selected;
	
	public CardSelectListener(BackToCreditCardActivity activity) {
		super();
		this.activity = activity;
		selected = 0;
	}
	
	public final int getSelected() {
		return this.selected;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
    	// which indexes both accountLabels and AccountListParser3.accounts, since the labels were
    	// built in list order.
    	selected = which;
    	activity.accountText.setText(activity.accountLabels[selected]);
    	activity.selectedPosition = selected;
    	
    	RequestController requestController=new RequestController();
		// Only slots 0 to 3 are filled for the balance query; the currency is also passed as its
		// own argument.
		String[] groups = new String[6];
		groups[0] = AccountListParser3.accounts.get(selected).getText2();
		groups[1] = AccountListParser3.accounts.get(selected).getText3();
		groups[2] = "CNY";
		groups[3] = AccountListParser3.accounts.get(selected).getText5();
		
		requestController.startAccountMoneyQuery(activity,groups, activity.availableBalanceText,"CNY");
		activity.selectedIndex=selected;
    	dialog.dismiss();
	}

}
