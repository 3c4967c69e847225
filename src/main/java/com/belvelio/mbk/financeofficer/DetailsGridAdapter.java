package com.belvelio.mbk.financeofficer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.DateFormatter;

/**
 * 显示对账明细Grid中的内容
 */
final class DetailsGridAdapter extends BaseAdapter {
  final DetailsDetailActivity activity;
  
  DetailsGridAdapter(DetailsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    return activity.items.size();
  }

  @Override
  public final Object getItem(int position) {
    // getItem and getItemId return placeholders. Row data is read straight from activity.items by
    // position.
    return null;
  }

  @Override
  public final long getItemId(int position) {
    return 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // A fresh row is inflated on every call and convertView is ignored. Every cell is rebuilt each
    // time it is shown.
    View item = activity.getLayoutInflater().inflate(R.layout.detailsdetail_gridview, null);
    TextView dateTxt = (TextView) item.findViewById(R.id.detailsdetail_gridview_date_content);
    TextView moneyTxt = (TextView) item.findViewById(R.id.detailsdetail_gridview_money_content);
    TextView jiedaiTxt = (TextView) item.findViewById(R.id.detailsdetail_gridview_jiedai_content);
    TextView otherAccountTxt = (TextView) item.findViewById(R.id.detailsdetail_gridview_otheraccount_content);
    TextView otherNameTxt = (TextView) item.findViewById(R.id.detailsdetail_gridview_othername_content);
    TextView balanceTxt = (TextView) item.findViewById(R.id.detailsdetail_gridview_available_balance_content);

    // 格式化交易日期
    dateTxt.setText(DateFormatter.format(activity.items.get(position).getText1()));
    // 格式化金额
    moneyTxt.setText(AmountUtils.formatWithCommas(activity.items.get(position).getText2()));
    otherAccountTxt.setText(activity.items.get(position).getText3());
    // A missing or empty counterparty name is shown as "--" so the column is never blank.
    if (activity.items.get(position).getText4() == null || activity.items.get(position).getText4().equals("")) {
      otherNameTxt.setText("--");
    } else {
      otherNameTxt.setText(activity.items.get(position).getText4());
    }
    // 格式化余额
    balanceTxt.setText(AmountUtils.formatWithCommas(activity.items.get(position).getText5()));
    jiedaiTxt.setText(activity.items.get(position).getText6());
    return item;
  }
}
