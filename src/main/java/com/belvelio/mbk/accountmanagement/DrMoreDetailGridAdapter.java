/*
 * Supplies grid cells for DrMoreDetailActivity from the shared
 * WealthProductListParser.wealthProducts list, one cell per product. The activity's name field,
 * compared against its fixedRmbLabel and fixedWbLabel strings, selects one of three layouts and
 * field sets. Every amount shown goes through AmountUtils.formatWithCommas.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.WealthProductListParser;
import com.belvelio.mbk.tools.AmountUtils;

final class DrMoreDetailGridAdapter extends BaseAdapter {

    DrMoreDetailGridAdapter(DrMoreDetailActivity activity) {

        this.activity = activity;
    }

    public final int getCount() {

        // The cell count is read from the shared list on every call, and getView indexes that same
        // list by position.
        return WealthProductListParser.wealthProducts.size();
    }

    public final Object getItem(int position) {

        // getItem and getItemId return fixed placeholders; the cells read their data straight from
        // the shared list.
        return null;
    }

    public final long getItemId(int position) {

        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        View view;

        // A new view is inflated on every call and convertView is never reused, so a cell that
        // scrolls back into view is rebuilt from scratch.
        if (activity.name.equals(activity.fixedRmbLabel)) {
            view = activity.getLayoutInflater().inflate(R.layout.drmoredetail_gridview, null);

            // fixedRmbLabel layout: receipt number and principal, with no currency.
            TextView receipt = (TextView) view.findViewById(R.id.drmoredetail_gridview_deposit_receipt_number_content);
            TextView money = (TextView) view.findViewById(R.id.drmoredetail_gridview_balance_content);
            receipt.setText(WealthProductListParser.wealthProducts.get(position).getReceiptNumber());
            money.setText(AmountUtils.formatWithCommas(WealthProductListParser.wealthProducts.get(position).getPrincipal()));
        } else if (activity.name.equals(activity.fixedWbLabel)) {
            // fixedWbLabel layout: uses hrmoredetail_gridview and shows the currency with the
            // balance, not the principal.
            view = activity.getLayoutInflater().inflate(R.layout.hrmoredetail_gridview, null);

            TextView currency = (TextView) view.findViewById(R.id.drmoredetail_gridview_currency_content);
            TextView money = (TextView) view.findViewById(R.id.drmoredetail_gridview_balance_content);

            currency.setText(WealthProductListParser.wealthProducts.get(position).getCurrency());

            money.setText(AmountUtils.formatWithCommas(WealthProductListParser.wealthProducts.get(position).getBalance()));
        } else {
            // Any name equal to neither label: receipt number, currency and principal.
            view = activity.getLayoutInflater().inflate(R.layout.dwmoredetail_gridview, null);

            TextView receipt = (TextView) view.findViewById(R.id.drmoredetail_gridview_deposit_receipt_number_content);
            TextView currency = (TextView) view.findViewById(R.id.drmoredetail_gridview_currency_content);
            TextView money = (TextView) view.findViewById(R.id.drmoredetail_gridview_balance_content);

            receipt.setText(WealthProductListParser.wealthProducts.get(position).getReceiptNumber());
            currency.setText(WealthProductListParser.wealthProducts.get(position).getCurrency());
            money.setText(AmountUtils.formatWithCommas(WealthProductListParser.wealthProducts.get(position).getPrincipal()));
        }
        return view;
    }

    final DrMoreDetailActivity activity;
}
