/*
 * Handles the pick of an account in a ZLB_NoticeSavingActivity dialog and fills the dependent
 * fields from AccountRepository's static lists, all indexed by the same position. In mode 0 it
 * lists the account's currencies from subCryLists and starts a balance query for the first one. In
 * any other mode it reads the account's receipt map from depositNoMaps, picks one key and its
 * receipt list, and starts an amount query only for one currency value. Every path dismisses the
 * dialog.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.AccountRecord;
import com.belvelio.mbk.model.CodeRecord;
import com.belvelio.mbk.model.NoteRecord;
import com.belvelio.mbk.model.HAccountItem;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

// 账户选择dialog
final class NoticeSavingBranchSelectListener implements
        android.content.DialogInterface.OnClickListener {
    /**
     * Index of the chosen account. It is also copied to activity.transferOutIndex, which the note-type
     * listener reads later.
     */
    private int selectedIndex;
    /**
     * Screen whose fields this listener writes: transferOutIndex, the currency and receipt arrays,
     * and its static text views.
     */
    final ZLB_NoticeSavingActivity activity;

    public NoticeSavingBranchSelectListener(ZLB_NoticeSavingActivity ac) {
        activity = ac;
        selectedIndex = 0;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * i must be a valid index for the masked-number array of the current mode and for every
     * repository list read below; a larger index throws IndexOutOfBoundsException.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        selectedIndex = i;
        activity.transferOutIndex = selectedIndex;
        if (activity.mode == 0) {
            ZLB_NoticeSavingActivity.transferOutText
                    .setText(activity.currentAccountMasked[selectedIndex]);
            // depositCurrencies and accountOpeningCurrencies are sized from the chosen account's code list. An empty list
            // leaves them with length 0, and the dialog then closes without a balance query.
            activity.depositCurrencies = new String[((List) AccountRepository.subCryLists.get(
                    selectedIndex)).size()];
            activity.accountOpeningCurrencies = new String[((List) AccountRepository.subCryLists.get(
                    selectedIndex)).size()];
            for (int j = 0; j < ((List) AccountRepository.subCryLists.get(selectedIndex))
                    .size(); j++) {
                activity.depositCurrencies[j] = ((CodeRecord) ((List) AccountRepository.subCryLists
                        .get(selectedIndex)).get(j)).getCode();
                activity.accountOpeningCurrencies[j] = ((CodeRecord) ((List) AccountRepository.subCryLists
                        .get(selectedIndex)).get(j)).getName();
            }
            if (activity.depositCurrencies.length == 0) {
                dialoginterface.dismiss();
                return;
            }
            // Resets the currency choice to the first entry, which the length check above
            // guarantees exists.
            activity.depositCurrentIndex = 0;
            ZLB_NoticeSavingActivity.currentEdit.setText(activity.accountOpeningCurrencies[0]);
            // Slots 0, 1 and 3 come from getText2, getText3 and getText5 of the chosen account and
            // slot 2 from its first currency code; slots 4 and 5 stay null.
            String[] requestXmlParams = new String[6];
            requestXmlParams[0] = ((HAccountItem) AccountRepository.accounts.get(selectedIndex))
                    .getText2();
            requestXmlParams[1] = ((HAccountItem) AccountRepository.accounts.get(selectedIndex))
                    .getText3();
            requestXmlParams[2] = activity.depositCurrencies[0];
            requestXmlParams[3] = ((HAccountItem) AccountRepository.accounts.get(selectedIndex))
                    .getText5();
            RequestController crc = new RequestController();
            crc.startAccountMoneyQuery(activity, requestXmlParams,
                    ZLB_NoticeSavingActivity.cashBalanceText, activity.depositCurrencies[0]);
        } else {
            // Here the index selects a map from currency key to receipt list, and j is its number
            // of keys.
            HashMap map = (HashMap) AccountRepository.depositNoMaps.get(selectedIndex);
            int j = map.size();
            ZLB_NoticeSavingActivity.depositCurrentEdit.setText("");
            ZLB_NoticeSavingActivity.depositReceiptEdit.setText("");
            ZLB_NoticeSavingActivity.depositReceiptMoneyText.setText("");
            activity.depositCurrencies = new String[j];
            activity.accountOpeningCurrencies = new String[j];
            // An account with no keys shows the empty-receipt message and leaves the three fields
            // blank, as cleared above.
            if (j == 0) {
                CommonUtils.showDialog(activity, R.string.depositreceiptisnull);
                dialoginterface.dismiss();
                return;
            }
            ZLB_NoticeSavingActivity.depositTransferOutText
                    .setText(activity.intoAccountMasked[selectedIndex]);
            // Each key overwrites depositCurrencies[0], so after the loop it holds the last key in HashMap
            // iteration order. That order is arbitrary when there is more than one currency.
            for (String code : (Set<String>) map.keySet()) {
                activity.depositCurrencies[0] = code;
            }
            // 新生成存单列表
            activity.depositReceipts = (ArrayList) ((HashMap) AccountRepository.depositNoMaps
                    .get(activity.transferOutIndex)).get(activity.depositCurrencies[0]);
            // The list was fetched with transferOutIndex, which onClick set to selectedIndex, so
            // it comes from the same map. Names are copied in list order, so receiptIndex lines up
            // with depositReceipts.
            activity.depositReceiptNames = new String[activity.depositReceipts.size()];
            for (int l = 0; l < activity.depositReceipts.size(); l++) {
                activity.depositReceiptNames[l] = ((NoteRecord) activity.depositReceipts.get(l))
                        .getNoteText();
            }
            // 当币种是人民币时，显示币种、存单种类并查询
            if (activity.depositCurrencies[0].equals("\u4EBA\u6C11\u5E01")) {
                // Only when the chosen key equals that literal are the fields filled and a query
                // started; for any other key they stay blank and no query runs.
                ZLB_NoticeSavingActivity.depositCurrentEdit.setText(activity.depositCurrencies[0]);
                ZLB_NoticeSavingActivity.depositReceiptEdit.setText(activity.depositReceiptNames[0]);
                activity.receiptIndex = 0;
                // Slot 0 stays null and slot 7 is fixed to "1". The query is for the first
                // receipt, matching receiptIndex 0, and its result goes to
                // depositReceiptMoneyText.
                String[] reqData = new String[8];
                // 卡号
                reqData[1] = ((AccountRecord) AccountRepository.dAccounts.get(
                        selectedIndex)).getCardNo();
                // 子币种
                reqData[2] = ((AccountRecord) AccountRepository.dAccounts.get(
                        selectedIndex)).getSubCurrencyType();
                // 子产品号
                reqData[3] = ((AccountRecord) AccountRepository.dAccounts.get(
                        selectedIndex)).getSubProductNo();
                // 存单种类
                reqData[4] = ((NoteRecord) activity.depositReceipts.get(0)).getNoteCode();
                // 存单名称
                reqData[5] = activity.depositReceiptNames[0];
                reqData[6] = ((AccountRecord) AccountRepository.dAccounts.get(
                        selectedIndex)).getCardNumber();
                reqData[7] = "1";
                RequestController crc = new RequestController();
                crc.startDaccountQuery(activity, reqData, ZLB_NoticeSavingActivity.depositReceiptMoneyText);
            }
        }
        // Every path closes the dialog; the two early returns do it themselves.
        dialoginterface.dismiss();
    }
}
