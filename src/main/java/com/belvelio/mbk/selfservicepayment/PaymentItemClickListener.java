/*
 * Click handler for one bill row. When the bill at position has status "00", it copies four of the
 * bill's fields into the shared CommonUtils.paymentParams array and transfers to
 * ImmediatePaymentActivity through RequestController. Rows with any other status ignore the click.
 */
package com.belvelio.mbk.selfservicepayment;

import android.view.View;

import com.belvelio.mbk.parser.BillDetailParser;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.RequestController;

final class PaymentItemClickListener implements View.OnClickListener {
    final PaymentListAdapter adapter;
    private final int position;

    PaymentItemClickListener(PaymentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // position indexes the static BillDetailParser.items list, so the list must still hold
        // that index when the click arrives, or get throws IndexOutOfBoundsException. A null
        // status text would throw NullPointerException here.
        if (BillDetailParser.items.get(this.position).getText5().equals("00")) {
            CommonUtils.paymentParams[4] = BillDetailParser.items.get(this.position).getText3();
            CommonUtils.paymentParams[5] = BillDetailParser.items.get(this.position).getText2();
            CommonUtils.paymentParams[13] = BillDetailParser.items.get(this.position).getText1();
            CommonUtils.paymentParams[3] = BillDetailParser.items.get(this.position).getText4();
            RequestController ra = new RequestController();
            // The same three transfer parameters, "5", "1" and an empty string, are used by
            // PhoneRegionTask for its own transfer.
            String[] preparams = new String[3];
            preparams[0] = "5";
            preparams[1] = "1";
            preparams[2] = "";
            ra.startTransfer(this.adapter.activity, "ImmediatePaymentActivity", preparams);
        }
    }
}
