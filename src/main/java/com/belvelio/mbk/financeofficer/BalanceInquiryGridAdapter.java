/*
 * Fills each cell of the balance detail grid from one of two static parser lists. The choice rests
 * on whether the activity's detailArray[1] equals its current-deposit label:
 * CurrencyBalanceParser.balances for current deposits, FixedDepositParser.deposits otherwise.
 * getCount and getView make the same test, so the row count and the rows drawn come from the same
 * list. Each cell gets a BalanceInquiryItemClickListener holding its position, which opens a
 * further detail screen for fixed-deposit rows.
 */
package com.belvelio.mbk.financeofficer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.CurrencyBalanceParser;
import com.belvelio.mbk.parser.FixedDepositParser;
import com.belvelio.mbk.tools.AmountUtils;

/**
* BaseAdapter: update the content and event for balanceinquirydetail_gridview.
*
*/
final class BalanceInquiryGridAdapter extends BaseAdapter {

	/**
	 * Supplies the inflater, the detail array and the two labels that every method compares
	 * against.
	 */
	final BalanceInquiryDetailActivity activity;

	BalanceInquiryGridAdapter(BalanceInquiryDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any detailArray[1] other than the current-deposit label counts the fixed-deposit list,
	 * including a value that matches neither label.
	 */
	@Override
	public int getCount() {
		if (activity.detailArray[1].equals(activity.currentDepositLabel)) {
			return CurrencyBalanceParser.balances.size();
		} else {
			return FixedDepositParser.deposits.size();
		}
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
	 * A new view is inflated on every call and convertView is never reused, so each call also
	 * creates a new click listener.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View myView = activity.getLayoutInflater().inflate(R.layout.balanceinquirydetail_gridview, null);
		TextView mCurrencyText = (TextView) myView.findViewById(R.id.currency_text);
		TextView mCurrencyContext = (TextView) myView.findViewById(R.id.currency_context);
		TextView mCashBalanceText = (TextView) myView.findViewById(R.id.cashbalance_text);
		TextView mCashBalanceContext = (TextView) myView.findViewById(R.id.cashbalance_context);
		TextView mCashBalanceHuiText = (TextView) myView.findViewById(R.id.cashbalancehui_text);
		TextView mCashBalanceHuiContext = (TextView) myView.findViewById(R.id.cashbalancehui_context);
		TextView mAvailableBalanceContext = (TextView) myView.findViewById(R.id.available_balance_context);
		TextView mAvailableBalanceText = (TextView) myView.findViewById(R.id.available_balance_text);
		ImageView mArrowImage = (ImageView) myView.findViewById(R.id.accountsearchgridview_arrow);
		//If it is current deposit, hide the arrow image. If it's fixed deposit, show 
		//the arrow image and the deposit content.
		if (activity.detailArray[1].equals(activity.currentDepositLabel)) {
			// Current deposit: the arrow is hidden and the three balance amounts pass through
			// AmountUtils.formatWithCommas, while the available-balance label keeps its layout
			// text.
			mArrowImage.setVisibility(View.GONE);
			mCurrencyText.setText(R.string.currency);
			mCashBalanceText.setText(R.string.cashbalancechao);
			mCashBalanceHuiText.setText(R.string.cashbalancehui);
			mCurrencyContext.setText(CurrencyBalanceParser.balances
					.get(position).getCurrency());
			mCashBalanceContext.setText(AmountUtils
					.formatWithCommas(CurrencyBalanceParser.balances
							.get(position).getText3()));
			mCashBalanceHuiContext.setText(AmountUtils
					.formatWithCommas(CurrencyBalanceParser.balances
							.get(position).getText4()));
			mAvailableBalanceContext.setText(AmountUtils
					.formatWithCommas(CurrencyBalanceParser.balances
							.get(position).getText2()));          
		} else {
			// Fixed deposit: the four labels are rewritten for deposit type, certificate serial,
			// currency and principal, and only the principal amount is formatted with commas.
			mArrowImage.setVisibility(View.VISIBLE);
			mCurrencyText.setText(R.string.deposittype);
			mCashBalanceText.setText(R.string.certificateserial);
			mCashBalanceHuiText.setText(R.string.currency);
			mAvailableBalanceText.setText(R.string.principal);
			mCurrencyContext.setText(FixedDepositParser.deposits
					.get(position).getText2());
			mCashBalanceContext.setText(FixedDepositParser.deposits
					.get(position).getText3());
			mCashBalanceHuiContext.setText(FixedDepositParser.deposits
					.get(position).getText11());
			mAvailableBalanceContext.setText(AmountUtils
					.formatWithCommas(FixedDepositParser.deposits
							.get(position).getText5()));
		}
		// Current-deposit rows also get a listener, but the listener checks the label itself and
		// ignores those taps.
		myView.setOnClickListener(new BalanceInquiryItemClickListener(this,position));
		return myView;

	}

}
