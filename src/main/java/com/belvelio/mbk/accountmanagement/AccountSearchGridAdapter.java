/*
 * Feeds the account search grid with one row per entry in the activity's accountNames. Each row
 * shows that name and a masked number from displayNumbers at the same position. Rows alternate
 * between two background drawables, and each row gets its own click listener that carries the row
 * position back into the activity.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.CommonUtils;

final class AccountSearchGridAdapter extends BaseAdapter {
	final AccountSearchActivity activity;

	AccountSearchGridAdapter(AccountSearchActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		// accountNames, displayNumbers and AccountSummaryCache.accounts are indexed by the same
		// position, so they must stay the same length and order.
		return activity.accountNames.length;
	}

	public final Object getItem(int i) {
		return activity.accountNames.length;
	}

	public final long getItemId(int i) {
		return 0L;
	}

	/**
	 * Inflates a fresh row on every call and ignores the recycled view, so every row is rebuilt.
	 * Even positions use redinputbox and odd ones use redinputbox_two, so rows 0, 1 and 2 get the
	 * first, second and first drawable.
	 */
	public final View getView(int i, View view, ViewGroup alertdialog) {
		View view1 = activity.getLayoutInflater().inflate(R.layout.accountsearchgridview, null);
		RelativeLayout relativelayout = (RelativeLayout) view1.findViewById(R.id.accountsearchgridview_center);
		TextView textview = (TextView) view1.findViewById(R.id.accountsearchgridview_name);
		TextView textview1 = (TextView) view1.findViewById(R.id.accountsearchgridview_card_number);
		
		if(i%2 == 0){
			relativelayout.setBackgroundResource(R.drawable.redinputbox);
		}else{
			relativelayout.setBackgroundResource(R.drawable.redinputbox_two);
		}
		
		textview.setText(activity.accountNames[i]);
		textview1.setText(CommonUtils.maskAccountNumber(activity.displayNumbers[i]));
		view1.setOnClickListener(new AccountSearchItemClickListener(this, i));
		return view1;
	}
}
