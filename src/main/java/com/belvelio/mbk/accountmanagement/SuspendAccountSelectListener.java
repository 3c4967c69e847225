/*
 * Handles the choice of a transfer-out account in the suspend screen, then rebuilds the currency
 * and deposit-receipt choices for that account and clears stale fields. The chosen row indexes
 * parallel lists in AccountRepository: subCryLists and accounts when selectedTab is 0,
 * depositNoMaps and dAccounts otherwise. When the first currency equals rmbLabel, it also starts a
 * balance or deposit query through RequestController, and that query writes its result into a text
 * view. The row goes into transferOutIndex first, because the second branch reads it back.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;
import android.graphics.Color;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.NoteRecord;
import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

import java.util.ArrayList;
import java.util.HashMap;

final class SuspendAccountSelectListener implements DialogInterface.OnClickListener {

	final AccountSuspendActivity activity;
	private int selectedIndex;

	public SuspendAccountSelectListener(AccountSuspendActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.selectedIndex = which;
		// This is set first because the product-list lookup below indexes depositNoMaps by
		// transferOutIndex and not by selectedIndex.
		this.activity.transferOutIndex = this.selectedIndex;

		// Both target-account fields are cleared on each pick on either tab, so no target chosen
		// for an earlier account stays visible.
		AccountSuspendActivity.intoAccountText.setText("");
		AccountSuspendActivity.regularIntoAccountText.setText("");

		if (this.activity.selectedTab == 0) {
			this.activity.isCurrentTab = true;
			AccountSuspendActivity.cashBalanceText.setText("");
			AccountSuspendActivity.transferOutText
					.setText(this.activity.currentAccountLabels[this.selectedIndex]);

			// Codes and names are built as parallel arrays from one currency list, so index i in
			// one array matches index i in the other.
			this.activity.regularCurrentOptions = new String[(AccountRepository.subCryLists
					.get(this.selectedIndex)).size()];
			this.activity.currentOptions = new String[(AccountRepository.subCryLists
					.get(this.selectedIndex)).size()];
			for (int i = 0; i < (AccountRepository.subCryLists.get(this.selectedIndex))
					.size(); ++i) {
				this.activity.regularCurrentOptions[i] = (AccountRepository.subCryLists
						.get(this.selectedIndex).get(i)).getCode();
				this.activity.currentOptions[i] = (AccountRepository.subCryLists
						.get(this.selectedIndex).get(i)).getName();
			}

			this.activity.regularCurrentIndex = 0;
			// Only the first currency decides the mode. An empty currency list would make
			// currentOptions[0] throw here.
			if (this.activity.currentOptions[0]
					.equals(this.activity.rmbLabel)) {
				this.activity.isCurrentIntoMode = true;
				AccountSuspendActivity.transferAmountEdit
						.setHint(R.string.accountsuspend_class_hint_rmb);
				AccountSuspendActivity.currentEdit
						.setText(this.activity.currentOptions[0]);

				String[] requestXmlParams;
				// Slots 0 to 3 hold three of the account's text fields and the first currency
				// code, and slots 4 and 5 are left null. The balance for that currency code is
				// written into cashBalanceText.
				requestXmlParams = new String[6];
				requestXmlParams[0] = (AccountRepository.accounts.get(this.selectedIndex))
						.getText2();
				requestXmlParams[1] = (AccountRepository.accounts.get(this.selectedIndex))
						.getText3();
				requestXmlParams[2] = this.activity.regularCurrentOptions[0];
				requestXmlParams[3] = (AccountRepository.accounts.get(this.selectedIndex))
						.getText5();
				new RequestController().startAccountMoneyQuery(this.activity,
						requestXmlParams,
						AccountSuspendActivity.cashBalanceText,
						this.activity.regularCurrentOptions[0]);

				this.activity.signText.setTextColor(Color.GRAY);
			} else {
				this.activity.isCurrentIntoMode = false;
				AccountSuspendActivity.transferAmountEdit
						.setHint(R.string.accountsuspend_class_hint_wb);
				AccountSuspendActivity.currentEdit
						.setText(this.activity.selectLabel);
				this.activity.signText.setTextColor(Color.BLACK);
			}

			// Both currency branches end by resetting the selected type to the cash label and the
			// note and sign images to their default drawables.
			this.activity.selectedType = this.activity.cashTypeLabel;
			this.activity.noteImage
					.setBackgroundResource(R.drawable.point_down);
			this.activity.signImage.setBackgroundResource(R.drawable.point);

		} else {
			this.activity.isCurrentTab = false;
			AccountSuspendActivity.regularCurrentEdit.setText("");
			AccountSuspendActivity.depositReceiptEdit.setText("");
			AccountSuspendActivity.depositReceiptMoneyText.setText("");

			HashMap<String, ArrayList<NoteRecord>> temp;
			temp = (HashMap<String, ArrayList<NoteRecord>>) AccountRepository.depositNoMaps
					.get(this.selectedIndex);
			int size = temp.size();
			this.activity.regularCurrentOptions = new String[size];
			this.activity.currentOptions = new String[size];
			// An account with no deposit receipts shows a message and dismisses early. The new
			// arrays stay empty and the transfer-out label is left unchanged.
			if (size == 0) {
				CommonUtils.showMessage(this.activity, R.string.depositreceiptisnull);
				dialog.dismiss();
				return;
			}

			AccountSuspendActivity.regularTransferOutText
					.setText(this.activity.transferOutAccountLabels[this.selectedIndex]);

			// currency options from the map keys
			int index = 0;

			// The currency codes come from a HashMap key set, whose order is unspecified, so the
			// "first" currency used below is simply the first key the map yields.
			for (String temp1 : temp.keySet()) {
				this.activity.regularCurrentOptions[index] = temp1;
				index++;
			}

			// product list and deposit receipt options for the first currency
			this.activity.productList = AccountRepository.depositNoMaps
					.get(this.activity.transferOutIndex).get(
							this.activity.regularCurrentOptions[0]);
			// The receipt labels run parallel to productList, so depositReceiptOptions[i] belongs
			// to productList.get(i).
			this.activity.depositReceiptOptions = new String[this.activity.productList
					.size()];
			for (int i = 0; i < this.activity.productList.size(); ++i) {
				this.activity.depositReceiptOptions[i] = this.activity.productList
						.get(i).getNoteText();
			}

			if (this.activity.regularCurrentOptions[0]
					.equals(this.activity.rmbLabel)) {
				this.activity.isRegularIntoMode = true;
				AccountSuspendActivity.regularCurrentEdit
						.setText(this.activity.regularCurrentOptions[0]);
				AccountSuspendActivity.depositReceiptEdit
						.setText(this.activity.depositReceiptOptions[0]);

				String[] requestXmlParams;

				// Slot 0 stays null, and slot 7 is fixed at "0". The deposit query for the first
				// receipt writes its result into depositReceiptMoneyText.
				requestXmlParams = new String[8];
				requestXmlParams[1] = (AccountRepository.dAccounts
						.get(this.selectedIndex)).getAccountNumber();
				requestXmlParams[2] = (AccountRepository.dAccounts
						.get(this.selectedIndex)).getAccountType();
				requestXmlParams[3] = (AccountRepository.dAccounts
						.get(this.selectedIndex)).getBranchCode();
				requestXmlParams[4] = this.activity.productList
						.get(0).getNoteCode();
				requestXmlParams[5] = this.activity.depositReceiptOptions[0];
				requestXmlParams[6] = (AccountRepository.dAccounts
						.get(this.selectedIndex)).getCurrencyCode();
				requestXmlParams[7] = "0";

				new RequestController()
						.startDaccountQuery(
								this.activity,
								requestXmlParams,
								AccountSuspendActivity.depositReceiptMoneyText);
			} else {
				this.activity.isRegularIntoMode = false;
			}
		}

		// Every path dismisses the dialog; the empty-receipt path does so just before it returns.
		dialog.dismiss();
	}
}
