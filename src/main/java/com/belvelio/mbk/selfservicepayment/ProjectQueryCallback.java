/*
 * Handles the location lookup result. It stops the location client and keeps the array when
 * element 2 equals "161". It then closes the shared progress dialog and wait timer and starts the
 * payment task for the selected project.
 */
package com.belvelio.mbk.selfservicepayment;

import com.belvelio.mbk.netserch.LocationCallback;
import com.belvelio.mbk.tools.CommonUtils;

final class ProjectQueryCallback implements LocationCallback {
	final SelfservicePaymentProjectActivity activity;
	ProjectQueryCallback(SelfservicePaymentProjectActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(String[] result) {
		activity.locationClient.stop();
		if (result[2].equals("161")) {
			activity.names = SelfservicePaymentActivity.paymentNames = result;
			System.out.println(result[1]);
			System.out.println(result[2]);
			System.out.println(result[3]);	
			System.out.println(activity.names[3]);	
		}else{
			// Otherwise only element 3 of the existing names array is blanked, and
			// CostFeeProvinceTask sends that element on as loc.
			activity.names[3]="";
		}
		
		CommonUtils.progressDialog.dismiss();
		if (CommonUtils.waitTimer != null) {
			CommonUtils.waitTimer.cancel();
		}
		
		activity.startPaymentTask(activity.tempArray);
	}
}
