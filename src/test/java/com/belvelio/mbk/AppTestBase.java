package com.belvelio.mbk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.TextView;

import com.heabk.mbk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

/**
 * What every run of the app here starts with: the bank server stand-in on loopback with the app pointed
 * at it, and the app installed with a signing certificate, as a device installs it (Robolectric gives
 * none). Helpers read what a screen shows and wait for the screen the app opens next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static final String CERTIFICATE = "308201853082012ba00302010202141ae2b6cc9dfcf32afa8294e13c786a947e49015e300a06082a8648ce3d04030230183116301406035504030c0d6d626b20646576656c6f706572301e170d3236313231343034333831315a170d3336313231313034333831315a30183116301406035504030c0d6d626b20646576656c6f7065723059301306072a8648ce3d020106082a8648ce3d03010703420004291df95cf29ba1d7388f75e6f9da3d389fc478e7cb27562de2663783c07ba55e51ef034fa140ad523652fd7169667084c21f03fafe48a54f441777152c614315a3533051301d0603551d0e04160414c27fdf95ebebe122ebf223ae50704ee0649470f1301f0603551d23041830168014c27fdf95ebebe122ebf223ae50704ee0649470f1300f0603551d130101ff040530030101ff300a06082a8648ce3d0403020348003045022100d984d63d8e09d9eeb6057284961845d2618c811d0a74c0b2461b57c652844dce02207c407659a2f25084e000b75c431232040c52ede08855361f119f98606e37c390";
	protected BankServer server;

	@Before
	public void install() throws Exception {
		server = BankServer.start();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[] { new Signature(CERTIFICATE) };
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The text of the message dialog the app showed last. */
	protected static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? null : ((TextView) dialog.findViewById(R.id.user_exit1_text)).getText().toString();
	}

	/** Runs the main looper until the activity starts another screen (the server answers in the background). */
	protected static Intent nextScreen(Activity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no screen opened");
	}
}
