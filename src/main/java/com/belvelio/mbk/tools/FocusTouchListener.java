/*
 * A touch listener installed by TouchFocusHelper. It always returns false, so each touch still
 * reaches the view's own handling.
 */
package com.belvelio.mbk.tools;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class FocusTouchListener implements View.OnTouchListener {
	
	private final TextView view;

	FocusTouchListener(TextView textView) {
		view = textView;
	}

	// Drops focusability while pressed and restores it on release.
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// 0 and 1 are MotionEvent's down and up actions; any other action, such as a move or a
		// cancel, leaves focusability unchanged.
		if (event.getAction() == 0) {
			this.view.setFocusable(false);
		} else if (1 == event.getAction()) {
			this.view.setFocusable(true);
			this.view.setFocusableInTouchMode(true);
		}
		return false;
	}

}
