package com.belvelio.mbk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.accountmanagement.FirstAccountManagement;
import com.belvelio.mbk.flash.FlashActivity;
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

	/** Types the mobile and the password (through the app's keyboard) and taps login. */
	static void login(LoginActivity login, String mobile, String password) throws InterruptedException {
		((EditText) login.findViewById(R.id.login_phonenumber_edit)).setText(mobile);
		tap(login.findViewById(R.id.login_password_edit));
		for (char c : password.toCharArray()) {
			numberKey(String.valueOf(c)).performClick();
		}
		numberKey(null).performClick();
		tap(login.findViewById(R.id.login_login));
	}

	/** The text of the message dialog shown last, or null when the last dialog is another one. */
	static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View text = dialog == null ? null : dialog.findViewById(R.id.user_exit1_text);
		return text == null ? null : ((TextView) text).getText().toString();
	}

	@Test
	public void personalLoginFromAModuleShowsTheLastLoginAndOpensTheModule() throws Exception {
		server.bank.customer("13800000001").lastLoginTime = "2026-12-01 09:30:00";
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		tap(home.findViewById(R.id.home_account_management));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextScreen(home)).setup().get();
		login(login, "13800000001", "111111");
		Intent back = nextScreen(login);
		assertEquals(FirstActivity.class.getName(), back.getComponent().getClassName());
		FirstActivity after = Robolectric.buildActivity(FirstActivity.class, back).setup().get();
		WelcomeActicity welcome = Robolectric.buildActivity(WelcomeActicity.class, nextScreen(after)).setup().get();
		assertEquals("尊敬的张三", ((TextView) welcome.findViewById(R.id.user_exit1_text)).getText().toString());
		assertEquals("2026-12-01 09:30", ((TextView) welcome.findViewById(R.id.user_exit1_text3)).getText().toString());
		tap(welcome.findViewById(R.id.user_exit_quitbtn));
		assertEquals(FirstAccountManagement.class.getName(), nextScreen(welcome).getComponent().getClassName());
		assertEquals(1, CommonUtils.loginStatus);
		assertEquals("13800000001", CommonUtils.savedPersonalMobile);
	}

	@Test
	public void wrongPasswordShowsTheServersTextAndThirdFailureAsksForTheImageCode() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 3)).setup().get();
		for (int i = 0; i < 3; i++) {
			login(login, "13800000001", "123456");
			waitFor(() -> "登录密码错误，请重新输入".equals(message()));
			ShadowDialog.reset();
		}
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_msg_re).getVisibility());
		assertTrue(CommonUtils.needCaptcha);
		waitFor(() -> LoginActions.session(server, CommonUtils.cookie).captcha != null);
		((EditText) login.findViewById(R.id.login_msg_edit)).setText(LoginActions.session(server, CommonUtils.cookie).captcha);
		login(login, "13800000001", "111111");
		assertEquals(FirstActivity.class.getName(), nextScreen(login).getComponent().getClassName());
		assertFalse(CommonUtils.needCaptcha);
	}
}
