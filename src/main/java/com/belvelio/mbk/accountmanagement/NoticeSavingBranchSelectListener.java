package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.AccountRecord;
import com.belvelio.mbk.model.CodeRecord;
import com.belvelio.mbk.model.NoteRecord;
import com.belvelio.mbk.model.TextBean;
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
     * Index of the chosen account. It is also copied to activity.accountIndex, which the note-type
     * listener reads later.
     */
    private int selectedIndex;
    final ZLB_NoticeSavingActivity activity;

    public NoticeSavingBranchSelectListener(ZLB_NoticeSavingActivity ac) {
        activity = ac;
        selectedIndex = 0;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Mode 0 loads the sub-product codes and queries the balance. Other modes load the note map
     * for the account and may query the deposit account.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        selectedIndex = i;
        activity.accountIndex = selectedIndex;
        if (activity.mode == 0) {
            ZLB_NoticeSavingActivity.productText
                    .setText(activity.groupNames[selectedIndex]);
            // codes and codeNames are sized from the chosen account's code list. An empty list
            // leaves them with length 0, and then codeNames[0] below throws.
            activity.codes = new String[((List) AccountRepository.codeLists.get(
                    selectedIndex)).size()];
            activity.codeNames = new String[((List) AccountRepository.codeLists.get(
                    selectedIndex)).size()];
            for (int j = 0; j < ((List) AccountRepository.codeLists.get(selectedIndex))
                    .size(); j++) {
                activity.codes[j] = ((CodeRecord) ((List) AccountRepository.codeLists
                        .get(selectedIndex)).get(j)).getCode();
                activity.codeNames[j] = ((CodeRecord) ((List) AccountRepository.codeLists
                        .get(selectedIndex)).get(j)).getName();
            }
            // The first sub-product is chosen by default, and its code drives the balance query.
            activity.subIndex = 0;
            ZLB_NoticeSavingActivity.subNameText.setText(activity.codeNames[0]);
            // Six slots, of which only 0 to 3 are filled: text2, text3, the first code, then
            // text5.
            String[] arrayOfStr = new String[6];
            arrayOfStr[0] = ((TextBean) AccountRepository.textBeans.get(selectedIndex))
                    .getText2();
            arrayOfStr[1] = ((TextBean) AccountRepository.textBeans.get(selectedIndex))
                    .getText3();
            arrayOfStr[2] = activity.codes[0];
            arrayOfStr[3] = ((TextBean) AccountRepository.textBeans.get(selectedIndex))
                    .getText5();
            RequestController crc = new RequestController();
            crc.startAccountMoneyQuery(activity, arrayOfStr,
                    ZLB_NoticeSavingActivity.balanceText, activity.codes[0]);
        } else {
            HashMap map = (HashMap) AccountRepository.noteMaps.get(selectedIndex);
            // Number of currencies in the account's note map. Zero stops the flow with the "no
            // deposit receipt" message.
            int j = map.size();
            // These fields are cleared first, so values from the previous account never stay on
            // screen, even on the empty path.
            ZLB_NoticeSavingActivity.currencyText.setText("");
            ZLB_NoticeSavingActivity.noteNameText.setText("");
            ZLB_NoticeSavingActivity.daccountText.setText("");
            activity.codes = new String[j];
            activity.codeNames = new String[j];
            if (j == 0) {
                CommonUtils.showDialog(activity, R.string.depositreceiptisnull);
                dialoginterface.dismiss();
                return;
            }
            ZLB_NoticeSavingActivity.currencyTypeText
                    .setText(activity.typeNames[selectedIndex]);
            // Each key overwrites codes[0], so after the loop it holds the last key in HashMap
            // iteration order. That order is arbitrary when there is more than one currency.
            for (String code : (Set<String>) map.keySet()) {
                activity.codes[0] = code;
            }
            // 新生成存单列表
            activity.noteList = (ArrayList) ((HashMap) AccountRepository.noteMaps
                    .get(activity.accountIndex)).get(activity.codes[0]);
            // The note names are rebuilt from the note list for that currency so the note-type
            // dialog shows the matching choices.
            activity.noteNames = new String[activity.noteList.size()];
            for (int l = 0; l < activity.noteList.size(); l++) {
                activity.noteNames[l] = ((NoteRecord) activity.noteList.get(l))
                        .getName();
            }
            // 当币种是人民币时，显示币种、存单种类并查询
            if (activity.codes[0].equals("\u4EBA\u6C11\u5E01")) {
                ZLB_NoticeSavingActivity.currencyText.setText(activity.codes[0]);
                ZLB_NoticeSavingActivity.noteNameText.setText(activity.noteNames[0]);
                // Same request layout as the note-type listener, with eight slots, index 0 unset
                // and the first note as default.
                String[] reqData = new String[8];
                // 账户类别
                reqData[1] = ((AccountRecord) AccountRepository.accountRecords.get(
                        selectedIndex)).getAccountType();
                // 子币种
                reqData[2] = ((AccountRecord) AccountRepository.accountRecords.get(
                        selectedIndex)).getSubCurrencyType();
                // 子产品号
                reqData[3] = ((AccountRecord) AccountRepository.accountRecords.get(
                        selectedIndex)).getSubProductNo();
                // 存单种类
                reqData[4] = ((NoteRecord) activity.noteList.get(0)).getNoteCode();
                // 存单名称
                reqData[5] = activity.noteNames[0];
                reqData[6] = ((AccountRecord) AccountRepository.accountRecords.get(
                        selectedIndex)).getCardNumber();
                reqData[7] = "1";
                RequestController crc = new RequestController();
                crc.startDaccountQuery(activity, reqData, ZLB_NoticeSavingActivity.daccountText);
            }
        }
        // Reached on both mode paths; the empty-map path dismisses and returns earlier.
        dialoginterface.dismiss();
    }
}
