/*
 * Shows one IC card summary in a grid that always has a single row. The data comes from the
 * activity's group array: a masked card number, a fixed card type string and currency label, and
 * the balance with comma grouping. Each getView call inflates a fresh row and ignores convertView,
 * so rows are never recycled.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.AmountUtils;

final class AccountDetailAdapter2 extends BaseAdapter {
    final ICCardDetailActivity activity;

    AccountDetailAdapter2(ICCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // There is always exactly one row. getView ignores position and reads the same group
        // entries on every call.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.accountdetail_gridview, null);

        TextView cardNumber = (TextView) view.findViewById(R.id.accountdetail_gridview_cardnumber_content);
        TextView accountType = (TextView) view.findViewById(R.id.accountdetail_cardtype_content);
        TextView currency = (TextView) view.findViewById(R.id.accountdetail_currency_content);
        TextView accountBalance = (TextView) view.findViewById(R.id.accountdetail_gridview_account_balance_content);
        RelativeLayout balanceLayout = (RelativeLayout) view.findViewById(R.id.accountdetail_gridview_account_balance_re);
        ImageView arrow = (ImageView) view.findViewById(R.id.accountsearchgridview_arrow);
        RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(R.id.accountdetail_gridview_bottom_re);
        TextView moreInfo = (TextView) view.findViewById(R.id.moreinformation_content);

        // The balance row is shown, while the arrow and the more-information text are hidden.
        balanceLayout.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.GONE);
        bottomLayout.setBackgroundResource(R.drawable.bg_text_bottom);
        moreInfo.setVisibility(View.GONE);

        // Mask the middle of the card number, keeping the first five and last four digits
        if (activity.group[1].equals("")) {
            // Example: if group[1] is empty and group[0] is "6222021234567890", the text becomes
            // "62220****7890". The chosen entry needs at least five characters, or substring
            // throws.
            cardNumber.setText(activity.group[0].substring(0, 5) + "****" + activity.group[0].substring(activity.group[0].length() - 4, activity.group[0].length()));
        } else {
            cardNumber.setText(activity.group[1].substring(0, 5) + "****" + activity.group[1].substring(activity.group[1].length() - 4, activity.group[1].length()));
        }
        accountType.setText(R.string.iccard);
        currency.setText("人民币");
        // group[6] is passed to the formatter as the balance, and group[6] is always used
        // whichever entry was masked above.
        accountBalance.setText(AmountUtils.formatWithCommas(activity.group[6]));
        return view;
    }
}
