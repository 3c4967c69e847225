/*
 * Handles a tap on a saved payee. It copies that record's fields into shared
 * CommonUtils.paymentInfo slots, sets the default paying account from the activity's last one, and
 * opens a payment screen chosen by the record's provider code. The tapped index is also kept in
 * SelfServiceMyPayFeesListActivity.selectedIndex.
 */
package com.belvelio.mbk.selfservicepayment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvelio.mbk.parser.AppData;
import com.belvelio.mbk.tools.CommonUtils;

final class MyPayFeesItemClickListener implements AdapterView.OnItemClickListener {

	final SelfServiceMyPayFeesListActivity activity;
	MyPayFeesItemClickListener(SelfServiceMyPayFeesListActivity layoutTwoActivity) {
		activity = layoutTwoActivity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every field is read from AppData.records at the tapped position, so the list must still
		// match the rows being shown.
		String providerCode = AppData.records.get(position).getText20();
		String flag = AppData.records.get(position).getText8();
		String isImprest = AppData.records.get(position).getText12();
		String isDate = AppData.records.get(position).getText11();
		String merchantName = AppData.records.get(position).getText3();
		CommonUtils.paymentInfo[2] = merchantName;
		CommonUtils.paymentInfo[7] = AppData.records.get(position).getText5();
		CommonUtils.paymentInfo[6] = AppData.records.get(position).getText4();
		CommonUtils.paymentInfo[8] = AppData.records.get(position).getText1();
		
		// lastPayAccount.equals is evaluated first, so a null lastPayAccount throws before the null test
		// is reached.
		if((activity.lastPayAccount).equals("") || activity.lastPayAccount == null) {
			CommonUtils.defaultAccountNo = "";
		}else {
			CommonUtils.defaultAccountNo = activity.lastPayAccount;
		}
		SelfServiceMyPayFeesListActivity.selectedIndex = position;

		// Only slots 2, 5 and 6 are filled, the same slots FeeDetailsQueryTask reads from its
		// reply: 5 for the password flag, and 2 or 6 for the agreement detail. The other seven
		// slots stay null.
		String[] initResult = new String[10];
		initResult[6] = AppData.records.get(position).getText9();
		initResult[2] = AppData.records.get(position).getText10();
		initResult[5] = AppData.records.get(position).getText8();

		// Only GUANGDA and SHFUFEIT build a new intent. For any other code, activity.intent keeps
		// what it held before, and that intent is the one started.
		if (providerCode.equals("GUANGDA")) {
			activity.intent = new Intent(activity, SelfServicePaymentThirdOtherActivity.class);
			activity.intent.putExtra("flag", flag);
			activity.intent.putExtra("isImprest", isImprest);
			activity.intent.putExtra("isDate", isDate);
			activity.intent.putExtra("merchantName", merchantName);
			activity.intent.putExtra("initResult", initResult);
		} else if (providerCode.equals("SHFUFEIT")) {
			activity.intent = new Intent(activity, SelfservicePaymentFuFeiTongOtherActivity.class);
			activity.intent.putExtra("flag", flag);
			activity.intent.putExtra("isImprest", isImprest);
			activity.intent.putExtra("isDate", isDate);
			activity.intent.putExtra("merchantName", merchantName);
			activity.intent.putExtra("initResult", initResult);
		}
		activity.startActivity(activity.intent);
	}
}
