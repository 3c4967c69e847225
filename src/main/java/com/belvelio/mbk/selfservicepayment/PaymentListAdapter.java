/*
 * Adapter that renders every entry of the static BillDetailParser.items list as one row. Each row
 * shows the formatted period (text3) and amount (text2) and a status label picked from text5.
 * Every row gets a PaymentItemClickListener for its position, which acts only on status "00". The
 * adapter holds no data of its own and reads the parser's list on each call.
 */
package com.belvelio.mbk.selfservicepayment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.BillDetailParser;
import com.belvelio.mbk.tools.AmountUtils;
import com.belvelio.mbk.tools.DateFormatter;

final class PaymentListAdapter extends BaseAdapter {

   /**
    * Supplies the layout inflater and the three status label texts used in getView, and is handed
    * on to PaymentItemClickListener for the transfer.
    */
   final SelfservicePaymentListActivity activity;

   PaymentListAdapter(SelfservicePaymentListActivity selfservicepaymentlistactivity)
    {
        super();
        activity = selfservicepaymentlistactivity;
    }

    @Override
    public final int getCount()
    {
        // The row count follows the static list directly, so it changes as soon as the parser
        // refills that list.
        return BillDetailParser.items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        // Items are never fetched through the adapter. getView and the click listener read
        // BillDetailParser.items by position instead.
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new row is inflated on every call and the recycled view argument is not reused. With a
        // null parent the root layout params from the XML are not applied.
        View view1 = activity.getLayoutInflater().inflate(R.layout.selfservicepaymentlist_gridview, null);

        RelativeLayout top = (RelativeLayout)view1.findViewById(R.id.selfservicepaymentlist_gridview_top_re);
        RelativeLayout bottom = (RelativeLayout)view1.findViewById(R.id.selfservicepaymentlist_gridview_bottom_re);
        RelativeLayout center = (RelativeLayout)view1.findViewById(R.id.selfservicepaymentlist_gridview_center_re);

        TextView accountperiod = (TextView)view1.findViewById(R.id.selfservicepaymentlist_gridview_accountperiod_content);
        TextView paymoney = (TextView)view1.findViewById(R.id.selfservicepaymentlist_gridview_paymoney_content);
        RelativeLayout tolltomerchant = (RelativeLayout)view1.findViewById(R.id.selfservicepaymentlist_gridview_tolltomerchant_re);
        // The merchant row is hidden for every status.
        tolltomerchant.setVisibility(View.GONE);
        TextView arrow = (TextView)view1.findViewById(R.id.accountsearchgridview_arrow);

        // Status "00" shows unselectedText in red, "01" shows selectedText in black, and any other
        // value, including an unknown code, shows paidText in black. All three branches set
        // identical backgrounds, period and amount.
        if (BillDetailParser.items.get(i).getText5().equals("00"))
        {
            top.setBackgroundResource(R.drawable.bg_text_top);
            bottom.setBackgroundResource(R.drawable.bg_text_bottom);
            center.setBackgroundResource(R.drawable.bg_text_center);
            arrow.setText(activity.unselectedText);
            arrow.setTextColor(Color.RED);
            // For example, text3 goes through DateFormatter.format for the period cell and text2
            // through AmountUtils.formatAmount for the amount cell.
            accountperiod.setText(DateFormatter.format(BillDetailParser.items.get(i).getText3()));
            paymoney.setText(AmountUtils.formatAmount(BillDetailParser.items.get(i).getText2()));
        
           
        }else if(BillDetailParser.items.get(i).getText5().equals("01")){
        	
        	 top.setBackgroundResource(R.drawable.bg_text_top);
             bottom.setBackgroundResource(R.drawable.bg_text_bottom);
             center.setBackgroundResource(R.drawable.bg_text_center);
             arrow.setText(activity.selectedText);
             arrow.setTextColor(Color.BLACK);
             accountperiod.setText(DateFormatter.format(BillDetailParser.items.get(i).getText3()));
             paymoney.setText(AmountUtils.formatAmount(BillDetailParser.items.get(i).getText2()));
        	
        }else 
        {
            top.setBackgroundResource(R.drawable.bg_text_top);
            bottom.setBackgroundResource(R.drawable.bg_text_bottom);
            center.setBackgroundResource(R.drawable.bg_text_center);
            arrow.setText(activity.paidText);
            arrow.setTextColor(Color.BLACK);
            accountperiod.setText(DateFormatter.format(BillDetailParser.items.get(i).getText3()));
            paymoney.setText(AmountUtils.formatAmount(BillDetailParser.items.get(i).getText2()));
        }
        
        // 添加点击事件的监听
        view1.setOnClickListener( new PaymentItemClickListener(this, i));

        return view1;
    }
}
