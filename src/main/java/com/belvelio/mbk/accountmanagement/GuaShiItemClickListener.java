/*
 * Handles a tap on one GuaShiGridAdapter row: every tap stores the row position in
 * activity.selectedIndex, so the activity knows which record a following confirmation refers to,
 * even for types that open no dialog.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

import com.belvelio.mbk.model.ProductRecord;

// 点击一条记录，类型为“3”时弹出对话框

final class GuaShiItemClickListener implements View.OnClickListener {
    final GuaShiGridAdapter adapter;
    private final int position;
    private final ProductRecord item;

    GuaShiItemClickListener(GuaShiGridAdapter ultpadapter, int i,
            ProductRecord product) {
        adapter = ultpadapter;
        position = i;
        item = product;
    }

    public final void onClick(View view) {
        adapter.activity.selectedIndex = position;
        if (item.getType().equals("3")) {
            adapter.activity.showTransferErrorDialog();
        }
    }
}
