/*
 * Called by MyScrollLayout with the new index when it starts a snap to a different page.
 */
package com.belvelio.mbk.flash;

public interface PageListener {
	void onPageSelected(int page);
}
