/*
 * Renders the transaction records in HAccountDetailSearchActivity.resultList as grid rows. Each
 * row shows the formatted date, currency, description, signed amount and counterpart account name.
 * HAccountDetailHandler appends rows to resultList as pages arrive, and the count here follows
 * that list.
 */
package com.belvelio.mbk.accountmanagement;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.ShipmentRecord;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.DateFormatter;

final class HAccountDetailAdapter extends BaseAdapter {

	HAccountDetailAdapter(HAccountDetailSearchActivity searchActivity) {

		super();
		activity = searchActivity;
	}

	public final int getCount() {
		return activity.resultList.size();
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		// A fresh view is inflated each time; the view passed in is replaced, not reused.
		view = activity.getLayoutInflater().inflate(R.layout.detailserch_gridview, null);

		// The new ShipmentRecord is replaced at once by the list entry, and every element of
		// resultList must be a ShipmentRecord or the cast fails.
		ShipmentRecord record = new ShipmentRecord();
		record = (ShipmentRecord) activity.resultList.get(position);

		TextView textView = (TextView) view.findViewById(R.id.detailserch_gridview_transactiondate_content);
		TextView textView2 = (TextView) view.findViewById(R.id.detailserch_gridview_currency_content);
		TextView textView3 = (TextView) view.findViewById(R.id.detailserch_gridview_transationdescription_content);
		TextView textView4 = (TextView) view.findViewById(R.id.detailserch_gridview_transationmoney_content);
		TextView textView5 = (TextView) view.findViewById(R.id.detailserch_gridview_tfrAcctName_content);

		textView.setText(DateFormatter.formatDate(record.getTransactionDate()));
		textView2.setText(record.getCurrency());
		textView3.setText(record.getDescription());
		// Flag "C" shows a leading "+" in opaque green (ARGB 0xff00cc00) and "D" a leading "-" in
		// red. Any other flag shows the bare amount in the layout's default colour. In all three
		// cases the activity's yuanText is appended after the amount.
		if (record.getDebitCreditFlag().equals("C")) {
			textView4.setText((new StringBuilder()).append("+").append(AmountUtils.formatWithCommas(record.getAmount()))
					.append(activity.yuanText).toString());
			textView4.setTextColor(0xff00cc00);
		} else if (record.getDebitCreditFlag().equals("D")) {
			textView4.setText((new StringBuilder()).append("-").append(AmountUtils.formatWithCommas(record.getAmount()))
					.append(activity.yuanText).toString());
			textView4.setTextColor(Color.RED);
		} else {
			textView4.setText((new StringBuilder()).append(AmountUtils.formatWithCommas(record.getAmount()))
					.append(activity.yuanText).toString());
		}
		// A null or empty counterpart name is shown as "--".
		if (record.getTransferAccountName() == null || record.getTransferAccountName().equals("")) {
			textView5.setText("--");
		} else {
			textView5.setText(record.getTransferAccountName());
		}
		return view;
	}

	final HAccountDetailSearchActivity activity;
}
