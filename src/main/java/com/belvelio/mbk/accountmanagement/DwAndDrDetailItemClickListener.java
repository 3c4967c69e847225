/*
 * Opens DwAndDrAccountDetailSecondActivity for the tapped grid cell, passing the cell position
 * plus the activity's name and sendGroup as extras.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.view.View;

final class DwAndDrDetailItemClickListener implements android.view.View.OnClickListener {

    public final void onClick(View view) {

        // The intent is stored in the activity's intent field before it is started. The extras go
        // under the keys "position", "name" and "sendGroup".
        adapter.activity.intent = new Intent(adapter.activity, DwAndDrAccountDetailSecondActivity.class);
        adapter.activity.intent.putExtra("position", position);
        adapter.activity.intent.putExtra("name", adapter.activity.name);
        adapter.activity.intent.putExtra("sendGroup", adapter.activity.sendGroup);
        adapter.activity.startActivity(adapter.activity.intent);
    }

    DwAndDrDetailItemClickListener(DwAndDrAccountDetailGridAdapter outerAdapter, int itemPosition) {
        adapter = outerAdapter;
        position = itemPosition;
    }

    final DwAndDrAccountDetailGridAdapter adapter;
    private final int position;
}
