/*
 * Handles a tap on one issued-bill row. It records the row's position and record on the activity
 * and builds a query array of bill month, begin "1" and count "10". BillDetailTask is started with
 * that array.
 */
package com.belvelio.mbk.credit;

import android.view.View;

import com.belvelio.mbk.model.TextBeanAb;
import com.belvelio.mbk.parser.RecordStore;
import com.belvelio.mbk.tools.CommonUtils;

final class AlreadyQueryItemClickListener implements View.OnClickListener {
	
	final AlreadyQueryAdapter adapter;
	private final int position;

	AlreadyQueryItemClickListener(AlreadyQueryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.position = this.position;
		adapter.activity.groups = new String[4];
		adapter.activity.currentItem = (TextBeanAb) RecordStore.records.get(this.position);
		adapter.activity.groups[0] = adapter.activity.currentItem.getText1();
		adapter.activity.groups[1] = "1";
		adapter.activity.groups[2] = "10";
		// queryHelper is assigned before execute because BillDetailTask.onPreExecute reads it from
		// the activity.
		adapter.activity.queryHelper = new BillDetailTask(adapter.activity);
		adapter.activity.queryHelper.execute(adapter.activity.groups);
		// Any leftover progress dialog is cancelled before showProgress opens a new one.
		if(CommonUtils.progressDialog!=null){
        	CommonUtils.progressDialog.cancel();
        }
		CommonUtils.showProgress(adapter.activity);
	}

}
