/*
 * Shows each record in the activity's transactions list as one grid row. Each row has the sequence
 * text3, name text2, time text5 through DateFormatter, amount text4 with comma grouping, count
 * text6 and state text8. The row count follows transactions.size(), and TransactionPageTask
 * appends to that list and then sets a new adapter. getItem returns null and getItemId returns 0,
 * so callers index transactions by position, as TransactionItemClickListener does.
 */
package com.belvelio.mbk.financeofficer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.DateFormatter;

final class TransactionListAdapter extends BaseAdapter{
	final AuthorizeTransactionActivity activity;
	TransactionListAdapter(AuthorizeTransactionActivity activity){
		this.activity=activity;
	}
	@Override
	public int getCount() {
		
		return activity.transactions.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is ignored, so a row never keeps
		// text or a listener from another position.
		View view = activity.getLayoutInflater().inflate(
				R.layout.authorizetransaction_gridview, null);
		TextView indexTextView = (TextView) view
				.findViewById(R.id.authorizetransaction_gridview_sequence_content);
		TextView nameView = (TextView) view
				.findViewById(R.id.authorizetransaction_gridview_nameofbusiness_content);
		TextView timeView = (TextView) view
				.findViewById(R.id.authorizetransaction_gridview_submissiontime_content);
		TextView moneyView = (TextView) view
				.findViewById(R.id.authorizetransaction_gridview_money_content);
		TextView countView = (TextView) view
				.findViewById(R.id.authorizetransaction_gridview_numberoftransaction_content);
		TextView stateView = (TextView) view
				.findViewById(R.id.authorizetransaction_gridview_transactionstate_content);

		indexTextView.setText(activity.transactions.get(position).getText3());
		nameView.setText(activity.transactions.get(position).getText2());
		timeView.setText(DateFormatter.format(activity.transactions.get(position).getText5()));
		moneyView.setText(AmountUtils.formatWithCommas(activity.transactions
				.get(position).getText4()));
		// A null or empty text6 shows a count of "1": for example "" shows "1", while "3" shows
		// "3".
		if (null == activity.transactions.get(position).getText6()
				|| activity.transactions.get(position).getText6().equals(""))
			countView.setText("1");
		else
			countView.setText(activity.transactions.get(position).getText6());
		stateView.setText(activity.transactions.get(position).getText8());
		// The listener keeps only the position, so transactions must not be reordered while these
		// rows are on screen.
		view.setOnClickListener(new TransactionItemClickListener(this,position));
		return view;
	}

}
