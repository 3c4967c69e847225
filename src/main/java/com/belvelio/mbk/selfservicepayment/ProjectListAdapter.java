/*
 * Adapter that builds one row per project. Each row shows the name from the activity's items list
 * and an icon chosen by matching text in that name. Every getView call inflates a new row, and the
 * three view fields are overwritten each time, so they point at the last row built.
 */
package com.belvelio.mbk.selfservicepayment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.ProjectListParser;
import com.belvelio.mbk.tools.CommonUtils;

final class ProjectListAdapter extends BaseAdapter {
	final SelfservicePaymentProjectActivity activity;
	ProjectListAdapter(SelfservicePaymentProjectActivity activity){
		this.activity = activity;
	}
	RelativeLayout itemLayout;
	ImageView iconView;
	TextView titleView;
	/**
	 * Read once when the adapter is created. getView indexes activity.items, so that list needs at
	 * least this many entries.
	 */
	int count = ProjectListParser.projects.size();

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.selfservicepaymentprojectitem, null);

		itemLayout = (RelativeLayout) view
				.findViewById(R.id.selfservicepaymentproject_item);
		iconView = (ImageView) view
				.findViewById(R.id.selfservicepaymentproject_item_img);
		titleView = (TextView) view
				.findViewById(R.id.selfservicepaymentproject_item_text);
		String name = activity.items.get(position).getName().toString();	
		titleView.setText(name);
		// The checks run in order and the first match wins. For example, a name containing both 水
		// and 电 gets shuifei, and a name matching none of them gets qita.
		if (CommonUtils.contains(name, "水")) {
			iconView.setBackgroundResource(R.drawable.shuifei);
		} else if (CommonUtils.contains(name, "电")) {
			iconView.setBackgroundResource(R.drawable.dianfei);
		} else if (CommonUtils.contains(name, "煤")) {
			iconView.setBackgroundResource(R.drawable.ranqifei);
		} else if (CommonUtils.contains(name, "通讯")) {
			iconView.setBackgroundResource(R.drawable.tongxunfei);
		} else {
			iconView.setBackgroundResource(R.drawable.qita);
		}
		return view;
	}
}
