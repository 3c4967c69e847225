/*
 * Feeds the detail grid of SelfservicePhonePaymentDetailActivity with payment records and builds
 * one row for each record. Each new page lands in PaymentRecordStore.records. The first getCount
 * call after isFirstPage is raised copies that page onto the activity's static records list, and
 * every later call reads that list, so the list grows page by page. Each row shows a status label
 * and colour chosen from getText7, plus the name, time, amount and getText8 values. Tapping a row
 * opens that record's detail screen by index.
 */
package com.belvelio.mbk.selfservicepayment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.TextBeanG;
import com.belvelio.mbk.parser.PaymentRecordStore;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.DateFormatter;

final class DetailListAdapter extends BaseAdapter {
    final SelfservicePhonePaymentDetailActivity activity;

    /**
     * Raising isFirstPage here makes the first getCount call append whatever page is already
     * waiting in PaymentRecordStore.
     */
    public DetailListAdapter(SelfservicePhonePaymentDetailActivity activity) {
        this.activity = activity;
        this.activity.isFirstPage = true;
    }

    public final int getCount() {
        // Appends the freshly loaded page to the shown records once per load
        if (this.activity.isFirstPage) {
            // An empty page adds nothing and leaves selectChoice unchanged, so the count stays as
            // it was.
            if (PaymentRecordStore.records.size() > 0) {
                // Remembers where the new page will start. For example, with 10 rows already shown
                // and 10 arriving, selectChoice becomes 10 and the list grows to 20.
                this.activity.selectChoice = SelfservicePhonePaymentDetailActivity.records.size();
                for (int i = 0; i < PaymentRecordStore.records.size(); i++) {
                    SelfservicePhonePaymentDetailActivity.records.add((TextBeanG) PaymentRecordStore.records.get(i));
                }
            }
            // Only pages after the first jump to that start row, so a later page opens at its
            // first new record rather than at the top.
            if (this.activity.pageNumber > 1) {
                this.activity.gridView.setSelection(this.activity.selectChoice);
            }
        }
        // Android calls getCount many times per layout. Clearing the flag here stops those repeat
        // calls from appending the same page again until the scroll listener raises it for the
        // next load.
        this.activity.isFirstPage = false;
        return SelfservicePhonePaymentDetailActivity.records.size();
    }

    /**
     * Items are not exposed through the adapter. Rows read
     * SelfservicePhonePaymentDetailActivity.records by index, and the click listener passes that
     * index on.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int index, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so each row's labels
        // and listener are set from scratch.
        View view = this.activity.getLayoutInflater().inflate(R.layout.selfservicepaymentlist_gridview, null);
        RelativeLayout topRe = (RelativeLayout) view.findViewById(R.id.selfservicepaymentlist_gridview_top_re);
        RelativeLayout bottomRe = (RelativeLayout) view.findViewById(R.id.selfservicepaymentlist_gridview_bottom_re);
        TextView payAccountTextView = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_accountperiod_text);
        payAccountTextView.setText(R.string.tradinghour);
        TextView payAccountContentTextView = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_accountperiod_content);
        view.findViewById(R.id.selfservicepaymentlist_gridview_paymoney_re);
        TextView payMoneyTextView = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_paymoney_text);
        payMoneyTextView.setText(R.string.transationmoney);
        TextView payMoneyContentTextView = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_paymoney_content);
        view.findViewById(R.id.selfservicepaymentlist_gridview_tolltomerchant_re);
        TextView tollContentTextView = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_tolltomerchant_content);
        RelativeLayout accountRe = (RelativeLayout) view.findViewById(R.id.selfservicepaymentlist_gridview_accountname_re);
        accountRe.setVisibility(View.VISIBLE);
        TextView accountNameContentTextView = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_accountname_content);
        TextView arrowTextView = (TextView) view.findViewById(R.id.accountsearchgridview_arrow);
        // getText7 selects the status: "0" gives the red label, "1" the grey label, and any other
        // value the third label in a fixed colour. All three branches set the same backgrounds and
        // the same four fields.
        if (((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText7().equals("0")) {
            topRe.setBackgroundResource(R.drawable.bg_text_top);
            bottomRe.setBackgroundResource(R.drawable.bg_text_bottom);
            arrowTextView.setText("成功");
            arrowTextView.setTextColor(Color.RED);
            accountNameContentTextView.setText(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText10());
            // Only this branch passes getText11 through DateFormatter; the other two branches show
            // the raw value.
            payAccountContentTextView.setText(DateFormatter.formatDate(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText11()));
            // The getText3 amount is shown with thousands separators added by AmountUtils.
            payMoneyContentTextView.setText(AmountUtils.formatWithCommas(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText3()));
            tollContentTextView.setText(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText8());
        } else if (((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText7().equals("1")) {
            topRe.setBackgroundResource(R.drawable.bg_text_top);
            bottomRe.setBackgroundResource(R.drawable.bg_text_bottom);
            arrowTextView.setText("失败");
            arrowTextView.setTextColor(Color.GRAY);
            accountNameContentTextView.setText(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText10());
            payAccountContentTextView.setText(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText11());
            payMoneyContentTextView.setText(AmountUtils.formatWithCommas(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText3()));
            tollContentTextView.setText(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText8());
        } else {
            topRe.setBackgroundResource(R.drawable.bg_text_top);
            bottomRe.setBackgroundResource(R.drawable.bg_text_bottom);
            arrowTextView.setText("已受理");
            arrowTextView.setTextColor(-15768020);
            accountNameContentTextView.setText(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText10());
            payAccountContentTextView.setText(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText11());
            payMoneyContentTextView.setText(AmountUtils.formatWithCommas(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText3()));
            tollContentTextView.setText(((TextBeanG) SelfservicePhonePaymentDetailActivity.records.get(index)).getText8());
        }
        // The listener captures the row index at bind time, so the detail screen receives the
        // index of the same record in the static list.
        view.setOnClickListener(new ItemClickListener(this, index));
        return view;
    }
}
