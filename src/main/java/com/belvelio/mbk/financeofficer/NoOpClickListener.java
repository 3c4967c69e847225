/*
 * Consumes a tap and does nothing; the adapter reference it keeps is never read.
 */
package com.belvelio.mbk.financeofficer;

import android.view.View;

/**
* OnClickListener: ignores the click event
*
*/
final class NoOpClickListener implements View.OnClickListener {

	final BalanceInquiryExpandAdapter inquiryExpandAdapter;
	
	NoOpClickListener(BalanceInquiryExpandAdapter adapter) {
		this.inquiryExpandAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
