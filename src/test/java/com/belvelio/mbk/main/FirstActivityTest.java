/*
 * Tests the home screen: the scrolling notice line, the session check after a restart, and which
 * modules open without a login and which ask for the other kind of login. It also covers logging
 * out and the quit dialog that saves the remembered users. Before each test a start screen is set
 * up and the static login state in CommonUtils and LoginActivity is cleared. These statics outlive
 * any single activity and decide which branch the home screen takes. personalLogin and
 * personalHome are inherited from AppTestBase and go through the test server.
 */
package com.belvelio.mbk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.accountmanagement.FirstAccountManagement;
import com.belvelio.mbk.dynamicbank.DynamicBankActivity;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.helpcenter.AboutDongYaActivity;
import com.belvelio.mbk.helpcenter.ContactUsActivity;
import com.belvelio.mbk.helpcenter.HelpCenterActivity;
import com.belvelio.mbk.merchart.MerchartActivity;
import com.belvelio.mbk.productintroduction.ProductIntroductionActivity;
import com.belvelio.mbk.toolcenter.ToolCenterActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FirstActivityTest extends AppTestBase {

	@Before
	public void startApp() {
		Robolectric.buildActivity(FlashActivity.class).setup();
		CommonUtils.initialized = true;
		CommonUtils.loginStatus = 0;
		CommonUtils.companyLoginStatus = 0;
		LoginActivity.loginType = 0;
	}

	@Test
	public void homeScrollsTheBanksNoticesAndOpensTheDynamicBankFromThem() throws Exception {
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		TextView marquee = (TextView) home.findViewById(R.id.main_Identification);
		// The notices arrive asynchronously and are shown in one line separated by spaces, so the
		// wait checks only how the text begins.
		waitFor(() -> marquee.getText().toString().startsWith("手机银行新版上线，转账汇款更便捷        谨防电信诈骗"));
		tap(marquee);
		assertEquals(DynamicBankActivity.class.getName(), nextScreen(home).getComponent().getClassName());
	}

	@Test
	public void firstResumeAfterARestartChecksTheSessionAndReportsItTimedOut() throws Exception {
		// With initialized false, the home screen sends init_client on its first resume. The
		// server's timed-out answer shows the dialog and sets sessionExpired.
		CommonUtils.initialized = false;
		Robolectric.buildActivity(FirstActivity.class).setup();
		waitForDialog("登录超时，请重新登录");
		assertEquals("init_client", server.received.get(0));
		assertTrue(CommonUtils.sessionExpired);
	}

	@Test
	public void openModulesStartWithoutALogin() throws Exception {
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// icons and screens are parallel arrays: the i-th icon must open the i-th screen. Adding a
		// module means adding to both at the same index, and the wealth-management icon leads to
		// AboutDongYaActivity.
		int[] icons = { R.id.home_wealth_management, R.id.home_merchart, R.id.home_help_center, R.id.home_dynamic_bank,
				R.id.home_tool_center, R.id.home_product_introduction, R.id.home_contactus };
		Class<?>[] screens = { AboutDongYaActivity.class, MerchartActivity.class, HelpCenterActivity.class, DynamicBankActivity.class,
				ToolCenterActivity.class, ProductIntroductionActivity.class, ContactUsActivity.class };
		for (int i = 0; i < icons.length; i++) {
			home.findViewById(icons[i]).performClick();
			assertEquals(screens[i].getName(), nextScreen(home).getComponent().getClassName());
		}
	}

	@Test
	public void modulesAskForTheOtherKindOfLoginOrOpenDirectly() throws Exception {
		// With a company login active, the personal module asks for a switch. After a personal
		// login, the company module asks instead while the personal one opens directly.
		CommonUtils.companyLoginStatus = 1;
		LoginActivity.proxyAddress = "";
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		tap(home.findViewById(R.id.home_account_management));
		assertEquals("请切换个人用户登录", dialogText());
		personalLogin("13800000001", "111111");
		// A new home activity is built after the login so that it reads the changed login state.
		home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		tap(home.findViewById(R.id.home_finance_officer));
		assertEquals("请切换企业用户登录", dialogText());
		tap(home.findViewById(R.id.home_account_management));
		assertEquals(FirstAccountManagement.class.getName(), nextScreen(home).getComponent().getClassName());
	}

	@Test
	public void personalLogoutFromHomeEndsTheSession() throws Exception {
		FirstActivity home = personalHome("13800000001", "111111");
		assertEquals("退出", text(home, R.id.main_login_btn));
		tap(home.findViewById(R.id.main_login_btn));
		// The logout goes to the server, so the test waits for loginStatus to drop to 0. Only then
		// does it check the dialog, and that p_exit was the last request.
		waitFor(() -> CommonUtils.loginStatus == 0);
		assertEquals("您已安全退出登录", dialogText());
		assertEquals("p_exit", server.received.get(server.received.size() - 1));
	}

	@Test
	public void backAsksThenSavesTheSettingsWhichTheNextStartReads() throws Exception {
		// The remembered users are set before the quit and overwritten after it, so the start
		// below can only restore them from what the quit saved.
		CommonUtils.savedPersonalMobile = "13800000002";
		CommonUtils.rememberPersonalUser = 1;
		CommonUtils.savedCompanyMobile = "13900000001";
		CommonUtils.rememberCompanyUser = 0;
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// The back key opens the quit confirmation instead of leaving at once.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(home.getString(R.string.quedingtuichu), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.user_exit1_text));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.user_exit_quitbtn));
		CommonUtils.savedPersonalMobile = "";
		CommonUtils.savedCompanyMobile = "x";
		CommonUtils.rememberPersonalUser = 0;
		Robolectric.buildActivity(FlashActivity.class).setup();
		assertEquals("13800000002", CommonUtils.savedPersonalMobile);
		assertEquals(1, CommonUtils.rememberPersonalUser);
		// rememberCompanyUser was 0, so the company mobile comes back empty and the x put there is
		// gone.
		assertEquals("", CommonUtils.savedCompanyMobile);
	}
}
