/*
 * Handles a choice in the paying account dialog of ImmediatePaymentTwoActivity. The chosen index
 * is used both for the activity's accountLabels and for AccountRepository.accounts, so both must
 * list accounts in the same order. A choice updates the label, starts a CNY balance query into
 * cashBalanceText, fills payParams slots 9 to 12, records the index on the activity and dismisses
 * the dialog.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.DialogInterface;

import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

final class PaymentOptionListener implements DialogInterface.OnClickListener {
    final ImmediatePaymentTwoActivity activity;
    /**
     * Starts at 0, so getSelectedIndex reports the first account until the user makes a choice.
     */
    private int selectedIndex;

    public PaymentOptionListener(ImmediatePaymentTwoActivity activity) {
        this.activity = activity;
        this.selectedIndex = 0;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.selectedIndex = which;
        this.activity.payAccountView.setText(this.activity.accountLabels[this.selectedIndex]);
        // Only slots 0 to 3 are filled; slots 4 and 5 stay null.
        String[] queryParams = new String[6];
        queryParams[0] = AccountRepository.accounts.get(this.selectedIndex).getText2();
        queryParams[1] = AccountRepository.accounts.get(this.selectedIndex).getText3();
        queryParams[2] = "CNY";
        queryParams[3] = AccountRepository.accounts.get(this.selectedIndex).getText5();
        new RequestController().startAccountMoneyQuery(this.activity, queryParams, this.activity.cashBalanceText, "CNY");
        CommonUtils.payParams[9] = AccountRepository.accounts.get(this.selectedIndex).getText2();
        CommonUtils.payParams[10] = AccountRepository.accounts.get(this.selectedIndex).getText3();
        CommonUtils.payParams[11] = AccountRepository.accounts.get(this.selectedIndex).getText5();
        CommonUtils.payParams[12] = "CNY";
        this.activity.selectedAccountIndex = this.selectedIndex;
        dialog.dismiss();
    }
}
