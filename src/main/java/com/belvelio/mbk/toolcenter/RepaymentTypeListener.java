/*
 * Handles a pick in the loan screen's repayment type dialog. It stores the index, shows the
 * matching repaymentOptions entry in that screen's storagePeriodEdit and copies the index into
 * repaymentMode. It then switches the interestText label, index 0 getting one string and every
 * other index the other, before closing the dialog.
 */
package com.belvelio.mbk.toolcenter;

import android.content.DialogInterface;

import com.heabk.mbk.R;

/**
 * Listener of the popup repayment type list.
 */
final class RepaymentTypeListener implements DialogInterface.OnClickListener {
	final PersonalLoancalCulatorActivity activity;
	
  	private int selectedIndex;
  	
  	public RepaymentTypeListener(PersonalLoancalCulatorActivity activity) {
  		this.activity = activity;
	    this.selectedIndex = 0;
  	}
  	
  	public final int getSelectedIndex() {
    	return selectedIndex;
  	}
  	  
  	@Override
  	public final void onClick(DialogInterface dialog, int i) {
	    selectedIndex = i;
	    
	    activity.storagePeriodEdit.setText(activity.repaymentOptions[selectedIndex]);
	      
	    activity.repaymentMode = selectedIndex;
	    
	    if (activity.repaymentMode == 0){
	        activity.interestText.setText(R.string.shouldinterest);
	        
	        
	    } else {
	        activity.interestText.setText(R.string.yuehuanbenjin);
	    }
	    
	    dialog.dismiss();
  	}
}
