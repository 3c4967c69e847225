/*
 * Handles a pick from the period or receipt list dialog on the suspend screen. When selectedTab is
 * 0, it shows the chosen storage period and maps the row to a value and unit pair. It uses a
 * six-row table when the currency field shows rmbLabel and a five-row table otherwise. On the
 * other tab, the row picks a deposit receipt and starts a deposit query for it against the account
 * stored in transferOutIndex. In every case the row is saved to currentTabProductIndex.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.DialogInterface;

import com.belvelio.mbk.parser.AccountRepository;
import com.belvelio.mbk.tools.RequestController;

final class SuspendDurationListener implements DialogInterface.OnClickListener {

	final AccountSuspendActivity activity;
	private int selectedIndex;

	public SuspendDurationListener(AccountSuspendActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return this.selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.selectedIndex = which;
		String[] requestXmlParams;
		if (this.activity.selectedTab == 0) {
			AccountSuspendActivity.storagePeriodEdit
					.setText(this.activity.storagePeriodNames[this.selectedIndex]);
			// The mode is read from the currency field's visible text, not from isCurrentIntoMode.
			if (AccountSuspendActivity.currentEdit.getText().toString()
					.equals(this.activity.rmbLabel)) {
				AccountSuspendActivity.storagePeriodEdit
						.setText(this.activity.storagePeriodNames[this.selectedIndex]);
				// For example, row 2 gives value "1" and unit "Y". A row past 5 keeps the previous
				// value and unit.
				switch (this.selectedIndex) {
				case 0:
					this.activity.storagePeriodValue = "3";
					this.activity.storagePeriodUnit = "M";
					break;
				case 1:
					this.activity.storagePeriodValue = "6";
					this.activity.storagePeriodUnit = "M";
					break;
				case 2:
					this.activity.storagePeriodValue = "1";
					this.activity.storagePeriodUnit = "Y";
					break;
				case 3:
					this.activity.storagePeriodValue = "2";
					this.activity.storagePeriodUnit = "Y";
					break;
				case 4:
					this.activity.storagePeriodValue = "3";
					this.activity.storagePeriodUnit = "Y";
					break;
				case 5:
					this.activity.storagePeriodValue = "5";
					this.activity.storagePeriodUnit = "Y";
					break;
				default:
					break;
				}
			} else {
				AccountSuspendActivity.storagePeriodEdit
						.setText(this.activity.storagePeriodOuterNames[this.selectedIndex]);
				// Here row 2 gives "6" and "M", so the same row means a different period in each
				// table. A row past 4 keeps the old pair.
				switch (this.selectedIndex) {
				case 0:
					this.activity.storagePeriodValue = "1";
					this.activity.storagePeriodUnit = "M";
					break;
				case 1:
					this.activity.storagePeriodValue = "3";
					this.activity.storagePeriodUnit = "M";
					break;
				case 2:
					this.activity.storagePeriodValue = "6";
					this.activity.storagePeriodUnit = "M";
					break;
				case 3:
					this.activity.storagePeriodValue = "1";
					this.activity.storagePeriodUnit = "Y";
					break;
				case 4:
					this.activity.storagePeriodValue = "2";
					this.activity.storagePeriodUnit = "Y";
					break;

				default:
					break;
				}
			}

		} else {
			AccountSuspendActivity.depositReceiptEdit
					.setText(this.activity.depositReceiptOptions[this.selectedIndex]);

			// This is built like the request in SuspendAccountSelectListener, but the note code
			// and receipt come from the picked row instead of row 0. It relies on productList and
			// depositReceiptOptions having been filled there.
			requestXmlParams = new String[8];
			requestXmlParams[1] = (AccountRepository.dAccounts.get(activity.transferOutIndex))
					.getAccountNumber();
			requestXmlParams[2] = (AccountRepository.dAccounts.get(activity.transferOutIndex))
					.getAccountType();
			requestXmlParams[3] = (AccountRepository.dAccounts.get(activity.transferOutIndex))
					.getBranchCode();
			requestXmlParams[4] = this.activity.productList.get(
					this.selectedIndex).getNoteCode();
			requestXmlParams[5] = this.activity.depositReceiptOptions[this.selectedIndex];
			requestXmlParams[6] = AccountRepository.dAccounts
					.get(this.activity.transferOutIndex).getCurrencyCode();
			requestXmlParams[7] = "0";

			new RequestController().startDaccountQuery(this.activity,
					requestXmlParams,
					AccountSuspendActivity.depositReceiptMoneyText);
		}

		// It is stored on both tabs, so it holds a period row on the first tab and a receipt row
		// on the other.
		this.activity.currentTabProductIndex = this.selectedIndex;
		dialog.dismiss();
	}
}
