/*
 * Handles a choice in the transfer-out account dialog of CurrentReversalActivity. It rebuilds the
 * activity's currency code and label arrays from AccountRepository.subCryLists for that account,
 * and clears the into-account and balance fields. When the first currency is the RMB label, it
 * switches to alternate account mode and queries the balance right away. Otherwise it shows the
 * select prompt and leaves the balance empty. Afterwards it resets the currency index and transfer
 * mode and the two indicator images, so later dialogs start from a known state.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;
import android.graphics.Color;

import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.RequestController;
import com.heabk.mbk.R;

/**
 * 转出账户列表内部类
 * 
 */
final class CategoryPickListener implements DialogInterface.OnClickListener {
	/**
	 * Handles the transfer-out account choice. It rebuilds the currency arrays from subCryLists and
	 * resets the dependent fields.
	 */
	final CurrentReversalActivity activity;
	// 当前选定项的索引
	private int selectedIndex;

	public CategoryPickListener(CurrentReversalActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 设置索引
		selectedIndex = which;
		// 设置显示的label
		CurrentReversalActivity.transferOutText.setText(activity.transferOutLabels[selectedIndex]);
		// 转入账户置空
		CurrentReversalActivity.intoAccountText.setText("");
		// 设置该类型卡币种数
		activity.currentIds = new String[AccountRepository.subCryLists.get(selectedIndex).size()];
		// Both arrays have the same length and order, so index i in currentIds matches index i in
		// currentLabels for CardPickListener.
		activity.currentLabels = new String[AccountRepository.subCryLists.get(selectedIndex).size()];
		for (int i = 0; i < AccountRepository.subCryLists.get(selectedIndex).size(); i++) {
			activity.currentIds[i] = AccountRepository.subCryLists.get(selectedIndex).get(i)
					.getCode();
			activity.currentLabels[i] = AccountRepository.subCryLists.get(selectedIndex).get(i)
					.getLabel();
		}
		// This reads element 0 directly, so the selected account must have at least one currency,
		// or an index exception follows.
		CurrentReversalActivity.currentEdit.setText(activity.currentLabels[0]);
		activity.transferOutIndex = selectedIndex;

		// 如果已选定的是人民币账户
		if (activity.currentLabels[0].equals(activity.rmbLabel)) {
			activity.alternateAccountMode = true;
			// 清空余额
			CurrentReversalActivity.cashBalanceText.setText("");
			// 给服务器发送请求，查询余额
			String[] params = new String[6];
			// Here accounts is indexed by selectedIndex, the same value stored into
			// transferOutIndex. This assumes accounts and subCryLists share one ordering.
			params[0] = AccountRepository.accounts.get(selectedIndex).getText2();
			params[1] = AccountRepository.accounts.get(selectedIndex).getText3();
			params[2] = activity.currentIds[0];
			params[3] = AccountRepository.accounts.get(selectedIndex).getText5();
			new RequestController().startAccountMoneyQuery(activity, params,
					CurrentReversalActivity.cashBalanceText, activity.currentIds[0]);

			activity.signText.setTextColor(Color.GRAY);
		} else {
			activity.alternateAccountMode = false;
			// This replaces the label set a few lines above, so the user must pick a currency
			// before a balance is shown.
			CurrentReversalActivity.currentEdit.setText(activity.selectLabel);
			CurrentReversalActivity.cashBalanceText.setText("");
			activity.signText.setTextColor(Color.BLACK);

		}
		dialog.dismiss();
		// Resets the state that depends on the previous account. Without this, a stale currency
		// index could point past the end of the new arrays.
		activity.currentIndex = 0;
		activity.transferMode = 0;
		activity.noteImage.setBackgroundResource(R.drawable.point_down);
		activity.signImage.setBackgroundResource(R.drawable.point);
	}
}
