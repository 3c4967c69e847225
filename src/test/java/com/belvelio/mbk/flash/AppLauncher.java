/*
 * Runs the app by hand rather than asserting anything. It either opens the one screen named by the
 * screen property, or starts the launcher, prints its dialog, runs the start check and prints the
 * next screen's class.
 */
package com.belvelio.mbk.flash;

import android.app.Activity;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.tools.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start: mvn test -Dtest=AppLauncher. Starts the bank server stand-in on loopback, points the
 * app at it, installs the app with a signing certificate as a device does, starts the launcher
 * FlashActivity and prints what it shows; then, behind the signature check, runs the init request as
 * FlashCheckTask does and prints the screen the app opens next. -Dscreen=com.belvelio.mbk.x.YActivity
 * starts that screen instead.
 */
public class AppLauncher extends AppTestBase {

	@Test
	public void start() throws Exception {
		String screen = System.getProperty("screen");
		if (screen != null) {
			// Class.forName fails on an unknown name, and asSubclass throws ClassCastException if
			// the named class isn't an Activity.
			Activity activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class)).setup().get();
			System.out.println("打开界面：" + activity.getClass().getName());
			return;
		}
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		System.out.println("启动画面显示：" + dialogText());
		// The check runs with CommonUtils.sign as its only argument, and the screen it starts next
		// is read from the launcher.
		new FlashCheckTask(flash).execute(new String[] { CommonUtils.sign });
		System.out.println("初始化后打开：" + nextScreen(flash).getComponent().getClassName());
	}
}
