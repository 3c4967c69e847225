package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

import com.belvelio.mbk.model.AccountTextBean;
import com.belvelio.mbk.model.NoteRecord;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.RequestController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Currency choice dialog; dialogMode picks between loading the notice list for that currency and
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
        if (activity.dialogMode != 0) {
            // currencyNoteMaps is indexed by account and then keyed by currency; a missing
            // currency gives null and the size call throws.
            activity.noteList = (ArrayList) ((HashMap) AccountRepository.currencyNoteMaps.get(activity.accountIndex)).get(activity.currencies[this.selectedIndex]);
            activity.noteNames = new String[activity.noteList.size()];
            for (int i = 0; i < activity.noteList.size(); i++) {
                activity.noteNames[i] = ((NoteRecord) activity.noteList.get(i)).getName();
            }
            ZLB_NoticeSavingActivity.selectedCurrencyText.setText(activity.currencies[this.selectedIndex]);
        } else {
            ZLB_NoticeSavingActivity.currencyText.setText(activity.currencyNames[this.selectedIndex]);
            // Six slots, of which only the first four are filled
            String[] temp = new String[]{((AccountTextBean) AccountRepository.accountList.get(activity.accountIndex)).getText2(), ((AccountTextBean) AccountRepository.accountList.get(activity.accountIndex)).getText3(), activity.currencies[this.selectedIndex], ((AccountTextBean) AccountRepository.accountList.get(activity.accountIndex)).getText5(), null, null};
            new RequestController().startAccountMoneyQuery(activity, temp, ZLB_NoticeSavingActivity.balanceView, activity.currencies[this.selectedIndex]);
        }
        // The chosen index is kept in both modes.
        activity.selectedCurrencyIndex = this.selectedIndex;
        dialog.dismiss();
    }
}
