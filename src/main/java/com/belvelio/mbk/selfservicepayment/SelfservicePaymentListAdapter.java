/*
 * Adapter that shows one bill per row from the static BillQueryParser.items list, with its account
 * name, comma-formatted payable amount and optional date. Building a row also writes
 * CommonUtils.infoArray[17] and the activity's selectedText and clickTime, so after a layout pass
 * they hold the last row's values. A row becomes tappable through PaymentListItemClickListener
 * when imprestFlag is "1" or CommonUtils.parseCode of the row's text4 is above zero.
 */
package com.belvelio.mbk.selfservicepayment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.model.TextBeanF;
import com.belvelio.mbk.parser.BillQueryParser;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.CommonUtils;

final class SelfservicePaymentListAdapter extends BaseAdapter {
	final SelfservicePaymentListActivity2 activity;

	SelfservicePaymentListAdapter(SelfservicePaymentListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return BillQueryParser.items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values; rows are reached by position into
		// BillQueryParser.items instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is not reused.
		View view = activity.getLayoutInflater().inflate(
				R.layout.selfservicepaymentlist_gridview2, null);
		view.findViewById(R.id.selfservicepaymentlist_gridview_top_re1);
		view.findViewById(R.id.selfservicepaymentlist_gridview_bottom_re);
		view.findViewById(R.id.selfservicepaymentlist_gridview_paymoney_re1);

		TextView name = (TextView) view
				.findViewById(R.id.selfservicepaymentlist_gridview_accountname_content1);

		// payacc name
		name.setText(BillQueryParser.items.get(position)
				.getText2().toString());
		CommonUtils.infoArray[17] = BillQueryParser.items.get(
				position).getText2().toString();

		// payablemoney
		TextView paymoneyTxt = (TextView) view
				.findViewById(R.id.selfservicepaymentlist_gridview_paymoney_content1);
		paymoneyTxt.setText(AmountUtils.formatWithCommas(((TextBeanF) BillQueryParser.items
				.get(position)).getText4()));

		// 当前选中的paymoney
		activity.selectedText = BillQueryParser.items.get(position)
				.getText4().toString().trim();
		Log.e("------------", "--" + activity.selectedText);

		activity.clickTime = CommonUtils.parseCode(activity.selectedText);

		// tolltomerchant field
		RelativeLayout tolltomerchant = (RelativeLayout) view
				.findViewById(R.id.selfservicepaymentlist_gridview_tolltomerchant_re1);
		tolltomerchant.setVisibility(View.GONE);

		RelativeLayout date = (RelativeLayout) view
				.findViewById(R.id.selfservicepaymentlist_gridview_date_re1);
		TextView datetxt = (TextView) view
				.findViewById(R.id.selfservicepaymentlist_gridview_date_content1);
		// Any text8 other than the empty string, including null, makes the date row visible; an
		// empty one leaves the layout's default visibility.
		if (!"".equals(BillQueryParser.items.get(position)
				.getText8())) {
			date.setVisibility(View.VISIBLE);
			datetxt.setText(BillQueryParser.items.get(position)
					.getText8());
		}

		view.findViewById(R.id.accountsearchgridview_arrow);

		// For example, imprestFlag "0" with clickTime 0 leaves the row without a click listener.
		if (activity.imprestFlag.equals("1")|| activity.clickTime > 0) {
			view.setOnClickListener(new PaymentListItemClickListener(this, position));
		}

		return view;
	}
}
