/*
 * When a payment project is tapped, this stores its code and name on the activity and in
 * CommonUtils.infoArray slots 6 and 7. It then starts the location lookup and refreshes the
 * project list.
 */
package com.belvelio.mbk.selfservicepayment;

import android.view.View;
import android.widget.AdapterView;

import com.belvelio.mbk.tools.CommonUtils;

final class ProjectItemClickListener implements AdapterView.OnItemClickListener {
	final SelfservicePaymentProjectActivity activity;

	ProjectItemClickListener(SelfservicePaymentProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int which, long id) {
		// tempArray[0] is later sent on as the projectId extra once the province query succeeds.
		activity.tempArray[0]= activity.items.get(which).getCode();
		activity.projectName=activity.items.get(which).getName();
		CommonUtils.infoArray[7]=activity.projectName ;
		CommonUtils.infoArray[6]= activity.tempArray[0];
		activity. startLocation();
		activity.projectAdapter.notifyDataSetChanged();

	}
}
