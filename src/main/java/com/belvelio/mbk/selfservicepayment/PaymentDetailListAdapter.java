/*
 * Adapter for the paged payment-history grid of PaymentDetailActivity. Records are kept in the
 * static PaymentDetailActivity.paymentRecords, and each page parsed into PaymentRecordParser.items
 * is appended there in getCount while the activity's scrollPosition flag is set. The constructor
 * sets that flag so the first count merges the first page. From the second page on, the grid jumps
 * to the first new row. getView builds a fresh row showing period, amount and merchant, labels the
 * status from the record's text7, and attaches a listener that opens the detail screen for that
 * position.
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
import com.belvelio.mbk.parser.PaymentRecordParser;
import com.belvelio.mbk.tools.AmountUtils;

final class PaymentDetailListAdapter extends BaseAdapter {
	final PaymentDetailActivity activity;
	
	public PaymentDetailListAdapter(PaymentDetailActivity activity) {
		this.activity = activity;
		// Setting the flag lets the next getCount merge the page parsed before the adapter was
		// made. A later page is merged only if the flag is set again before getCount runs.
		activity.scrollPosition = true;
	}

	/**
	 * getCount also merges the latest parsed page into paymentRecords, but only while scrollPosition is
	 * set; later calls just report the size, so repeated layout passes don't append the same page
	 * again.
	 */
	public final int getCount() {
		if (activity.scrollPosition) {
			if (PaymentRecordParser.items.size()>0) {
				// Remembers where the new page starts, e.g. 20 existing records plus 20 new ones
				// gives scrollPosition2 20, the first row of the new page.
				activity.scrollPosition2 = PaymentDetailActivity.paymentRecords.size();
				for(int i=0; i<PaymentRecordParser.items.size(); i++) {
					PaymentDetailActivity.paymentRecords.add((TextBeanG)PaymentRecordParser.items.get(i));
				}
			}
			// A firstPage above 1 means a later page was loaded, so the grid scrolls to
			// scrollPosition2 instead of staying at the top. The first page makes no scroll.
			if (activity.firstPage>1) {
				activity.gridView.setSelection(activity.scrollPosition2);
			}
		}
		activity.scrollPosition = false;
		
		return PaymentDetailActivity.paymentRecords.size();
	}
	/**
	 * getItem and getItemId return fixed values. The row listener works from the position instead.
	 */
	public final Object getItem(int position) {
		return null;
	}
	public final long getItemId(int position) {
		return 0L;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used, so nothing from one row
		// carries over to another.
		View view = activity.getLayoutInflater().inflate(
				R.layout.selfservicepaymentlist_gridview, null);
		RelativeLayout accountName = (RelativeLayout) view.findViewById(R.id.selfservicepaymentlist_gridview_accountname_re);
		// The account name row is hidden for every record in this list.
		accountName.setVisibility(View.GONE);
		RelativeLayout topLayout = (RelativeLayout) view.findViewById(R.id.selfservicepaymentlist_gridview_top_re);
		RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(R.id.selfservicepaymentlist_gridview_bottom_re);
		view.findViewById(R.id.selfservicepaymentlist_gridview_paymoney_re);
		RelativeLayout accountPeriodLayout = (RelativeLayout) view.findViewById(R.id.selfservicepaymentlist_gridview_accountperiod_re);
		TextView accountPeriodValue = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_accountperiod_content);
		TextView accountPeriodLabel = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_accountperiod_text);
		accountPeriodLabel.setText(R.string.accountperiod);
		
		// The account period row is hidden when text11 is empty and shown otherwise.
		if (((TextBeanG) PaymentDetailActivity.paymentRecords.get(position)).getText11().equals(""))
			accountPeriodLayout.setVisibility(View.GONE);
		
		else if (((TextBeanG) PaymentDetailActivity.paymentRecords.get(position)).getText11() == null)
			accountPeriodLayout.setVisibility(View.GONE);
		 else 
			accountPeriodLayout.setVisibility(View.VISIBLE);
		 
		
		TextView paymentAmount = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_paymoney_content);
		
		TextView paymentTypeText = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_paymoney_text);
		paymentTypeText.setText(R.string.paymoney);
		RelativeLayout tolltomerchant = (RelativeLayout) view.findViewById(R.id.selfservicepaymentlist_gridview_tolltomerchant_re);
		tolltomerchant.setVisibility(View.VISIBLE);
		TextView tolltomerchantType = (TextView) view.findViewById(R.id.selfservicepaymentlist_gridview_tolltomerchant_content);
		TextView paymentStatus = (TextView) view.findViewById(R.id.accountsearchgridview_arrow);
		// text7 selects the status label: 0 gives 成功 in red, 1 gives 失败 in grey, and any other
		// value gives 已受理 in a fixed colour. Backgrounds, period, amount and merchant text are set
		// the same way in all three branches.
		if (((TextBeanG) PaymentDetailActivity.paymentRecords.get(position)).getText7().equals("0")) {
			topLayout.setBackgroundResource(R.drawable.bg_text_top);
			bottomLayout.setBackgroundResource(R.drawable.bg_text_bottom);
			paymentStatus.setText("成功");
			paymentStatus.setTextColor(Color.RED);
			accountPeriodValue.setText(((TextBeanG)PaymentDetailActivity.paymentRecords.get(position)).getText11());
			String str = ((TextBeanG)PaymentDetailActivity.paymentRecords.get(position)).getText3();
			// The amount in text3 goes through AmountUtils.formatWithCommas before it is shown.
			paymentAmount.setText(AmountUtils.formatWithCommas(str));

			tolltomerchantType.setText(((TextBeanG)PaymentDetailActivity.paymentRecords.get(position)).getText8());
			
		} else if (((TextBeanG) PaymentDetailActivity.paymentRecords.get(position)).getText7().equals("1")) {
			topLayout.setBackgroundResource(R.drawable.bg_text_top);
			bottomLayout.setBackgroundResource(R.drawable.bg_text_bottom);
			paymentStatus.setText("失败");
			paymentStatus.setTextColor(Color.GRAY);
			accountPeriodValue.setText(((TextBeanG)PaymentDetailActivity.paymentRecords.get(position)).getText11());
			String str = ((TextBeanG)PaymentDetailActivity.paymentRecords.get(position)).getText3();
			paymentAmount.setText(AmountUtils.formatWithCommas(str));

			tolltomerchantType.setText(((TextBeanG)PaymentDetailActivity.paymentRecords.get(position)).getText8());
			
		} else {
			topLayout.setBackgroundResource(R.drawable.bg_text_top);
			bottomLayout.setBackgroundResource(R.drawable.bg_text_bottom);
			paymentStatus.setText("已受理");
			paymentStatus.setTextColor(-15768020);
			accountPeriodValue.setText(((TextBeanG)PaymentDetailActivity.paymentRecords.get(position)).getText11());
			String str = ((TextBeanG)PaymentDetailActivity.paymentRecords.get(position)).getText3();
			paymentAmount.setText(AmountUtils.formatWithCommas(str));

			tolltomerchantType.setText(((TextBeanG)PaymentDetailActivity.paymentRecords.get(position)).getText8());
		}

		// The listener keeps this row's position, so a tap opens the detail screen for the
		// matching entry in paymentRecords.
		view.setOnClickListener(new PaymentItemClickListener2(this, position));
		return view;
	}

}
