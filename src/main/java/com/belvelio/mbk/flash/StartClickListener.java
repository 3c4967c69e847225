/*
 * Handles the start button of WhatsNewActivity by leaving the intro for the screen its lunboState
 * selects. State 0 opens FirstActivity with isShow, 1 opens FirstActivity without it, and 2 opens
 * PushHomeActivity with the stored news title and detail. resultGroup is forwarded in every case,
 * and any other state does nothing.
 */
package com.belvelio.mbk.flash;

import android.content.Intent;
import android.view.View;

import com.heabk.mbk.R;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.main.PushHomeActivity;

final class StartClickListener implements View.OnClickListener {
	final WhatsNewActivity activity;

	StartClickListener(WhatsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Only startBtn is handled, and clicks from any other view do nothing.
		switch (view.getId()) {
		case R.id.startBtn:
			if (this.activity.lunboState == 0) {
				this.activity.launchIntent = new Intent(this.activity, FirstActivity.class);
				this.activity.launchIntent.putExtra("resultGroup", this.activity.resultGroup);
				this.activity.launchIntent.putExtra("isShow", true);
				this.activity.startActivity(this.activity.launchIntent);
				this.activity.finish();
			} else if (this.activity.lunboState == 1) {
				this.activity.launchIntent = new Intent(this.activity, FirstActivity.class);
				this.activity.launchIntent.putExtra("resultGroup", this.activity.resultGroup);
				this.activity.startActivity(this.activity.launchIntent);
				this.activity.finish();
			} else if (this.activity.lunboState == 2) {
				this.activity.launchIntent = new Intent(this.activity, PushHomeActivity.class);
				this.activity.launchIntent.putExtra("resultGroup", this.activity.resultGroup);
				this.activity.launchIntent.putExtra("msgnewtitle", this.activity.newsTitle);
				this.activity.launchIntent.putExtra("msgnewdetail", this.activity.newsDetail);
				this.activity.startActivity(this.activity.launchIntent);
				this.activity.finish();
			}
			break;
		}
	}
}
