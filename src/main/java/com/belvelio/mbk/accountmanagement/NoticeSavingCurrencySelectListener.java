/*
 * Handles the pick of a receipt type: it stores the index in activity.receiptIndex, shows the
 * receipt name and starts an amount query whose result goes to depositReceiptMoneyText. Account
 * fields come from AccountRepository.dAccounts at activity.transferOutIndex.
 * NoticeSavingBranchSelectListener must therefore have set that index and filled depositReceipts
 * and depositReceiptNames first.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

import com.belvelio.mbk.model.AccountRecord;
import com.belvelio.mbk.model.NoteRecord;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.RequestController;

// 存单种类选择栏
final class NoticeSavingCurrencySelectListener implements
        android.content.DialogInterface.OnClickListener {
    private int selectedIndex;
    final ZLB_NoticeSavingActivity activity;

    public NoticeSavingCurrencySelectListener(ZLB_NoticeSavingActivity ac) {
        activity = ac;
        selectedIndex = 0;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * i indexes depositReceipts and depositReceiptNames together, so both must hold the same
     * entries in the same order.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        selectedIndex = i;
        activity.receiptIndex = i;
        ZLB_NoticeSavingActivity.depositReceiptEdit
                .setText(activity.depositReceiptNames[selectedIndex]);

        // Ten slots are allocated but only 1 to 7 are set. Slots 0, 8 and 9 stay null and slot 7
        // is fixed to "1", like the branch listener's eight-slot request.
        String reqData[] = new String[10];
        // 卡号
        reqData[1] = ((AccountRecord) AccountRepository.dAccounts.get(activity.transferOutIndex))
                .getCardNo();
        // 子币种
        reqData[2] = ((AccountRecord) AccountRepository.dAccounts.get(activity.transferOutIndex))
                .getSubCurrencyType();
        // 子产品号
        reqData[3] = ((AccountRecord) AccountRepository.dAccounts.get(activity.transferOutIndex))
                .getSubProductNo();
        // 存单种类
        reqData[4] = ((NoteRecord) activity.depositReceipts.get(selectedIndex)).getNoteCode();
        // 存单名称
        reqData[5] = activity.depositReceiptNames[selectedIndex];
        // Index 6 is the card number of the account chosen earlier, selected through
        // activity.transferOutIndex rather than this dialog's index.
        reqData[6] = ((AccountRecord) AccountRepository.dAccounts.get(activity.transferOutIndex))
                .getCardNumber();
        reqData[7] = "1";
        RequestController crc = new RequestController();
        crc.startDaccountQuery(activity, reqData, ZLB_NoticeSavingActivity.depositReceiptMoneyText);
        dialoginterface.dismiss();
    }
}
