/*
 * Shows the activity's payment records as grid rows, one row per record, inflating a new row on
 * each call. Each row shows the formatted date, the currency, the payee name, and a signed,
 * coloured amount followed by the activity's currency label. The description cell is always left
 * blank.
 */
package com.belvelio.mbk.accountmanagement;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.PaymentRecord;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.DateFormatter;

final class SearchResultAdapter extends BaseAdapter {
    final ICCardDetailSearchActivity activity;

    SearchResultAdapter(ICCardDetailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.records.size();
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
        View rowView = activity.getLayoutInflater().inflate(R.layout.detailserch_gridview, null);
        PaymentRecord item = new PaymentRecord();
        // Every entry in records must be a PaymentRecord, or this cast throws ClassCastException.
        item = (PaymentRecord) activity.records.get(position);
        TextView dateText = (TextView) rowView.findViewById(R.id.detailserch_gridview_transactiondate_content);
        TextView currencyText = (TextView) rowView.findViewById(R.id.detailserch_gridview_currency_content);
        TextView descriptionText = (TextView) rowView.findViewById(R.id.detailserch_gridview_transationdescription_content);
        TextView amountText = (TextView) rowView.findViewById(R.id.detailserch_gridview_transationmoney_content);
        TextView payeeText = (TextView) rowView.findViewById(R.id.detailserch_gridview_tfrAcctName_content);
        dateText.setText(DateFormatter.formatDate(item.getTransactionDate()));
        currencyText.setText(item.getCurrency());
        descriptionText.setText("");
        // "C" marks a credit, "D" a debit
        if (item.getDebitCreditFlag().equals("C")) {
            // A credit shows "+", then the comma-formatted amount and the currency label, in
            // green. A null flag would throw at the equals check above.
            amountText.setText("+" + AmountUtils.formatWithCommas(item.getAmount()) + activity.currencyLabel);
            // -16724992 is the ARGB int 0xFF00C800, a green.
            amountText.setTextColor(-16724992);
        } else if (item.getDebitCreditFlag().equals("D")) {
            // A debit shows "-" before the amount and is coloured red.
            amountText.setText("-" + AmountUtils.formatWithCommas(item.getAmount()) + activity.currencyLabel);
            amountText.setTextColor(Color.RED);
        } else {
            // Any other flag shows the amount without a sign, in the view's default colour.
            amountText.setText(String.valueOf(AmountUtils.formatWithCommas(item.getAmount())) + activity.currencyLabel);
        }
        payeeText.setText(item.getAccountName());
        return rowView;
    }
}
