/*
 * Click handler for an error dialog that routes the user back to the login screen for certain
 * error codes. It then closes the flash screen, which also ends the process, and may close the
 * registration screen. It works through static state in CommonUtils and the static instance fields
 * of two activities. The type passed in and the two login flags choose whether login opens with
 * type 3 or type 4.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.main.LoginActivity;
import com.belvelio.mbk.main.MobileBankRegistActivity;

final class ErrorCodeClickListener implements View.OnClickListener {
	private final String errorCode;

	private final int type;

	private final Activity activity;

	ErrorCodeClickListener(String errorCode, int type, Activity activity) {
		this.errorCode = errorCode;
		this.type = type;
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Only these four codes trigger the login redirect. The flash and registration checks
		// below run for every code.
		if (errorCode.equals("CSMB010017") || errorCode.equals("CSMB010016") || errorCode.equals("CSMB010021")
				|| errorCode.equals("CSMB10017")) {
			// Type 1 always opens login with type 4 and resets the company login flag.
			if (type == 1) {
				CommonUtils.companyLoginStatus = 0;
				CommonUtils.loginIntent = new Intent(activity, LoginActivity.class);
				CommonUtils.loginIntent.putExtra("type", 4);
				activity.startActivity(CommonUtils.loginIntent);
			} else {
				// Both of the first two branches open login with type 3 and leave the personal login flag at 0;
				// a company login falls through to type 4.
				if (CommonUtils.loginStatus == 0 && CommonUtils.companyLoginStatus == 0) {
					CommonUtils.loginStatus = 0;
					CommonUtils.loginIntent = new Intent(activity,
							LoginActivity.class);
					CommonUtils.loginIntent.putExtra("type", 3);
					activity.startActivity(CommonUtils.loginIntent);
				} else if (CommonUtils.loginStatus == 1
						&& CommonUtils.companyLoginStatus == 0) {
					CommonUtils.loginStatus = 0;
					CommonUtils.loginIntent = new Intent(activity,
							LoginActivity.class);
					CommonUtils.loginIntent.putExtra("type", 3);
					activity.startActivity(CommonUtils.loginIntent);
				} else {
					CommonUtils.companyLoginStatus = 0;
					CommonUtils.loginIntent = new Intent(activity,
							LoginActivity.class);
					CommonUtils.loginIntent.putExtra("type", 4);
					activity.startActivity(CommonUtils.loginIntent);
				}
			}
			CommonUtils.progressDialog.dismiss();
		}
		// Finishing the flash activity is followed straight away by killing this process, so
		// nothing after this call runs when the flash screen is still alive.
		if (FlashActivity.instance != null) {
			FlashActivity.instance.finish();
			Process.killProcess(Process.myPid());
		}
		if (MobileBankRegistActivity.instance != null) {
			// Of the four redirect codes, only this one closes the registration screen.
			if (errorCode.equals("CSMB010017")) {
				MobileBankRegistActivity.instance.finish();
			}
		}
		CommonUtils.progressDialog.dismiss();
	}
}
