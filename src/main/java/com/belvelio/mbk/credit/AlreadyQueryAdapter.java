/*
 * Feeds the already-issued bill grid from the static RecordStore.records list, one row per record.
 * Each getView call formats the bill month and two amounts, then attaches a click listener that
 * carries the row position; a tap on that row starts the bill detail request. getView also writes
 * the row's record into activity.currentItem, so that field holds whichever row was rendered last
 * until a click overwrites it.
 */
package com.belvelio.mbk.credit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.TextBeanAb;
import com.belvelio.mbk.parser.RecordStore;
import com.belvelio.mbk.tools.AmountUtils;

import java.util.Calendar;

final class AlreadyQueryAdapter extends BaseAdapter {
	
	final AlreadyQueryActivity activity;

	AlreadyQueryAdapter(AlreadyQueryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return RecordStore.records.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so convertView is never reused.
		convertView = activity.getLayoutInflater().inflate(R.layout.alreadyquery_gridview, null);
		activity.currentItem = new TextBeanAb();
		// The TextBeanAb built on the line above is replaced at once; the cast fails if the list
		// holds any other type.
		activity.currentItem = (TextBeanAb) RecordStore.records.get(position);
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		String yearString = String.valueOf(year);
		// first two digits of the current year, put in front of the bill month
		String yearWithoutSecond = yearString.substring(0, 2);
		String billMonthString = activity.currentItem.getText1();
		// The first two characters of text1 follow the century and the last two follow a dash, so
		// for year 2024 the text "2405" becomes "2024-05"; text1 shorter than two characters makes
		// substring throw.
		String billMonth = yearWithoutSecond+billMonthString.substring(0, 2)+"-"+billMonthString.substring(billMonthString.length()-2, billMonthString.length());
		(((TextView) convertView.findViewById(R.id.alreadyquery_gridview_billmonth_content))).setText(billMonth);
		(((TextView) convertView.findViewById(R.id.alreadyquery_gridview_billmoney_content))).setText(AmountUtils.formatWithCommas(activity.currentItem.getText3()));
		(((TextView) convertView.findViewById(R.id.alreadyquery_gridview_dollorbillmoney_content))).setText(AmountUtils.formatWithCommas(activity.currentItem.getText4()));
		// The listener keeps the position, not the record, and looks the record up again when
		// tapped.
		convertView.setOnClickListener(new AlreadyQueryItemClickListener(this, position));
		return convertView;
	}

}
