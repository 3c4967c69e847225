/*
 * Builds one grid row per entry of the shared AccountListParser.accounts list for
 * AccountDetailActivity, inflating a fresh row layout each time and filling it from that account
 * plus a masked card number taken from the activity's groupData. Each row takes one of three
 * layouts, chosen from the account's flags. A sub-account row shows its available balance and a
 * hint. A savings or current RMB row shows its balance and the more-information text. Any other
 * row hides the balance, and its currency reads RMB or foreign. Every row gets an
 * AccountItemClickListener that carries this adapter and the row position.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.AccountListParser;
import com.belvelio.mbk.tools.AmountUtils;

final class AccountDetailAdapter extends BaseAdapter
{
	AccountDetailAdapter(AccountDetailActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The count is read from the static list on every call, so the grid follows whatever
	 * AccountListParser.accounts holds when it next lays out; getView indexes the same list by
	 * position.
	 */
	public final int getCount()
	{
		return AccountListParser.accounts.size();
	}

	/**
	 * Returns 0 for every position; row data is looked up by position in
	 * AccountListParser.accounts instead, and the click listener receives that position directly.
	 */
	public final Object getItem(int position)
	{
		return 0;
	}

	public final long getItemId(int position)
	{
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		// A new row is inflated on every call and the convertView passed in is replaced, so
		// nothing carries over from a previously shown row.
		convertView = inflater.inflate(R.layout.accountdetail_gridview, null);
		TextView cardnumberText = (TextView) convertView.findViewById(R.id.accountdetail_gridview_cardnumber_content);
		TextView cardtypeText = (TextView) convertView.findViewById(R.id.accountdetail_cardtype_content);
		TextView currencyText = (TextView) convertView.findViewById(R.id.accountdetail_currency_content);
		TextView balanceText = (TextView) convertView.findViewById(R.id.accountdetail_gridview_account_balance_content);
		RelativeLayout balanceReLayout = (RelativeLayout) convertView.findViewById(R.id.accountdetail_gridview_account_balance_re);
		TextView balanceTxText = (TextView) convertView.findViewById(R.id.accountdetail_gridview_account_balance_text);
		ImageView arrowImg = (ImageView) convertView.findViewById(R.id.accountsearchgridview_arrow);
		RelativeLayout bottomRelayout = (RelativeLayout) convertView.findViewById(R.id.accountdetail_gridview_bottom_re);
		TextView informationText = (TextView) convertView.findViewById(R.id.moreinformation_content);
		RelativeLayout hintRelayout = (RelativeLayout) convertView.findViewById(R.id.accountinquiry_hint_re);
		// The sub-account test comes first: an account whose flag is "1" takes this branch even
		// when its type and currency would also match the next one.
		if (AccountListParser.accounts.get(position).getSubAccountFlag().equals("1"))
		{
			balanceReLayout.setVisibility(View.VISIBLE);
			arrowImg.setVisibility(View.GONE);
			bottomRelayout.setBackgroundResource(R.drawable.bg_text_bottom);
			informationText.setVisibility(View.GONE);
			// 卡号中间以 **** 遮挡显示
			if (activity.groupData[2].equals(""))
			{
				// groupData[2] is used unless it is empty, in which case groupData[3] is used.
				// Either string needs at least 5 characters, because its first five and last four
				// characters are kept around four asterisks, e.g. 6222021234567890 becomes
				// 62220****7890. The number comes from the activity, not from the account at
				// position, so every row shows the same one.
				StringBuilder cardnumberBuilder1 = new StringBuilder();
				cardnumberBuilder1.append(activity.groupData[3].substring(0, 5));
				cardnumberBuilder1.append("****");
				cardnumberBuilder1.append(activity.groupData[3].substring(activity.groupData[3].length() - 4, activity.groupData[3].length()));
				cardnumberText.setText(cardnumberBuilder1.toString());

			} else
			{
				StringBuilder cardnumberBuilder = new StringBuilder();
				cardnumberBuilder.append(activity.groupData[2].substring(0, 5));
				cardnumberBuilder.append("****");
				cardnumberBuilder.append(activity.groupData[2].substring(activity.groupData[2].length() - 4, activity.groupData[2].length()));
				cardnumberText.setText(cardnumberBuilder.toString());
			}
			cardtypeText.setText(AccountListParser.accounts.get(position).getCardTypeName());
			// Sub-account rows always show RMB; only the last branch reads the currency flag.
			currencyText.setText("人民币");
			// Only this branch sets the available-balance label and shows the hint block.
			balanceTxText.setText(R.string.available_balance);
			balanceText.setText(AmountUtils.formatAmount(AccountListParser.accounts.get(position).getBalance()));
			hintRelayout.setVisibility(View.VISIBLE);
		} else if (AccountListParser.accounts.get(position).getAccountType().equals("S") &&AccountListParser.accounts.get(position).getCurrencyFlag().equals("1") ||
				AccountListParser.accounts.get(position).getAccountType().equals("C") &&AccountListParser.accounts.get(position).getCurrencyFlag().equals("1"))
		{
			// Reached when the type is S or C and the currency flag is "1". Because && binds
			// tighter than ||, the test reads (S and RMB) or (C and RMB). The balance is shown,
			// but the label keeps whatever text the layout gives it.
			balanceReLayout.setVisibility(View.VISIBLE);
			arrowImg.setVisibility(View.GONE);
			bottomRelayout.setBackgroundResource(R.drawable.accountdetail_text_bottom);
			informationText.setVisibility(View.VISIBLE);
			if (activity.groupData[2].equals(""))
			{
				StringBuilder cardnumberBuilder1 = new StringBuilder();
				cardnumberBuilder1.append(activity.groupData[3].substring(0, 5));
				cardnumberBuilder1.append("****");
				cardnumberBuilder1.append(activity.groupData[3].substring(activity.groupData[3].length() - 4, activity.groupData[3].length()));
				cardnumberText.setText(cardnumberBuilder1.toString());

			} else
			{
				StringBuilder cardnumberBuilder = new StringBuilder();
				cardnumberBuilder.append(activity.groupData[2].substring(0, 5));
				cardnumberBuilder.append("****");
				cardnumberBuilder.append(activity.groupData[2].substring(activity.groupData[2].length() - 4, activity.groupData[2].length()));
				cardnumberText.setText(cardnumberBuilder.toString());
			}
			cardtypeText.setText(AccountListParser.accounts.get(position).getCardTypeName());
			currencyText.setText("人民币");
			balanceText.setText(AmountUtils.formatAmount(AccountListParser.accounts.get(position).getBalance()));

		} else
		{
			// All remaining accounts hide the balance block, including S or C accounts whose
			// currency flag is not "1".
			balanceReLayout.setVisibility(View.GONE);
			arrowImg.setVisibility(View.GONE);
			informationText.setVisibility(View.VISIBLE);
			bottomRelayout.setBackgroundResource(R.drawable.accountdetail_text_bottom);
			if (activity.groupData[2].equals(""))
			{
				StringBuilder cardnumberBuilder1 = new StringBuilder();
				cardnumberBuilder1.append(activity.groupData[3].substring(0, 5));
				cardnumberBuilder1.append("****");
				cardnumberBuilder1.append(activity.groupData[3].substring(activity.groupData[3].length() - 4, activity.groupData[3].length()));
				cardnumberText.setText(cardnumberBuilder1.toString());
			} else
			{
				StringBuilder cardnumberBuilder = new StringBuilder();
				cardnumberBuilder.append(activity.groupData[2].substring(0, 5));
				cardnumberBuilder.append("****");
				cardnumberBuilder.append(activity.groupData[2].substring(activity.groupData[2].length() - 4, activity.groupData[2].length()));
				cardnumberText.setText(cardnumberBuilder.toString());
			}
			cardtypeText.setText(AccountListParser.accounts.get(position).getCardTypeName());
			if (AccountListParser.accounts.get(position).getCurrencyFlag().equals("1"))// 人民币
			{
				currencyText.setText("人民币");
			} else// 外币
			{
				currencyText.setText("外币");
			}
		}
		// The listener gets the position, which is how a tap identifies its account, given that
		// getItem returns 0.
		convertView.setOnClickListener(new AccountItemClickListener(this,position));
		return convertView;
	}
	/**
	 * Owning activity, used for its layout inflater and its groupData card-number strings; it is
	 * package-visible, so same-package classes given this adapter can reach it.
	 */
	final AccountDetailActivity activity;
}
