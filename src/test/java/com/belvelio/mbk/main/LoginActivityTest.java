/*
 * Tests the personal and company login screens against the test server. A personal login started
 * from a module passes through a welcome screen to that module. A remembered mobile is shown
 * masked but still used, short passwords are stopped before any request, and three wrong passwords
 * bring in the image code. The company login needs an SMS code plus a password typed on the image
 * keyboard, and the home screen's button logs it out again. Before each test the start screen is
 * set up and the login statics in CommonUtils and LoginActivity are cleared, as they carry over
 * between activities.
 */
package com.belvelio.mbk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.accountmanagement.FirstAccountManagement;
import com.belvelio.mbk.financeofficer.FinanceOfficerActivity;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.publicactivity.WelcomeCompanyLoginActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import bankserver.LoginActions;

public class LoginActivityTest extends AppTestBase {

	@Before
	public void startApp() {
		Robolectric.buildActivity(FlashActivity.class).setup();
		CommonUtils.initialized = true;
		CommonUtils.loginStatus = 0;
		CommonUtils.companyLoginStatus = 0;
		CommonUtils.needCaptcha = false;
		CommonUtils.savedPersonalMobile = "";
		LoginActivity.loginType = 0;
	}

	@Test
	public void personalLoginFromAModuleShowsTheLastLoginAndOpensTheModule() throws Exception {
		// The last login time set on the server comes back on the welcome screen cut to minutes.
		server.bank.customer("13800000001").lastLoginTime = "2026-12-01 09:30:00";
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		LoginActivity login = open(home, R.id.home_account_management, LoginActivity.class);
		submitLogin(login, "13800000001", "111111");
		// A successful login returns to the home screen first, which then opens the welcome
		// screen. Its button goes on to the module the login started from.
		FirstActivity after = start(nextScreen(login), FirstActivity.class);
		WelcomeActicity welcome = start(nextScreen(after), WelcomeActicity.class);
		assertEquals("尊敬的张三", text(welcome, R.id.user_exit1_text));
		assertEquals("2026-12-01 09:30", text(welcome, R.id.user_exit1_text3));
		tap(welcome.findViewById(R.id.user_exit_quitbtn));
		assertEquals(FirstAccountManagement.class.getName(), nextScreen(welcome).getComponent().getClassName());
		assertEquals(1, CommonUtils.loginStatus);
		// The mobile that just logged in becomes the remembered personal mobile.
		assertEquals("13800000001", CommonUtils.savedPersonalMobile);
	}

	@Test
	public void rememberedMobileIsShownMaskedAndLogsInAsItself() throws Exception {
		CommonUtils.savedPersonalMobile = "13800000002";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 3)).setup().get();
		// The masked form keeps the first three and last four digits. submitLogin gets null for
		// the mobile, so the remembered one logs in, as the customer name then shows.
		assertEquals("138****0002", text(login, R.id.login_phonenumber_edit));
		submitLogin(login, null, "222222");
		nextScreen(login);
		assertEquals("李四", CommonUtils.customerName);
	}

	@Test
	public void passwordOfWrongLengthIsNotSent() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 3)).setup().get();
		// Five characters are below the allowed length, so the check fails locally and received
		// stays empty.
		submitLogin(login, "13800000001", "11111");
		assertEquals("登录密码长度不符合要求", dialogText());
		assertTrue(server.received.isEmpty());
	}

	@Test
	public void wrongPasswordShowsTheServersTextAndThirdFailureAsksForTheImageCode() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 3)).setup().get();
		// Each failure shows the server's text. ShadowDialog.reset clears it so the next wait
		// cannot pass on the old dialog. After the third failure needCaptcha is set and the
		// image-code row appears.
		for (int i = 0; i < 3; i++) {
			submitLogin(login, "13800000001", "123456");
			waitForDialog("登录密码错误，请重新输入");
			ShadowDialog.reset();
		}
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_msg_re).getVisibility());
		assertTrue(CommonUtils.needCaptcha);
		// The code is taken from the server session tied to the app's cookie once it has been
		// issued. A successful login then clears needCaptcha again.
		waitFor(() -> LoginActions.session(server, CommonUtils.cookie).captcha != null);
		((EditText) login.findViewById(R.id.login_msg_edit)).setText(LoginActions.session(server, CommonUtils.cookie).captcha);
		submitLogin(login, "13800000001", "111111");
		assertEquals(FirstActivity.class.getName(), nextScreen(login).getComponent().getClassName());
		assertFalse(CommonUtils.needCaptcha);
	}

	@Test
	public void companyLoginWithTheSmsCodeOpensTheFinanceOfficerAndHomeLogsOut() throws Exception {
		server.bank.companies.get(0).lastLoginTime = "2026-12-02 10:00:00";
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		LoginActivity login = open(home, R.id.home_finance_officer, LoginActivity.class);
		((EditText) login.findViewById(R.id.company_login_phonenumber_edit)).setText("13900000001");
		tap(login.findViewById(R.id.company_login_msg_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13900000001"));
		// While the countdown runs, the SMS button is disabled and its text ends with the seconds
		// unit.
		TextView countdown = (TextView) login.findViewById(R.id.company_login_msg_btn);
		assertTrue(!countdown.isEnabled() && countdown.getText().toString().endsWith("秒"));
		((EditText) login.findViewById(R.id.company_login_msg_edit)).setText(server.bank.smsCodes.get("13900000001"));
		typeOnImageKeyboard(login.findViewById(R.id.company_login_password_edit), "888888");
		WelcomeCompanyLoginActivity welcome = open(login, R.id.login_companybtn, WelcomeCompanyLoginActivity.class);
		// Unlike the personal welcome, the company screen shows the last login time with its
		// seconds.
		assertEquals("2026-12-02 10:00:00", text(welcome, R.id.companylogin_lasttime2));
		tap(welcome.findViewById(R.id.user_exit_quitbtn));
		assertEquals(FinanceOfficerActivity.class.getName(), nextScreen(welcome).getComponent().getClassName());

		// A fresh home screen reads the company login, and its login button asks for confirmation
		// before logging out. companyLogout must then be the last request, and the button is
		// hidden.
		home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		tap(home.findViewById(R.id.main_login_btn));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.user_exit_quitbtn));
		waitFor(() -> CommonUtils.companyLoginStatus == 0);
		assertEquals("companyLogout", server.received.get(server.received.size() - 1));
		assertEquals(View.GONE, home.findViewById(R.id.main_login_btn).getVisibility());
	}

	@Test
	public void companyLoginIsRefusedWithAWrongSmsCode() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 1)).setup().get();
		((EditText) login.findViewById(R.id.company_login_phonenumber_edit)).setText("13900000001");
		tap(login.findViewById(R.id.company_login_msg_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13900000001"));
		((EditText) login.findViewById(R.id.company_login_msg_edit)).setText("000000".equals(server.bank.smsCodes.get("13900000001")) ? "111111" : "000000");
		typeOnImageKeyboard(login.findViewById(R.id.company_login_password_edit), "888888");
		tap(login.findViewById(R.id.login_companybtn));
		waitForDialog("动态密码错误");
		// The refused login leaves companyLoginStatus at 0.
		assertEquals(0, CommonUtils.companyLoginStatus);
	}
}
