/*
 * Robolectric tests that walk from the home screen through the help center to the push settings.
 * They check that the settings stop and start MessageService, that the chosen switch survives a
 * quit and a fresh start screen, and that the service turns each new server message into exactly
 * one notification. pushSettings gives the first two tests their shared navigation, and
 * notifications gives the NotificationManager whose shadow records what was posted. The tests lean
 * on static state outside the activities: CommonUtils.pushSwitch is overwritten before
 * FlashActivity starts, so the value it holds afterwards shows what was saved, and
 * FirstActivity.instance holds the home screen the navigation opened.
 */
package com.belvelio.mbk.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.dynamicbank.DynamicBankActivity;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PushMessageTest extends AppTestBase {

	/** Home screen → help center → push settings. */
	PushSettingActivity pushSettings() throws Exception {
		// Reuses HelpCenterTest's navigation, so a change in how the help center opens changes
		// every test here.
		HelpCenterActivity help = HelpCenterTest.helpCenter();
		return open(help, R.id.helpcenter_pushsetting, PushSettingActivity.class);
	}

	/**
	 * The Robolectric shadow of this manager keeps every posted notification, which the tests
	 * count and read.
	 */
	static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void pushSettingsTurnTheServiceOffAndOnAndTheChoiceIsKept() throws Exception {
		PushSettingActivity push = pushSettings();
		// getNextStoppedService consumes the stop record, so the later checks see only newer start
		// and stop requests.
		tap(push.findViewById(R.id.pushsetting_close_text));
		assertEquals(MessageService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		tap(push.findViewById(R.id.pushsetting_open_img));
		assertEquals(MessageService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		// The switch is left closed before quitting, so the value saved and read back below is the
		// one a close writes.
		tap(push.findViewById(R.id.pushsetting_close_img));
		// quitting from the home screen saves the settings; the next start reads them
		FirstActivity home = FirstActivity.instance;
		// The back key on the home screen opens the quit dialog whose quit button is pressed next.
		home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.user_exit_quitbtn).performClick();
		// Resetting the switch just before FlashActivity starts proves that the "1" asserted
		// afterwards was read from the saved settings and not left in memory.
		CommonUtils.pushSwitch = "0";
		Robolectric.buildActivity(FlashActivity.class).setup();
		assertEquals("1", CommonUtils.pushSwitch);
	}

	@Test
	public void theServicePollsAndNotifiesEachMessageOnce() throws Exception {
		PushSettingActivity push = pushSettings();
		tap(push.findViewById(R.id.pushsetting_open_text));
		// The recorded start Intent is reused to build the service, so the service gets exactly
		// what the settings screen sent.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		MessageService service = Robolectric.buildService(MessageService.class, start).create().startCommand(0, 1).get();
		// the first poll runs a second after the start
		waitFor(() -> shadowOf(notifications()).size() == 1);
		Notification first = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("手机银行新版上线，转账汇款更便捷", shadowOf(first).getContentText().toString());
		// the app is in front: the notification opens the dynamic bank page without its home button
		Intent open = shadowOf(first.contentIntent).getSavedIntent();
		assertEquals(DynamicBankActivity.class.getName(), open.getComponent().getClassName());
		// getIntExtra defaults to 0 here, so the assertion also fails if the extra is missing.
		assertEquals(1, open.getIntExtra("isMainBtn", 0));
		// the next poll finds nothing new; a message added later comes with the poll after
		service.timerTask.run();
		service.requestTask.join();
		// Still one: the message already notified is not posted again.
		assertEquals(1, shadowOf(notifications()).size());
		server.bank.messages.add("新春理财产品限时发售");
		// The app's only process is reported as cached, which puts the service on the not-in-front
		// branch for the next notification.
		ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(service.getPackageName(), 1, null);
		background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(background));
		service.timerTask.run();
		service.requestTask.join();
		assertEquals(2, shadowOf(notifications()).size());
		// The new notification is fetched by the id it was posted under.
		Notification second = shadowOf(notifications()).getNotification(1001);
		assertEquals("新春理财产品限时发售", shadowOf(second).getContentText().toString());
		// the app is not in front: the notification opens the start screen
		assertEquals(FlashActivity.class.getName(), shadowOf(second.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void pushHomeSettingIsWrittenWhereTheStartReadsIt() throws Exception {
		startHome();
		// Cleared so the label check and the reread below reflect only this screen's tap.
		CommonUtils.pushSwitch = "0";
		// nothing in the app opens this screen
		PushHomeSetActivity set = Robolectric.buildActivity(PushHomeSetActivity.class).setup().get();
		tap(set.findViewById(R.id.shezhituisong));
		// After one tap the button shows the close text, so the first tap turned pushing off.
		assertEquals(set.getString(R.string.close), text(set, R.id.shezhituisong));
		CommonUtils.pushSwitch = "0";
		Robolectric.buildActivity(FlashActivity.class).setup();
		assertEquals("1", CommonUtils.pushSwitch);
		// turning it on again starts the message service
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		tap(set.findViewById(R.id.shezhituisong));
		assertEquals(MessageService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
