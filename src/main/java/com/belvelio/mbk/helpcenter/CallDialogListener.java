/*
 * Handles the call button of the dialog built by ContactUsActivity: on click it dismisses the
 * dialog and starts an ACTION_CALL intent for the stored number through that activity.
 */
package com.belvelio.mbk.helpcenter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 联系我们打电话监听
 * 
 */
final class CallDialogListener implements View.OnClickListener {

	private final Dialog dialog;

	private final String phoneNumber;

	final ContactUsActivity activity;

	CallDialogListener(ContactUsActivity contactUsActivity,
			Dialog dialog, String phoneNumber) {
		this.activity = contactUsActivity;
		this.dialog = dialog;
		this.phoneNumber = phoneNumber;
	}

	public final void onClick(View v) {
		dialog.dismiss();
		// The number goes into a tel: URI unchanged; ACTION_CALL places the call directly instead
		// of opening the dialer, and it needs the CALL_PHONE permission.
		Intent callIntent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + phoneNumber));
		activity.startActivity(callIntent);
	}

}
