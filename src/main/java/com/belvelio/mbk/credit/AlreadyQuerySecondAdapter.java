/*
 * Supplies the rows of one bill's transaction grid from the static
 * TransactionRecordStore.transactions list. Each row shows the formatted date, currency,
 * description, comma-formatted amount and a card suffix. The suffix comes from activity.groups
 * rather than from the row, so it is the same on every row.
 */
package com.belvelio.mbk.credit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.TextBeanAa;
import com.belvelio.mbk.parser.TransactionRecordStore;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.DateFormatter;

final class AlreadyQuerySecondAdapter extends BaseAdapter {
	
	final AlreadyQuerySecondActivity activity;

	AlreadyQuerySecondAdapter(AlreadyQuerySecondActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return TransactionRecordStore.transactions.size();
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
		// A new row is inflated on every call; convertView is never reused.
		convertView = activity.getLayoutInflater().inflate(R.layout.alreadyquerysecond_gridview, null);
		TextBeanAa item=new TextBeanAa();
		// The new TextBeanAa above is discarded for the list entry. Further down, the card field
		// shows the last four characters of activity.groups[2], for example "1234" from
		// "6222021234561234", and substring throws if that entry has fewer than four characters.
		item = (TextBeanAa)TransactionRecordStore.transactions.get(position);
		(((TextView) convertView.findViewById(R.id.alreadyquerysecond_gridview_transactiondate_content))).setText(DateFormatter.formatDate(item.getText1()));
		(((TextView) convertView.findViewById(R.id.alreadyquerysecond_gridview_currency_content))).setText(item.getText2());
		(((TextView) convertView.findViewById(R.id.alreadyquerysecond_gridview_transationdescription_content))).setText(item.getText3());
		(((TextView) convertView.findViewById(R.id.alreadyquerysecond_gridview_transationmoney_content))).setText(AmountUtils.formatWithCommas(item.getText4()));
		(((TextView) convertView.findViewById(R.id.alreadyquerysecond_gridview_endfourthforcard_content))).setText(activity.groups[2].substring(activity.groups[2].length()-4, activity.groups[2].length()));
		return convertView;
	}

}
