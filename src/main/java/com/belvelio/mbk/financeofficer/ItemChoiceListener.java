/*
 * Handles a choice in DetailInquiryActivity's currency list: it shows the chosen name from
 * currencyNames, stores its position in currencyIndex and in selectedIndex (which starts at 0),
 * and closes the dialog.
 */
package com.belvelio.mbk.financeofficer;

import android.content.DialogInterface;

/**
 * <p>Description: 第二级列表选择监听器 </p>
 */
final class ItemChoiceListener implements DialogInterface.OnClickListener {

	private int selectedIndex;
	final DetailInquiryActivity activity;

	public ItemChoiceListener(DetailInquiryActivity act) {
		activity = act;
		selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		selectedIndex = which;
		activity.currencyEdit.setText(activity.currencyNames[selectedIndex]);
		activity.currencyIndex = selectedIndex;
		dialog.dismiss();
	}

}
