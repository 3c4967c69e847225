/*
 * Helpers shared by the transfer tests. Each one taps through AppTestBase and, where the app
 * answers from background work, runs the main looper until the answer is on screen.
 */
package com.belvelio.mbk.publicactivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvelio.mbk.AppTestBase;
import com.heabk.mbk.R;

/** What the transfer tests share: pickers, waiting for the app's requests, the confirmation screen's submit. */
public abstract class TransferTestBase extends AppTestBase {

	/** Taps the view that opens a picker and chooses the item, then lets the app's requests finish. */
	protected static void choose(Activity screen, int id, int item) throws InterruptedException {
		pick(screen, id, item);
		settle();
	}

	/** Runs the main looper until the app's background requests have answered. */
	protected static void settle() throws InterruptedException {
		// Ten rounds of idling plus a 100 ms sleep give background requests about a second to post
		// their results; the final idle runs whatever was posted during the last sleep.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the confirmation screen's submit button and returns the screen it opens. */
	protected static Intent submit(TransterConfirmationActivity confirm) throws InterruptedException {
		tap(confirm.findViewById(R.id.transterconfirmation_next));
		return nextScreen(confirm);
	}
}
