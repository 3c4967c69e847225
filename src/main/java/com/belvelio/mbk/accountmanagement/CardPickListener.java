/*
 * Handles a choice in the currency dialog of CurrentReversalActivity. It shows the chosen label,
 * stores the index on the activity, and starts a balance query for the current transfer-out
 * account in the chosen currency, with the result written into the shared cash balance field.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.RequestController;

/**
 * 币种列表内部类
 */
final class CardPickListener implements DialogInterface.OnClickListener {
	final CurrentReversalActivity activity;
	// 当前选定项的索引
	private int selectedIndex;

	public CardPickListener(CurrentReversalActivity activity) {
		this.activity = activity ;
		this.selectedIndex = 0;
	}

	// 获得索引
	public int getSelectedIndex() {
		return selectedIndex;
	}

	// 处理事件
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置索引
		this.selectedIndex = which;
		// 设置显示的label
		CurrentReversalActivity.currentEdit.setText(activity.currentLabels[selectedIndex]);
		activity.currentIndex = selectedIndex;
		// 向服务器发送查询余额请求
		String[] params = new String[6];
		// Only entries 0 to 3 are filled; entries 4 and 5 stay null. The account is looked up by
		// transferOutIndex, which was set earlier by the account dialog, not by this dialog's
		// choice.
		params[0] = AccountRepository.accounts.get(activity.transferOutIndex).getText2();
		params[1] = AccountRepository.accounts.get(activity.transferOutIndex).getText3();
		params[2] = activity.currentIds[this.selectedIndex];
		params[3] = AccountRepository.accounts.get(activity.transferOutIndex).getText5();
		// The chosen currency code is passed twice: once inside params and once as a separate
		// argument.
		new RequestController().startAccountMoneyQuery(activity, params, CurrentReversalActivity.cashBalanceText,
				activity.currentIds[this.selectedIndex]);
		dialog.dismiss();
	}
}
