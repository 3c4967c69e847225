/*
 * Feeds NotQueryActivity's grid from the static list BillRepository.bills. getCount gives the
 * list's size, and getView fills one notquery_gridview cell per entry with its date, currency,
 * prefixed and comma-formatted amount, summary and last four card digits. The list is read at
 * every call, so it must hold the bills before the grid asks for rows.
 */
package com.belvelio.mbk.credit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.TextBeanAa;
import com.belvelio.mbk.parser.BillRepository;
import com.belvelio.mbk.tools.AmountUtils;

final class NotQueryGridAdapter extends BaseAdapter {
    final NotQueryActivity activity;

    NotQueryGridAdapter(NotQueryActivity nqa) {
        this.activity = nqa;
    }

    /**
     * No item objects or ids are exposed; the grid is driven only by getCount and getView.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final int getCount() {
        return BillRepository.bills.size();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, and convertView is not used. The null parent means
        // the layout is not attached to the grid here.
        View v = this.activity.getLayoutInflater().inflate(R.layout.notquery_gridview, null);
        TextBeanAa tb = new TextBeanAa();
        // The TextBeanAa created on the line above is replaced at once by the repository entry.
        tb = (TextBeanAa) BillRepository.bills.get(position);
        ((TextView) v.findViewById(R.id.notquery_gridview_date_content)).setText(tb.getDate());
        ((TextView) v.findViewById(R.id.notquery_gridview_currency_content)).setText(tb.getCurrency());
        ((TextView) v.findViewById(R.id.notquery_gridview_loanamount_content)).setText(String.valueOf(tb.getAmountPrefix()) + AmountUtils.formatWithCommas(tb.getAmount()));
        ((TextView) v.findViewById(R.id.notquery_gridview_transactionsummary_content)).setText(tb.getSummary());
        ((TextView) v.findViewById(R.id.notquery_gridview_endfourthforcard_content)).setText(tb.getCardLastFour());
        return v;
    }
}
