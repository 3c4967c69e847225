package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

/**
 * Records a picked account index for ZLB_NoticeSavingActivity without sending any request: it
 * writes the masked number into intoAccountText or depositIntoAccountText, keeps the index in
 * selectedIndex and closes the dialog. Its array pairing is the reverse of
 * NoticeSavingBranchSelectListener's, which reads currentAccountMasked in mode 0 and
 * intoAccountMasked otherwise, so in each mode the two pickers draw from different arrays.
 */
final class NoticeSavingTypeSelectListener implements
        android.content.DialogInterface.OnClickListener {

    private int selectedIndex;
    final ZLB_NoticeSavingActivity activity;

    public NoticeSavingTypeSelectListener(ZLB_NoticeSavingActivity ac) {
        activity = ac;
        selectedIndex = 0;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * In mode 0 the index is read against intoAccountMasked; otherwise it is read against currentAccountMasked. Both
     * cases store it in activity.intoAccountIndex.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        selectedIndex = i;
        if (activity.mode == 0) {
            ZLB_NoticeSavingActivity.intoAccountText
                    .setText(activity.intoAccountMasked[selectedIndex]);
        } else {
            ZLB_NoticeSavingActivity.depositIntoAccountText
                    .setText(activity.currentAccountMasked[selectedIndex]);
        }
        activity.intoAccountIndex = selectedIndex;
        dialoginterface.dismiss();
    }
}
