package com.belvelio.mbk.publicactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.request.InitClientXml;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the transfer tests share: the home screen after init and a personal login, screens opened by taps, pickers. */
public abstract class TransferTestBase extends AppTestBase {

	/** The home screen after the init request (business switches) and 张三's login. */
	protected FirstActivity home() throws InterruptedException {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		BankServiceClient.query(1, InitClientXml.buildXml(new String[] { CommonUtils.sign }), flash);
		personalLogin("13800000001", "111111");
		return Robolectric.buildActivity(FirstActivity.class).setup().get();
	}

	/** Taps the view and builds the screen the app opens (an implicit action resolved as the system does). */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Activity from, int id, Class<T> expected) throws InterruptedException {
		while (shadowOf(from).getNextStartedActivity() != null) {
			// screens opened before the tap (the home screen's welcome) are not the one looked for
		}
		tap(from.findViewById(id));
		Intent next = nextScreen(from);
		if (next.getComponent() == null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
			next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		}
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Builds the screen an intent names. */
	protected static <T extends Activity> T start(Intent intent, Class<T> expected) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Taps the view that opens a picker and chooses the item, then lets the app's requests finish. */
	protected static void choose(Activity screen, int id, int item) throws InterruptedException {
		tap(screen.findViewById(id));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		settle();
	}

	/** Runs the main looper until the app's background requests have answered. */
	protected static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the confirmation screen's submit button and returns the screen it opens. */
	protected static Intent submit(TransterConfirmationActivity confirm) throws InterruptedException {
		tap(confirm.findViewById(R.id.transterconfirmation_next));
		return nextScreen(confirm);
	}
}
