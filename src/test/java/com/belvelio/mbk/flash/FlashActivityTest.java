package com.belvelio.mbk.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FlashActivityTest extends AppTestBase {

	@Test
	public void startShowsThePirateAlertAndSendsNothing() {
		Robolectric.buildActivity(FlashActivity.class).setup();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pirate_alert_text), dialogText());
		assertTrue(server.received.isEmpty());
	}

	@Test
	public void initBehindTheCheckOpensWhatsNewOnFirstRun() throws Exception {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		new FlashCheckTask(flash).execute(new String[] { CommonUtils.sign });
		assertEquals(WhatsNewActivity.class.getName(), nextScreen(flash).getComponent().getClassName());
		assertEquals("init_client", server.received.get(0));
	}

	@Test
	public void initErrorShowsTheServersText() throws Exception {
		server.bank.maintenance = "系统维护中，请稍后再试";
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		FlashCheckTask task = new FlashCheckTask(flash);
		task.execute(new String[] { CommonUtils.sign });
		for (int i = 0; i < 100 && !String.valueOf(dialogText()).startsWith("系统维护中"); i++) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(dialogText().startsWith("系统维护中，请稍后再试"));
	}
}
