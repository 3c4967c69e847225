/*
 * Handles a pick in the deposit type dialog: it stores the index, shows the chosen type, closes
 * the dialog, then fills the storage period field to match. The activity reads the stored index to
 * preselect the row when it reopens the dialog.
 */
package com.belvelio.mbk.toolcenter;

import android.content.DialogInterface;

/**
 * Listener of the popup deposit type list.
 */
final class DepositTypeDialogListener implements
		DialogInterface.OnClickListener {
	final PersonalSavingsCalculatorActivity activity;

	private int selectedIndex;

	public DepositTypeDialogListener(PersonalSavingsCalculatorActivity activity) {
		this.activity = activity;
		this.selectedIndex = 0;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		selectedIndex = i;

		activity.depositsTypeEdit.setText(activity.depositsTypeItems[selectedIndex]);
		dialog.dismiss();

		// The activity's depositsTypeDialogListener is this same object, so this reads the index
		// just stored. Index 0 empties the period, and indexes 1 to 6 show
		// storagePeriodItems[index - 1]; for example, index 3 shows entry 2. Any other index
		// leaves the field as it was.
		if (activity.depositsTypeDialogListener.selectedIndex == 0) {
			activity.storagePeriodEdit.setText("");
		} else if (activity.depositsTypeDialogListener.selectedIndex == 1) {
			activity.storagePeriodEdit.setText(activity.storagePeriodItems[0]);
		} else if (activity.depositsTypeDialogListener.selectedIndex == 2) {
			activity.storagePeriodEdit.setText(activity.storagePeriodItems[1]);
		} else if (activity.depositsTypeDialogListener.selectedIndex == 3) {
			activity.storagePeriodEdit.setText(activity.storagePeriodItems[2]);
		} else if (activity.depositsTypeDialogListener.selectedIndex == 4) {
			activity.storagePeriodEdit.setText(activity.storagePeriodItems[3]);
		} else if (activity.depositsTypeDialogListener.selectedIndex == 5) {
			activity.storagePeriodEdit.setText(activity.storagePeriodItems[4]);
		} else if (activity.depositsTypeDialogListener.selectedIndex == 6) {
			activity.storagePeriodEdit.setText(activity.storagePeriodItems[5]);
		}
	}
}
