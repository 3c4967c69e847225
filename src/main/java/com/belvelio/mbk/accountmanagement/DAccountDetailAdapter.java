/*
 * Supplies list rows for DAccountDetailSearchActivity from the static DepositListParser.deposits
 * list, which must be filled before the list is shown. Each row is inflated from the same layout.
 * Depending on the entry's record type, the row fills some text fields and hides the rows that
 * type does not use. getItem and getItemId return placeholders, so anything needing an entry must
 * look it up in deposits by position.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelio.mbk.model.AddressRecord;
import com.belvelio.mbk.parser.DepositListParser;
import com.belvelio.mbk.tools.AmountUtils;

import com.heabk.mbk.R;

/**
 * 按记录类型显示明细列表项，并隐藏该类型不需要的行。
 */
final class DAccountDetailAdapter extends BaseAdapter {
	/**
	 * Used here only for its layout inflater.
	 */
	final DAccountDetailSearchActivity activity;

	DAccountDetailAdapter(DAccountDetailSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The count is read live from the shared static list, so it always reflects whatever the
		// parser last stored there.
		int i = DepositListParser.deposits.size();
		return i;
	}

	@Override
	public final Object getItem(int position) {
		// Always null; code that handles a row must read DepositListParser.deposits at that
		// position instead.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated on every call. This way, rows set to
		// GONE for one record type never carry over into a recycled row of another type.
		convertView = activity.getLayoutInflater().inflate(R.layout.daccountdetailsearch_gridview,null);
		// Twelve value fields and eight optional row containers are looked up. Only the containers
		// are hidden, while type, serial, currency and principal are shown for every type.
		TextView depositTypeText = (TextView) convertView.findViewById(R.id.cunkuanleixing_context);
		TextView certificateSerialText = (TextView) convertView.findViewById(R.id.certificateserial_context);
		TextView currencyText = (TextView) convertView.findViewById(R.id.currency_context);
		TextView storagePeriodText = (TextView) convertView.findViewById(R.id.storageperiod_context);
		TextView noteSignText = (TextView) convertView.findViewById(R.id.notesign_context);
		TextView principalText = (TextView) convertView.findViewById(R.id.principal_context);
		TextView dateStartText = (TextView) convertView.findViewById(R.id.datestar_context);
		TextView dateEndText = (TextView) convertView.findViewById(R.id.dateend_context);
		TextView interestText = (TextView) convertView.findViewById(R.id.interest_context);
		TextView openDateText = (TextView) convertView.findViewById(R.id.kailiri_context);
		TextView stateText = (TextView) convertView.findViewById(R.id.state_context);
		TextView createTypeText = (TextView) convertView.findViewById(R.id.createtype_context);
		RelativeLayout openDateRow = (RelativeLayout) convertView.findViewById(R.id.kailiri_re);
		RelativeLayout stateRow = (RelativeLayout) convertView.findViewById(R.id.state_re);
		RelativeLayout createTypeRow = (RelativeLayout) convertView.findViewById(R.id.createtype_re);
		RelativeLayout storagePeriodRow = (RelativeLayout) convertView.findViewById(R.id.storageperiod_re);
		RelativeLayout noteSignRow = (RelativeLayout) convertView.findViewById(R.id.notesign_re);
		RelativeLayout dateStartRow = (RelativeLayout) convertView.findViewById(R.id.datestar_re);
		RelativeLayout dateEndRow = (RelativeLayout) convertView.findViewById(R.id.dateend_re);
		RelativeLayout interestRow = (RelativeLayout) convertView.findViewById(R.id.interest_re);
		// Each entry's record type is compared as a string. A null
		// record type throws here. Type "1" keeps the term, note, start date, end date and
		// interest rows, and hides the open date, state and create type rows.
		if (DepositListParser.deposits.get(position).getRecordType().equals("1")) {
			depositTypeText.setText(DepositListParser.deposits.get(position).getDepositType());
			certificateSerialText.setText(DepositListParser.deposits.get(position).getCertificateSerial());
			currencyText.setText(DepositListParser.deposits.get(position).getCurrency());
			storagePeriodText.setText(DepositListParser.deposits.get(position).getStoragePeriod());
			noteSignText.setText(DepositListParser.deposits.get(position).getNoteSign());
			// Only the principal goes through AmountUtils.formatWithCommas; every other value is
			// shown as received.
			principalText.setText(AmountUtils.formatWithCommas(DepositListParser.deposits.get(position).getPrincipal()));
			dateStartText.setText(DepositListParser.deposits.get(position).getDateStart());
			dateEndText.setText(DepositListParser.deposits.get(position).getDateEnd());
			interestText.setText(DepositListParser.deposits.get(position).getInterest());
			openDateRow.setVisibility(View.GONE);
			stateRow.setVisibility(View.GONE);
			createTypeRow.setVisibility(View.GONE);
		} else if (DepositListParser.deposits.get(position).getRecordType().equals("2")) {
			depositTypeText.setText(DepositListParser.deposits.get(position).getDepositType());
			certificateSerialText.setText(DepositListParser.deposits.get(position).getCertificateSerial());
			currencyText.setText(DepositListParser.deposits.get(position).getCurrency());
			principalText.setText(AmountUtils.formatWithCommas(DepositListParser.deposits.get(position).getPrincipal()));
			openDateText.setText(DepositListParser.deposits.get(position).getOpenDate());
			storagePeriodRow.setVisibility(View.GONE);
			noteSignRow.setVisibility(View.GONE);
			dateStartRow.setVisibility(View.GONE);
			dateEndRow.setVisibility(View.GONE);
			interestRow.setVisibility(View.GONE);
			stateRow.setVisibility(View.GONE);
			createTypeRow.setVisibility(View.GONE);

		} else {
			depositTypeText.setText(DepositListParser.deposits.get(position).getDepositType());
			certificateSerialText.setText(DepositListParser.deposits.get(position).getCertificateSerial());
			currencyText.setText(DepositListParser.deposits.get(position).getCurrency());
			noteSignText.setText(DepositListParser.deposits.get(position).getCurrency());
			principalText.setText(AmountUtils.formatWithCommas(DepositListParser.deposits.get(position).getPrincipal()));
			openDateText.setText(DepositListParser.deposits.get(position).getOpenDate());
			stateText.setText(DepositListParser.deposits.get(position).getState());
			createTypeText.setText(DepositListParser.deposits.get(position).getCreateType());
			storagePeriodRow.setVisibility(View.GONE);
			noteSignRow.setVisibility(View.GONE);
			dateStartRow.setVisibility(View.GONE);
			dateEndRow.setVisibility(View.GONE);
			interestRow.setVisibility(View.GONE);
		}
		return convertView;
	}
}
