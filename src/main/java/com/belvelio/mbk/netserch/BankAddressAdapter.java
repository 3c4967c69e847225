/*
 * Feeds the branch result list of BankAddressListActivity. The activity's bankType picks the data
 * source: types 0 and 1 read BranchParser.branches, and any other type reads
 * BranchListParser.branches. getCount and getView use the same test, so the row count and the row
 * contents come from one list. Each row is filled with a name and an address and gets a
 * GridItemClickListener that carries its position to the detail screen.
 */
package com.belvelio.mbk.netserch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;
import com.belvelio.mbk.parser.BranchListParser;
import com.belvelio.mbk.parser.BranchParser;

/** 网点查询结果列表的Adapter */
final class BankAddressAdapter extends BaseAdapter
{

    /** 主Activity */
    final BankAddressListActivity activity;

    /**
     * 带主Activity的构造函数
     * @param acitivity 主Activity
     */
    BankAddressAdapter(final BankAddressListActivity acitivity)
    {
        super();
        activity = acitivity;
    }

    @Override
    public final int getCount()
    {

        // This must match the branch test in getView. If the two disagreed, getView would index a
        // list whose size was not the one counted.
        return activity.bankType == 0 || activity.bankType == 1
                ? BranchParser.branches.size()
                        : BranchListParser.branches.size();

    }

    @Override
    public final Object getItem(final int arg0)
    {
        // Returns null here and 0 from getItemId. Rows are looked up by position in the static
        // branch lists instead.
        return null;
    }

    @Override
    public final long getItemId(final int arg0)
    {
        return 0;
    }

    @Override
    public final View getView(final int arg0, final View arg1, final ViewGroup arg2)
    {
        // arg1 is not reused, so a new row view is inflated on every call.
        final View objSimpleTableGrid = activity.getLayoutInflater().inflate(
                R.layout.bankaddresslist_gridview, null);
        final TextView txtName = (TextView)objSimpleTableGrid
                .findViewById(R.id.accountdetail_cardtype_content);

        final TextView txtAddr = (TextView)objSimpleTableGrid
                .findViewById(R.id.bankaddresslist_gridview_account_balance_content);

        final TextView txtDistance = (TextView)objSimpleTableGrid
                .findViewById(R.id.bankaddresslist_gridview_distance_content);

        // City-query types 0 and 1 carry no distance, so that field is hidden. For other types the
        // distance text is distanceYouLabel followed by the branch's distance value.
        if (activity.bankType == 0 || activity.bankType == 1)
        {
            txtDistance.setVisibility(View.GONE);
            txtName.setText(BranchParser.branches.get(arg0).getText1());
            txtAddr.setText(BranchParser.branches.get(arg0).getText2());
        }
         else
        {
            txtName.setText(BranchListParser.branches.get(arg0).getName());
            txtAddr.setText(BranchListParser.branches.get(arg0).getAddress());
            txtDistance.setText(new StringBuilder(String.valueOf(activity.distanceYouLabel)).append(
                    BranchListParser.branches.get(arg0).getDistance()).toString());
        }

        // The listener keeps this adapter and the position, so bankType and distanceIndex are read
        // from the activity when the row is clicked.
        objSimpleTableGrid.setOnClickListener(new GridItemClickListener(this, arg0));

        return objSimpleTableGrid;
    }
}
