/*
 * Builds one grid row per item in AccountBalanceListParser's static items list. Each row shows the
 * currency and three balances, each formatted with commas. getCount and getView both read that
 * shared list, so it must not shrink between the two calls, or a position can run past its end. A
 * new row is inflated on every call.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.InvoiceRecord;
import com.belvelio.mbk.parser.AccountBalanceListParser;
import com.belvelio.mbk.tools.AmountUtils;

final class BalanceInquiryDetailAdapter extends BaseAdapter {
    final HwAccountDetailActivity activity;

    BalanceInquiryDetailAdapter(HwAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count comes from the parser's static list, not from the activity.
        return AccountBalanceListParser.items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = activity.getLayoutInflater().inflate(R.layout.balanceinquirydetail_gridview, null);
        TextView currencyText = (TextView) rowView.findViewById(R.id.currency_context);
        TextView cashText = (TextView) rowView.findViewById(R.id.cashbalance_context);
        TextView cashHuiText = (TextView) rowView.findViewById(R.id.cashbalancehui_context);
        TextView balanceText = (TextView) rowView.findViewById(R.id.available_balance_context);
        // position indexes the same list whose size getCount returned.
        currencyText.setText(AccountBalanceListParser.items.get(position).getCurrency());
        cashText.setText(AmountUtils.formatWithCommas(AccountBalanceListParser.items.get(position).getCashBalance()));
        cashHuiText.setText(AmountUtils.formatWithCommas(AccountBalanceListParser.items.get(position).getCashHuiBalance()));
        balanceText.setText(AmountUtils.formatWithCommas(AccountBalanceListParser.items.get(position).getAvailableBalance()));
        return rowView;
    }
}
