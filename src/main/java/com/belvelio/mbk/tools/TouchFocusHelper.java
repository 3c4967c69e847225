/*
 * Installs a FocusTouchListener built for the same view it listens to.
 */
package com.belvelio.mbk.tools;

import android.widget.TextView;

public final class TouchFocusHelper {
	
	public static void install(TextView targetView) {
		targetView.setOnTouchListener(new FocusTouchListener(targetView));
	}

}
