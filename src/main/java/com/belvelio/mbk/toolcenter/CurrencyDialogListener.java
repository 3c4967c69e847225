/*
 * Remembers which currency was picked in the savings screen's single-choice dialog, copies the
 * matching currencyItems entry into its currency field and closes the dialog; getSelectedIndex
 * lets the screen preselect that row next time.
 */
package com.belvelio.mbk.toolcenter;

import android.content.DialogInterface;

final class CurrencyDialogListener implements DialogInterface.OnClickListener {
	final PersonalSavingsCalculatorActivity activity;
	
  	private int selectedIndex;
  	
  	public CurrencyDialogListener(PersonalSavingsCalculatorActivity activity) {
  		this.activity = activity;
	    this.selectedIndex = 0;
  	}
  	
  	public final int getSelectedIndex() {
    	return selectedIndex;
  	}
  	  
  	@Override
  	public final void onClick(DialogInterface dialog, int i) {
	    selectedIndex = i;
	    
	    activity.currencyEdit.setText(activity.currencyItems[selectedIndex]);
	    dialog.dismiss();
  	}
}
