/*
 * Handles a tap on one account row of ExpandableAccountAdapter and chooses the next screen. The
 * choice depends on the sizes of the static FirstAccountManagement.accountList and cardList and,
 * when both have entries, on the row's group. Fast double taps are ignored. The intent is built in
 * the activity's homeIntent field, and the child index is passed as the "group" extra.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.view.View;

import com.belvelio.mbk.tools.CommonUtils;

final class ExpandableChildClickListener implements android.view.View.OnClickListener {

    public final void onClick(View view) {
    	
    	if (CommonUtils.isFastDoubleClick()){
    		return;
    	}
    	
    	
        // A list size is never negative, so this first branch is taken whenever cardList is empty.
        // The second branch then covers an empty accountList with cards present, and the else
        // covers the case where both lists have entries.
        if (FirstAccountManagement.accountList.size() >= 0 && FirstAccountManagement.cardList.size() <= 0) {
            adapter.activity.homeIntent = new Intent(adapter.activity, DongQuerySinAccountListYesActivity.class);
            // The extra named "group" carries the child index, not the group index.
            adapter.activity.homeIntent.putExtra("group", childIndex);
            adapter.activity.startActivity(adapter.activity.homeIntent);
        } else if (FirstAccountManagement.accountList.size() <= 0 && FirstAccountManagement.cardList.size() >= 0) {
            adapter.activity.homeIntent = new Intent(adapter.activity, DongZhangTongZhiActivity.class);
            adapter.activity.homeIntent.putExtra("group", childIndex);
            // Only the DongZhangTongZhiActivity route adds the extra "type" set to 1.
            adapter.activity.homeIntent.putExtra("type", 1);
            adapter.activity.startActivity(adapter.activity.homeIntent);
        } else {
            // When both lists have entries, group 0 opens DongQuerySinAccountListYesActivity and
            // any other group opens DongZhangTongZhiActivity.
            if (groupIndex == 0) {
                adapter.activity.homeIntent = new Intent(adapter.activity, DongQuerySinAccountListYesActivity.class);
                adapter.activity.homeIntent.putExtra("group", childIndex);
                adapter.activity.startActivity(adapter.activity.homeIntent);
            } else {
                adapter.activity.homeIntent = new Intent(adapter.activity, DongZhangTongZhiActivity.class);
                adapter.activity.homeIntent.putExtra("group", childIndex);
                adapter.activity.homeIntent.putExtra("type", 1);
                adapter.activity.startActivity(adapter.activity.homeIntent);
            }
        }

    }

    ExpandableChildClickListener(ExpandableAccountAdapter outerAdapter, int child, int group) {

        adapter = outerAdapter;
        childIndex = child;
        groupIndex = group;
    }

    final ExpandableAccountAdapter adapter;
    private final int childIndex;
    private final int groupIndex;
}
