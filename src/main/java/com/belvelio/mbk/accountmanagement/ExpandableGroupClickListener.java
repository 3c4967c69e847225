/*
 * Click listener for the group header rows of ExpandableAccountAdapter; its onClick does nothing,
 * and it only keeps the adapter it was given.
 */
package com.belvelio.mbk.accountmanagement;

import android.view.View;

final class ExpandableGroupClickListener implements android.view.View.OnClickListener {

    public final void onClick(View view) {

    }

    ExpandableGroupClickListener(ExpandableAccountAdapter outerAdapter) {

        adapter = outerAdapter;
    }

    final ExpandableAccountAdapter adapter;
}
