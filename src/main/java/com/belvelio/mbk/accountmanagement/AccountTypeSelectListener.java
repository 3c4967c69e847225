/*
 * Handles a tap in the account choice dialog. It records the tapped position, then uses the
 * activity's accountType to fill the activity's receiptIds and currencyNames arrays from the
 * parsed lists in AccountRepository. It also updates the card number and sub-item text fields.
 * SubItemSelectListener later reads those arrays, and accountIndex and receiptIndex are left
 * pointing at the current choice. The same position picks both the masked account text and the
 * sub-list, so the two must be in the same order.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.CodeRecord;
import com.belvelio.mbk.model.NoteRecord;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.CommonUtils;

import java.util.List;

/**
 * 账户选择对话框的点击监听，按查询类型填充子项列表。
 */
final class AccountTypeSelectListener implements DialogInterface.OnClickListener {
    final DetailSerchActivity activity;
    /**
     * Last tapped position. It starts at 0 so getSelectedIndex returns a valid index before any
     * tap.
     */
    private int selectedIndex;

    public AccountTypeSelectListener(DetailSerchActivity activity) {
        this.activity = activity;
        this.selectedIndex = 0;
    }

    /**
     * @return selectedIndex
     */
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        selectedIndex = which;

        // Type 0: the sub-list holds CodeRecords. Codes go into receiptIds and names into
        // currencyNames at matching positions. The chosen sub-list must be non-empty, because
        // entry 0 of currencyNames is read without a check.
        if (this.activity.accountType == 0) {
            this.activity.cardNumberText.setText(this.activity.maskedAccounts[this.selectedIndex]);
            this.activity.receiptIds = new String[((List) AccountRepository.subCryLists.get(this.selectedIndex))
                    .size()];
            this.activity.currencyNames = new String[((List) AccountRepository.subCryLists
                    .get(this.selectedIndex)).size()];
            for (int j = 0; j < ((List) AccountRepository.subCryLists.get(this.selectedIndex)).size(); ++j) {
                this.activity.receiptIds[j] = ((CodeRecord) ((List) AccountRepository.subCryLists.get(this.selectedIndex)).get(j))
                        .getCode();
                this.activity.currencyNames[j] = ((CodeRecord) ((List) AccountRepository.subCryLists.get(this.selectedIndex)).get(j))
                        .getName();
            }
            // Resets receiptIndex to match the first name shown below, instead of a position from
            // the previously chosen account's list.
            this.activity.receiptIndex = 0;
            this.activity.currencyEdit.setText(this.activity.currencyNames[0]);
            this.activity.accountIndex = this.selectedIndex;
        }
        else if (this.activity.accountType == 1) {
            // Type 1: the sub-list holds NoteRecords, and only their receipt numbers are kept.
            // currencyNames keeps whatever it held before.
            this.activity.receiptIds = new String[((List) AccountRepository.depositNoLists.get(this.selectedIndex))
                    .size()];
            for (int i = 0; i < ((List) AccountRepository.depositNoLists.get(this.selectedIndex)).size(); ++i) {
                this.activity.receiptIds[i] = ((NoteRecord) ((List) AccountRepository.depositNoLists.get(this.selectedIndex)).get(i))
                        .getReceiptNo();
            }
            // With no receipts, the account is not taken. The card number and accountIndex keep
            // their earlier values, a message is shown and the field is cleared. The early return
            // skips the second dismiss at the end.
            if (this.activity.receiptIds.length > 0) {
                this.activity.currencyEdit.setText(this.activity.receiptIds[0]);
                this.activity.cardNumberText.setText(this.activity.maskedAccounts[this.selectedIndex]);
                this.activity.accountIndex = this.selectedIndex;
            } else {
                CommonUtils.showMessage(this.activity, R.string.depositreceiptisnull);
                this.activity.currencyEdit.setText("");
                // 如果没有存单错误提示时dialog窗口关闭
                dialog.dismiss();
                return;
            }
        } else if (this.activity.accountType == 2) {
            // Type 2 reads no server list: a single fixed currency name is stored and receiptIds
            // is left unchanged. For any other accountType, only selectedIndex is recorded before
            // the dialog closes.
            this.activity.currencyNames = new String[1];
            this.activity.currencyNames[0] = "人民币";
            this.activity.cardNumberText.setText(this.activity.maskedAccounts[this.selectedIndex]);
            this.activity.currencyEdit.setText(R.string.RMB);
            this.activity.accountIndex = this.selectedIndex;
        }
        dialog.dismiss();
    }
}
