/*
 * Builds one grid cell for DwAndDrAccountDetailActivity from each entry of the shared
 * WealthProductListParser.wealthProducts list. Each cell shows the deposit type, receipt number,
 * currency and comma-formatted principal. Each cell also gets a DwAndDrDetailItemClickListener
 * bound to its position, which opens the second detail screen for that entry.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.WealthProductListParser;
import com.belvelio.mbk.tools.AmountUtils;

final class DwAndDrAccountDetailGridAdapter extends BaseAdapter {

    DwAndDrAccountDetailGridAdapter(DwAndDrAccountDetailActivity activity) {

        this.activity = activity;
    }

    public final int getCount() {

        // The count and getView both read the shared list, so position indexes the list as it
        // stands when the cell is built.
        return WealthProductListParser.wealthProducts.size();
    }

    public final Object getItem(int position) {

        return null;
    }

    public final long getItemId(int position) {

        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        // A view is inflated anew on each call; the convertView argument is not used.
        View view = activity.getLayoutInflater().inflate(R.layout.dwanddraccountdetail_gridview, null);

        TextView wealthtype = (TextView) view.findViewById(R.id.cunkuanleixing_context);
        TextView certificateserial = (TextView) view.findViewById(R.id.certificateserial_context);
        TextView currency = (TextView) view.findViewById(R.id.currency_context);
        TextView money = (TextView) view.findViewById(R.id.principal_context);

        wealthtype.setText(WealthProductListParser.wealthProducts.get(position).getDepositType());
        certificateserial.setText(WealthProductListParser.wealthProducts.get(position).getReceiptNumber());
        currency.setText(WealthProductListParser.wealthProducts.get(position).getCurrency());
        money.setText(AmountUtils.formatWithCommas(WealthProductListParser.wealthProducts.get(position).getPrincipal()));
        // The listener keeps this adapter and the position, and reaches the activity through the
        // adapter's activity field.
        view.setOnClickListener(new DwAndDrDetailItemClickListener(this, position));
        return view;
    }

    final DwAndDrAccountDetailActivity activity;
}
