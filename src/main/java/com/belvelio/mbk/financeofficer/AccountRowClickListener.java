package com.belvelio.mbk.financeofficer;

import android.view.View;
import android.widget.TextView;

import com.belvelio.mbk.parser.BalanceData;
import com.belvelio.mbk.tools.CommonUtils;

/**
* View.OnClickListener: When clicked the corresponding row by account number, load and process the detail inquiry.
*
*/
final class AccountRowClickListener implements View.OnClickListener {
	private final int groupIndex, childIndex;
	final BalanceInquiryExpandAdapter inquiryExpandAdapter;
	private final TextView accountNumberTextView;
	
	
	AccountRowClickListener(BalanceInquiryExpandAdapter adapter, TextView accountNumberTextView, int groupIndex, int childIndex) {
		this.inquiryExpandAdapter = adapter;
		this.accountNumberTextView = accountNumberTextView;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}

	@Override
	public final void onClick(View v) {
		if (!CommonUtils.isFastClick()) {
			// The row's displayed account number is kept on the activity so the detail task can
			// show it in place of the response code when opening the detail screen.
			inquiryExpandAdapter.activity.emptyText = accountNumberTextView.getText().toString();
			//Account type "C" or "S" (current deposit): get the detailed data by HAccountDetail
			if(BalanceData.accountGroups.get(groupIndex).get(childIndex).getAccountType().equals("C") || BalanceData.accountGroups.get(groupIndex).get(childIndex).getAccountType().equals("S")){
				// Only slots 0 to 3 are filled; slot 4 is left null and HAccountDetailTask reads
				// just indexes 0 to 3.
				String[] h = new String[5];
				h[0] = inquiryExpandAdapter.activity.childNames[groupIndex][childIndex]; //account number
				h[1] = BalanceData.accountGroups.get(groupIndex).get(childIndex).getText3(); //account sub code
				h[2] = ""; //sub currency type
				h[3] = BalanceData.groups.get(groupIndex).getText1(); //customer number
				// The task is stored in expandableAdapter because HAccountDetailTask.onPreExecute
				// passes that same field to showProgress.
				inquiryExpandAdapter.activity.expandableAdapter = new HAccountDetailTask(inquiryExpandAdapter.activity);
				inquiryExpandAdapter.activity.expandableAdapter.execute(h);
				// Any running timeout is cancelled before the restart, so only one timer counts
				// down per request.
				if(CommonUtils.timeoutTimer != null)
					CommonUtils.timeoutTimer.cancel();
				CommonUtils.restartTimeout(inquiryExpandAdapter.activity);
			}
			//Otherwise (fixed deposit), get the detailed data by DAccountDetail
			else {
				// Slots 0 to 5 are filled and slot 6 stays null; DAccountDetailTask reads indexes
				// 0 to 5 in this order.
				String[] s = new String[7];
				s[0] = inquiryExpandAdapter.activity.childNames[groupIndex][childIndex]; //account number
				s[1] = BalanceData.accountGroups.get(groupIndex).get(childIndex).getText3(); //account sub code
				s[2] = BalanceData.groups.get(groupIndex).getText1(); //customer number
				
				s[3] = BalanceData.accountGroups.get(groupIndex).get(childIndex).getText2(); //fixed deposit numbers
									
				s[4] = BalanceData.accountGroups.get(groupIndex).get(childIndex).getText6();//fixed deposit type
				s[5] = BalanceData.accountGroups.get(groupIndex).get(childIndex).getText7();//smart flag
				
				
				
				
				// Stored in groupAdapter because DAccountDetailTask.onPreExecute shows progress
				// against that field.
				inquiryExpandAdapter.activity.groupAdapter = new DAccountDetailTask(inquiryExpandAdapter.activity);
				inquiryExpandAdapter.activity.groupAdapter.execute(s);
				if(CommonUtils.timeoutTimer != null)
					CommonUtils.timeoutTimer.cancel();
				CommonUtils.restartTimeout(inquiryExpandAdapter.activity);
			}
		}
	}
}
