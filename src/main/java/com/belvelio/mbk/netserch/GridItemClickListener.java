/*
 * Opens BankAddressDetailActivity for one row of the branch result list. It passes the activity's
 * bankType, the row position and distanceIndex as extras.
 */
package com.belvelio.mbk.netserch;

import android.content.Intent;
import android.view.View;

/**
 * 网点查询的结果列表的项点击事件的监听器
 */
final class GridItemClickListener implements View.OnClickListener
{
    /** 结果列表的Adapter */
    final BankAddressAdapter adapter;
    /** 项点击的位置 */
    private final int position;

    /**
     * 带Adapter的构造函数
     * @param ada 结果列表的Adapter
     * @param pos 项点击的位置
     */
    GridItemClickListener(final BankAddressAdapter ada, final int pos)
    {
        adapter = ada;
        position = pos;
    }

    @Override
    public final void onClick(final View v)
    {
        // The intent is stored in the activity's shared intent field, and the extras are read at
        // click time, so they reflect the activity's current state. position indexes whichever
        // static branch list that bankType selects in the adapter.
        adapter.activity.intent = new Intent(adapter.activity,BankAddressDetailActivity.class);
        adapter.activity.intent.putExtra("selectBankType", adapter.activity.bankType);
        adapter.activity.intent.putExtra("position", position);
        adapter.activity.intent.putExtra("selectdistance", adapter.activity.distanceIndex);
        adapter.activity.startActivity(adapter.activity.intent);

    }

}
