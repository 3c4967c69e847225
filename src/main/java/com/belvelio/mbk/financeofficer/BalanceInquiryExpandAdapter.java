/*
 * Feeds an expandable list from the activity's groupNames and childNames arrays, with one group
 * row per name and one child row per entry of childNames[group]. Child rows also read text5 from
 * BalanceData.accountGroups at the same group and child indices, so that nested list must line up
 * with childNames. Every row is inflated anew without reusing convertView.
 */
package com.belvelio.mbk.financeofficer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.BalanceData;

final class BalanceInquiryExpandAdapter extends BaseExpandableListAdapter {
	final BalanceInquiryActivity activity;
	BalanceInquiryExpandAdapter(BalanceInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the child count of the group rather than a child object. getChildId does the
		// same, so all children in one group share an id.
		return activity.childNames[groupPosition].length;
		
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return activity.childNames[groupPosition].length;
	}

	@Override
	public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		
		View view = activity.getLayoutInflater().inflate(
				R.layout.balanceinquiry_child, null);
		TextView textView = (TextView) view.findViewById(R.id.group_name);
		TextView cardView=(TextView) view
				.findViewById(R.id.group_card_number);
		cardView.setVisibility(View.GONE);
	    // A text5 of "C" or "S" gets the 活期账户 (current account) prefix. Any other value gets 定期账户
	    // (fixed deposit), and a null text5 throws on equals.
	    if(BalanceData.accountGroups.get(groupPosition).get(childPosition).getText5().equals("C")||
	    		BalanceData.accountGroups.get(groupPosition).get(childPosition).getText5().equals("S"))
	       textView.setText("活期账户"+"/"+activity.childNames[groupPosition][childPosition]);
	     else
	    	textView.setText("定期账户"+"/"+activity.childNames[groupPosition][childPosition]);

		// The listener receives the label view and both indices of this row.
		view.setOnClickListener(new AccountRowClickListener(this,textView,groupPosition,childPosition));
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return activity.childNames[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		
		return activity.groupNames.length;
	}

	@Override
	public int getGroupCount() {
		
		return activity.groupNames.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		
		// Every group reports the group count as its id, and hasStableIds returns false.
		return activity.groupNames.length;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		View view = activity.getLayoutInflater().inflate(
				R.layout.balanceinquiry_group, null);
		TextView textView = (TextView) view.findViewById(R.id.group_name);
		textView.setText(activity.groupNames[groupPosition]);
		// Group rows also get a click listener bound to this adapter.
		view.setOnClickListener(new NoOpClickListener(this));
		return view;
	}

	@Override
	public boolean hasStableIds() {
		
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		return false;
	}

}
