package com.belvelio.mbk.financeofficer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;

final class AuthorizationListAdapter extends BaseAdapter{
	final AuthorizationCenterActivity activity;
	 AuthorizationListAdapter(AuthorizationCenterActivity activity){
		this.activity=activity;
	}
	@Override
	public int getCount() {
		
		return activity.statusNames.length;
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	/**
	 * A new row is inflated for every position and convertView is never reused, so each call
	 * allocates a view.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.balanceinquiry_child, null);
		TextView nameTextView = (TextView) view
				.findViewById(R.id.group_name);
		TextView cardView=(TextView) view
				.findViewById(R.id.group_card_number);
		cardView.setVisibility(View.GONE);

		nameTextView.setText(activity.statusNames[position]);
		// Each row gets its own listener bound to its position. That position must match the index
		// in AccountGroupParser.groups, so statusNames and groups have to stay in the same order.
		view.setOnClickListener(new AuthorizationItemClickListener(this,position));
		return view;
	}

}
