/*
 * Receives the push-message reply on the UI thread and decides where the splash screen goes. If
 * index 0 is CSMB010001, it opens WhatsNewActivity with lunbostate 2 on first run, or
 * PushHomeActivity otherwise. Both get index 2 as the title and index 3 as the detail. Any other
 * code shows index 1 in a dialog.
 */
package com.belvelio.mbk.flash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvelio.mbk.main.PushHomeActivity;
import com.belvelio.mbk.tools.CommonUtils;

final class MessageHandler extends Handler {
	final FlashActivity activity;

	MessageHandler(FlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A null array, sent when the request gave no reply, leaves the splash screen as it is.
		String[] result = msg.getData().getStringArray("str");
		if (result != null) {
			// Each "</br>" in the detail becomes a line break and each "&nbsp;" a plain space, so
			// "a&nbsp;b" becomes "a b".
			String str = result[3].replace("</br>", "\n").replace("&nbsp;", " ");
			if (result[0].equals("CSMB010001")) {
				if (this.activity.isFirstRun()) {
					this.activity.nextIntent = new Intent(this.activity, WhatsNewActivity.class);
					this.activity.nextIntent.putExtra("resultGroup", this.activity.resultGroup);
					this.activity.nextIntent.putExtra("lunbostate", 2);
					this.activity.nextIntent.putExtra("msgnewtitle", result[2]);
					this.activity.nextIntent.putExtra("msgnewdetail", str);
					this.activity.startActivity(this.activity.nextIntent);
					this.activity.finish();
					this.activity.instance = null;
				} else {
					this.activity.nextIntent = new Intent(this.activity, PushHomeActivity.class);
					this.activity.nextIntent.putExtra("resultGroup", this.activity.resultGroup);
					this.activity.nextIntent.putExtra("msgnewtitle", result[2]);
					this.activity.nextIntent.putExtra("msgnewdetail", str);
					this.activity.startActivity(this.activity.nextIntent);
					this.activity.finish();
					this.activity.instance = null;
				}

			} else {
				CommonUtils.showDialog(this.activity, result[1], result[0]);
			}
		}
	}
}
