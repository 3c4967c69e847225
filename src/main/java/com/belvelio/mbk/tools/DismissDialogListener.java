/*
 * Closes the shared CommonUtils.progressDialog on click.
 */
package com.belvelio.mbk.tools;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		CommonUtils.progressDialog.dismiss();
	}
}
