/*
 * Handles the reply to an IC card detail search. The result array arrives in the message bundle
 * under "str". On the success code it appends the parsed items to records, installs a new adapter
 * and scrolls the grid. On failure it opens ErrorActivity with type 60 and finishes the search
 * screen. A null result only dismisses the dialog and stops the timer.
 */
package com.belvelio.mbk.accountmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvelio.mbk.parser.IcCardListParser;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class SearchResultHandler extends Handler {
    final ICCardDetailSearchActivity activity;

    SearchResultHandler(ICCardDetailSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        CommonUtils.progressDialog.dismiss();
        String[] result = data.getStringArray("str");
        if (CommonUtils.timer != null) {
            CommonUtils.timer.cancel();
        }
        if (result != null) {
            if (result[0].equals("CSMB010001")) {
                activity.progressBar.setVisibility(View.GONE);
                // Items are appended, not replaced, so records builds up across successive pages.
                activity.records.addAll(IcCardListParser.items);
                activity.adapter = new SearchResultAdapter(activity);
                activity.gridView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
                // Example: with currentPage at 3, the grid scrolls to position (3 - 2) * 10 = 10.
                activity.gridView.setSelection((activity.currentPage - 2) * 10);
            } else {
                activity.intent = new Intent(activity, ErrorActivity.class);
                activity.intent.putExtra("type", 60);
                activity.intent.putExtra("errorContext", result[1]);
                activity.startActivity(activity.intent);
                activity.finish();
            }
        }
    }
}
