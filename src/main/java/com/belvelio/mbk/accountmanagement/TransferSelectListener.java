package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

import com.belvelio.mbk.model.HAccountItem;
import com.belvelio.mbk.model.NoteRecord;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.RequestController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Currency choice dialog; mode picks between loading the notice list for that currency and
 * querying the balance.
 */
final class TransferSelectListener implements DialogInterface.OnClickListener {
    final ZLB_NoticeSavingActivity activity;
    private int selectedIndex;

    public TransferSelectListener(ZLB_NoticeSavingActivity activity) {
        this.activity = activity;
        this.selectedIndex = 0;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.selectedIndex = which;
        if (activity.mode != 0) {
            // depositNoMaps is indexed by account and then keyed by currency; a missing
            // currency gives null and the size call throws.
            activity.depositReceipts = (ArrayList) ((HashMap) AccountRepository.depositNoMaps.get(activity.transferOutIndex)).get(activity.depositCurrencies[this.selectedIndex]);
            activity.depositReceiptNames = new String[activity.depositReceipts.size()];
            for (int i = 0; i < activity.depositReceipts.size(); i++) {
                activity.depositReceiptNames[i] = ((NoteRecord) activity.depositReceipts.get(i)).getNoteText();
            }
            ZLB_NoticeSavingActivity.depositCurrentEdit.setText(activity.depositCurrencies[this.selectedIndex]);
        } else {
            ZLB_NoticeSavingActivity.currentEdit.setText(activity.accountOpeningCurrencies[this.selectedIndex]);
            // Six slots, of which only the first four are filled
            String[] temp = new String[]{((HAccountItem) AccountRepository.accounts.get(activity.transferOutIndex)).getText2(), ((HAccountItem) AccountRepository.accounts.get(activity.transferOutIndex)).getText3(), activity.depositCurrencies[this.selectedIndex], ((HAccountItem) AccountRepository.accounts.get(activity.transferOutIndex)).getText5(), null, null};
            new RequestController().startAccountMoneyQuery(activity, temp, ZLB_NoticeSavingActivity.cashBalanceText, activity.depositCurrencies[this.selectedIndex]);
        }
        // The chosen index is kept in both modes.
        activity.depositCurrentIndex = this.selectedIndex;
        dialog.dismiss();
    }
}
