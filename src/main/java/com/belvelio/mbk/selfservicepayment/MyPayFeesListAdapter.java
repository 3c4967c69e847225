/*
 * Builds row views for the saved-payee list from the shared AppData.records on every call, so the
 * row count and content follow whatever that list holds when the list is drawn.
 */
package com.belvelio.mbk.selfservicepayment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.AppData;

/**
 * Lists AppData.records as saved payees, one freshly inflated row per item.
 */
final class MyPayFeesListAdapter extends BaseAdapter {

	/**
	 * These fields are overwritten by each getView call and only ever point at the most recently
	 * built row.
	 */
	TextView topTextView;
	TextView bottomText3View;
	TextView bottomText1View;
	TextView bottomText2View;
	final SelfServiceMyPayFeesListActivity activity;

	MyPayFeesListAdapter(SelfServiceMyPayFeesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return AppData.records.size();
	}

	/**
	 * getItem and getItemId return fixed values. The click listener reads AppData.records by
	 * position instead.
	 */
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
		View view = LayoutInflater.from(activity)
				.inflate(R.layout.selfservice_mypayfees_list_item, null, false);

		topTextView = (TextView) view.findViewById(R.id.item_top_text);
		bottomText3View = (TextView) view.findViewById(R.id.item_bottom_text3);
		bottomText1View = (TextView) view.findViewById(R.id.item_bottom_text1);
		bottomText2View = (TextView) view.findViewById(R.id.item_bottom_text2);

		String topText = AppData.records.get(position).getText3();
		String text;
		// Names longer than 14 characters are cut to their first 11 plus "...". For example, a
		// 20-character name shows as 11 characters and an ellipsis, 14 in all. Names of 14 or
		// fewer characters show whole.
		if (topText.length() > 14)
			text = topText.subSequence(0, 11) + "...";
		else
			text = topText;

		topTextView.setText(text);

		// An empty text19 hides the third and second bottom lines and shows a fixed label.
		// Otherwise text19 and text7 are shown.
		if (AppData.records.get(position).getText19().equals("")
				|| AppData.records.get(position).getText19() == null) {
			bottomText3View.setVisibility(View.GONE);
			bottomText2View.setVisibility(View.GONE);
			bottomText1View.setText(R.string.item_bottom_text1);
		} else {
			bottomText3View.setText(AppData.records.get(position).getText19());
			bottomText1View.setText(AppData.records.get(position).getText7());
		}
		return view;
	}

}
