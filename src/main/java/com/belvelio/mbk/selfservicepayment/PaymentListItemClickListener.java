/*
 * Handles a tap on one bill row. It copies four fields of the BillQueryParser item at the stored
 * position into CommonUtils.infoArray slots 3, 4, 5 and 18. It then asks RequestController to move
 * on to ImmediatePaymentTwoActivity.
 */
package com.belvelio.mbk.selfservicepayment;

import android.view.View;

import com.belvelio.mbk.model.TextBeanF;
import com.belvelio.mbk.parser.BillQueryParser;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

final class PaymentListItemClickListener implements View.OnClickListener {
	private final int position;
	final SelfservicePaymentListAdapter adapter;

	PaymentListItemClickListener(SelfservicePaymentListAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		// The position is fixed when the row is built, so BillQueryParser.items must still hold an
		// item at that index when the row is tapped, or get throws.
		CommonUtils.infoArray[4] = ((TextBeanF) BillQueryParser.items
				.get(position)).getText8();

		CommonUtils.infoArray[5] = ((TextBeanF) BillQueryParser.items
				.get(position)).getText4();
		CommonUtils.infoArray[3] = ((TextBeanF) BillQueryParser.items
				.get(position)).getText1();

		CommonUtils.infoArray[18] = ((TextBeanF) BillQueryParser.items
				.get(position)).getText9();

		RequestController requestController = new RequestController();
		String item_name_codes[] = { "5", "1", "" };
		requestController.startTransfer(adapter.activity,
				"ImmediatePaymentTwoActivity", item_name_codes);

	}
}
