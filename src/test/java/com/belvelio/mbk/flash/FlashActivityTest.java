/*
 * Drives the start screen against the test bank server held in server. A plain setup() only shows
 * an alert. Running FlashCheckTask by hand with CommonUtils.sign sends init_client and picks the
 * next screen. The tests share the static CommonUtils.pushRememberFlag, so it is cleared before
 * and after each one. The last test writes a row into the app database before the start, and that
 * row makes the check skip the start message.
 */
package com.belvelio.mbk.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.database.DatabaseHelper;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.main.PushHomeActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FlashActivityTest extends AppTestBase {

	/** The start-message choice is static state that the start reads; each test starts without it. */
	@Before
	@After
	public void forgetStartMessageChoice() {
		CommonUtils.pushRememberFlag = 0;
	}

	@Test
	public void startShowsThePirateAlertAndSendsNothing() {
		// setup() takes the activity through create, start and resume. The empty received list
		// then shows that this start alone makes no request.
		Robolectric.buildActivity(FlashActivity.class).setup();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pirate_alert_text), dialogText());
		assertTrue(server.received.isEmpty());
	}

	@Test
	public void initErrorShowsTheServersText() throws Exception {
		// The init reply carries this maintenance text as its error, and the dialog must show the
		// same text, so both strings have to change together.
		server.bank.maintenance = "系统维护中，请稍后再试";
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		// The check task is run by hand with CommonUtils.sign as its only argument, and the test
		// then waits for the reply's text to appear.
		FlashCheckTask task = new FlashCheckTask(flash);
		task.execute(new String[] { CommonUtils.sign });
		waitForDialog("系统维护中，请稍后再试");
	}

	@Test
	public void firstRunLeadsThroughTheIntroAndTheStartMessageToHome() throws Exception {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		new FlashCheckTask(flash).execute(new String[] { CommonUtils.sign });
		// With no remembered choice the intro follows the check, and init_client must be the first
		// request the server saw.
		WhatsNewActivity intro = start(nextScreen(flash), WhatsNewActivity.class);
		assertEquals("init_client", server.received.get(0));
		intro.findViewById(R.id.startBtn).performClick();
		Intent next = shadowOf(intro).getNextStartedActivity();
		PushHomeActivity message = start(next, PushHomeActivity.class);
		assertEquals(server.bank.flashTitle, text(message, R.id.pushhome_text_msgtitle));
		// Ticking remember sets the static flag to 1 before the go button leads on to the home
		// screen.
		message.findViewById(R.id.pushhome_remember).performClick();
		assertEquals(1, CommonUtils.pushRememberFlag);
		message.findViewById(R.id.pushhome_go).performClick();
		assertEquals(FirstActivity.class.getName(), shadowOf(message).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRememberedStartMessageIsSkippedOnTheNextStart() throws Exception {
		// A user_else row written to the dongya database before the start makes the check go
		// straight to the home screen.
		new DatabaseHelper(RuntimeEnvironment.getApplication(), "dongya").execute("insert into user_else values(null,0,1,null,0,null,0);");
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		new FlashCheckTask(flash).execute(new String[] { CommonUtils.sign });
		assertEquals(FirstActivity.class.getName(), nextScreen(flash).getComponent().getClassName());
		// List.of compares in order, so any request after init_client fails the test.
		assertEquals(java.util.List.of("init_client"), server.received);
	}
}
