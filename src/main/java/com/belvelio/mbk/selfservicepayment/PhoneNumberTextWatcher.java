/*
 * Reacts to each edit of the phone number field. It toggles the clear button and shows or hides
 * the withdrawal code and send number rows, depending on whether the number differs from the
 * activity's initialPhone. It starts the recharge query whenever the text is exactly 11 characters
 * long.
 */
package com.belvelio.mbk.selfservicepayment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;


final class PhoneNumberTextWatcher implements TextWatcher {
	final SelfservicePhonePaymentActivity activity;
	private final ImageView clearView;
	PhoneNumberTextWatcher(SelfservicePhonePaymentActivity activity,ImageView clearView){
		this.activity = activity;
		this.clearView = clearView;
	}
	@Override
	public void afterTextChanged(Editable editable) {

			if (editable.toString().length() > 0) {
				clearView.setVisibility(View.VISIBLE);
				clearView
						.setOnClickListener(new ClearEditableClickListener(this,editable));

				// The comparison trims the text, so a number that differs from initialPhone only
				// by spaces keeps both rows hidden and not required.
				if (!editable.toString().trim().equals(activity.initialPhone)) {
					activity.withdrawalCodeLayout.setVisibility(View.VISIBLE);
					activity.sendNumberLayout.setVisibility(View.VISIBLE);
					activity.sendNumberRequired = true;
					activity.withdrawalCodeRequired = true;
				} else {
					activity.withdrawalCodeLayout.setVisibility(View.GONE);
					activity.sendNumberLayout.setVisibility(View.GONE);
					activity.sendNumberRequired = false;
					activity.withdrawalCodeRequired = false;
				}
				// The length is measured untrimmed, so spaces count toward 11, and every edit that
				// leaves 11 characters starts another query.
				if (editable.toString().length() == 11) {
					String requestParameters[] = new String[5];
					requestParameters[0] = editable.toString();
					requestParameters[1] = activity.faceValue;
					activity.startRechargeTask(requestParameters);
				}
			} else {
				clearView.setVisibility(View.GONE);
				
			}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
