/*
 * Backs the transaction grid from the static TransationListActivity.transactionList: the count is
 * the list size, and each row is inflated anew and filled from the record at its position, with
 * the date passed through DateFormatter and the amount through AmountUtils. The adapter is also
 * the click listener of every row, opening TransactionDetailActivity with the row's position as
 * the only extra.
 */
package com.belvelio.mbk.transfermoney;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.TransactionRecord;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.DateFormatter;

/**
 * 交易列表：日期、类型、收款人、金额；点击一行打开交易明细
 */
final class TransactionListAdapter extends BaseAdapter implements View.OnClickListener {
	final TransationListActivity activity;

	TransactionListAdapter(TransationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return TransationListActivity.transactionList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Always null here, as getItemId is always 0; getView reads the list directly, not through
		// these.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row view and callers may pass null.
		View view = activity.getLayoutInflater().inflate(R.layout.transationlist_gridview, null);
		TextView dateText = (TextView) view.findViewById(R.id.transationlist_gridview_date_content);
		TextView typeText = (TextView) view.findViewById(R.id.transationlist_gridview_type_content);
		TextView payeeText = (TextView) view.findViewById(R.id.transationlist_gridview_payeename_content);
		TextView moneyText = (TextView) view.findViewById(R.id.transationlist_gridview_money_content);
		TransactionRecord record = (TransactionRecord) TransationListActivity.transactionList.get(position);
		dateText.setText(DateFormatter.formatDate(record.getSubmitDate()));
		typeText.setText(record.getTransactionType());
		payeeText.setText(record.getPayeeName());
		moneyText.setText(AmountUtils.formatWithCommas(record.getAmount()));
		// the row keeps its position for the detail screen
		view.setTag(position);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onClick(View v) {
		activity.intent = new Intent(activity, TransactionDetailActivity.class);
		// The tag set in getView is read back as an Integer; only the index travels, while the
		// record itself stays in the shared list.
		activity.intent.putExtra("position", ((Integer) v.getTag()).intValue());
		activity.startActivity(activity.intent);
	}
}
