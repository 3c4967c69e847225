/*
 * Backs a two-level expandable list on DongZhangTongZhiFirstActivity from three of the activity's
 * arrays. groupTitles gives the groups, while accountNames and accountNumbers give each group's
 * rows, indexed [group][child]. Group and child rows are inflated fresh on each call. Each child
 * row gets an ExpandableChildClickListener that carries its child and group indices.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.heabk.mbk.R;

final class ExpandableAccountAdapter extends BaseExpandableListAdapter {

    ExpandableAccountAdapter(DongZhangTongZhiFirstActivity activity) {
        this.activity = activity;
    }

    public final Object getChild(int groupPosition, int childPosition) {

        return activity.accountNames[groupPosition].length;
    }

    public final long getChildId(int groupPosition, int childPosition) {

        return activity.accountNames[groupPosition].length;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
                                   ViewGroup viewGroup) {

        view = activity.getLayoutInflater().inflate(R.layout.balanceinquiry_child, null);

        TextView textView = (TextView) view.findViewById(R.id.group_name);
        TextView textView2 = (TextView) view.findViewById(R.id.group_card_number);

        // The row count comes from accountNames, so accountNumbers, indexed with the same
        // [group][child] pair, needs at least as many entries in each group.
        textView.setText(activity.accountNames[groupPosition][childPosition]);
        textView2.setText(activity.accountNumbers[groupPosition][childPosition]);

        // Clicks are handled by this listener on the row view; isChildSelectable returns false.
        view.setOnClickListener(new ExpandableChildClickListener(this, childPosition, groupPosition));

        return view;
    }

    public final int getChildrenCount(int groupPosition) {

        // The row count for each group is the length of that group's accountNames array; for
        // example, a group with 3 names shows 3 rows.
        return activity.accountNames[groupPosition].length;
    }

    public final Object getGroup(int groupPosition) {

        return activity.groupTitles.length;
    }

    public final int getGroupCount() {

        // The group count equals groupTitles.length.
        return activity.groupTitles.length;
    }

    public final long getGroupId(int groupPosition) {

        return activity.groupTitles.length;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        view = activity.getLayoutInflater().inflate(R.layout.balanceinquiry_group, null);

        TextView textView = (TextView) view.findViewById(R.id.group_name);

        textView.setText(activity.groupTitles[groupPosition]);

        // Group rows get a listener whose onClick is empty.
        view.setOnClickListener(new ExpandableGroupClickListener(this));

        return view;
    }

    public final boolean hasStableIds() {

        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    final DongZhangTongZhiFirstActivity activity;
}
