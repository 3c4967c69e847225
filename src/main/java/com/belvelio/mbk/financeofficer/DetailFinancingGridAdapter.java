/*
 * Builds one grid cell for each entry in the static LoanListParser.loans list, copying seven loan
 * fields into labelled text views. Only the amount is reformatted; the other six fields appear
 * exactly as the parser stored them. The cells only display data and have no click handling.
 */
package com.belvelio.mbk.financeofficer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.LoanListParser;
import com.belvelio.mbk.tools.AmountUtils;

/**
* BaseAdapter: update the content of detailfinancing_gridview.
*
*/
final class DetailFinancingGridAdapter extends BaseAdapter {

	final DetailFinancingActivity activity;

	DetailFinancingGridAdapter(DetailFinancingActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the shared list on each call, so the grid reflects whatever the parser last stored
		// there.
		return LoanListParser.loans.size();
	}

	/**
	 * No item objects are exposed; getView reads the list directly by position.
	 */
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
		// A fresh view is inflated on every call and convertView is never reused.
		View myView = activity.getLayoutInflater().inflate(R.layout.detailfinancing_gridview, null);
		TextView mLoanContractNumberContext = (TextView)  myView.findViewById(R.id.detailfinancing_gridview_loan_contract_number_content);
		TextView mCurrencyContext = (TextView)  myView.findViewById(R.id.detailfinancing_gridview_currency_content);
		TextView mLoanamountContext = (TextView)  myView.findViewById(R.id.detailfinancing_gridview_loanamount_content);
		TextView mLoaninterestrateContext = (TextView)  myView.findViewById(R.id.detailfinancing_gridview_loaninterestrate_content);
		TextView mLoandateContext = (TextView)  myView.findViewById(R.id.detailfinancing_gridview_loandate_content);
		TextView mLoanmaturitydateContext = (TextView)  myView.findViewById(R.id.detailfinancing_gridview_loanmaturitydate_content);
		TextView mStateContext = (TextView)  myView.findViewById(R.id.detailfinancing_gridview_state_content);
		
		mLoanContractNumberContext.setText(LoanListParser.loans.get(position).getText4());
		mCurrencyContext.setText(LoanListParser.loans.get(position).getText8());
		// Every dot is removed before formatting, so an amount string of 1234.56 reaches
		// formatWithCommas as 123456.
		mLoanamountContext.setText(AmountUtils.formatWithCommas(LoanListParser.loans.get(position).getText3().replace(".", "")));
		mLoaninterestrateContext.setText(LoanListParser.loans.get(position).getText9());
		mLoandateContext.setText(LoanListParser.loans.get(position).getText5());
		mLoanmaturitydateContext.setText(LoanListParser.loans.get(position).getText6());
		mStateContext.setText(LoanListParser.loans.get(position).getText10());

		return myView;

	}

}
