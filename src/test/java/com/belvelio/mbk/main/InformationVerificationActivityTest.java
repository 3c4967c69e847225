/*
 * Tests the first-login path for a customer the server flags. Logging in leads to
 * InformationVerificationActivity, which checks the ID number and an SMS code.
 * FirstLoginModifyPasswordActivity then sets a new password. The @Before runs the login on a
 * personal login screen, so every test begins on the check screen with the login already answered.
 * server.bank is read both for the SMS code it issued and, at the end, for the changed customer
 * record.
 */
package com.belvelio.mbk.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.publicactivity.ErrorActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** First login of a customer the bank marks for it (孙八): identity check with an SMS code, then a new password. */
public class InformationVerificationActivityTest extends AppTestBase {
	InformationVerificationActivity check;

	@Before
	public void loginAsAFirstTimeCustomer() throws Exception {
		Robolectric.buildActivity(FlashActivity.class).setup();
		CommonUtils.loginStatus = 0;
		CommonUtils.needCaptcha = false;
		CommonUtils.savedPersonalMobile = "";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 3)).setup().get();
		submitLogin(login, "13600000004", "147258");
		check = start(nextScreen(login), InformationVerificationActivity.class);
	}

	/** Enters the ID number, asks for the SMS code and enters the one the server sent (or a wrong one). */
	void verify(String idNo, boolean rightCode) throws InterruptedException {
		((EditText) check.findViewById(R.id.informationverification_documentnumber_edit)).setText(idNo);
		tap(check.findViewById(R.id.informationverification_sendnumber_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13600000004"));
		String code = server.bank.smsCodes.get("13600000004");
		((EditText) check.findViewById(R.id.informationverification_sendnumber_edit)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
		tap(check.findViewById(R.id.informationverification_next));
	}

	void changePassword(FirstLoginModifyPasswordActivity screen, String old, String password) throws InterruptedException {
		typeOnKeyboard(screen.findViewById(R.id.modifypassword_oldpwd_edit), old);
		typeOnKeyboard(screen.findViewById(R.id.modifypassword_newpwd_edit), password);
		typeOnKeyboard(screen.findViewById(R.id.modifypassword_newpwdsure_edit), password);
		tap(screen.findViewById(R.id.modifypassword_sure));
	}

	@Test
	public void identityCheckAndNewPasswordLogTheCustomerIn() throws Exception {
		// The document type is preset to ID card.
		assertEquals("身份证", text(check, R.id.informationverification_cardtype_edit));
		verify("110101196805050055", true);
		FirstLoginModifyPasswordActivity modify = start(nextScreen(check), FirstLoginModifyPasswordActivity.class);
		changePassword(modify, "147258", "abc123");
		assertEquals(WelcomeActicity.class.getName(), nextScreen(modify).getComponent().getClassName());
		assertEquals(1, CommonUtils.loginStatus);
		assertEquals("abc123", server.bank.customer("13600000004").loginPassword);
		// The server record must show both the new password and checkUser cleared to 0.
		assertEquals("0", server.bank.customer("13600000004").checkUser);
	}

	@Test
	public void wrongIdNumberOrSmsCodeIsRefused() throws Exception {
		verify("110101196805050066", true);
		waitForDialog("证件信息与登录客户不符");
		// Resetting the shadow dialogs lets the next wait see only the dialog from the second try.
		ShadowDialog.reset();
		verify("110101196805050055", false);
		waitForDialog("短信验证码错误");
	}

	@Test
	public void newPasswordMustMixLettersAndDigitsAndTheOldOneMustBeRight() throws Exception {
		verify("110101196805050055", true);
		FirstLoginModifyPasswordActivity modify = start(nextScreen(check), FirstLoginModifyPasswordActivity.class);
		changePassword(modify, "147258", "123456");
		// Six digits fail the mix rule. Eleven characters then fail the 6 to 10 length rule.
		assertEquals("新登录密码须为字母与数字的组合", dialogText());
		changePassword(modify, "147258", "abcdef12345");
		assertEquals("新登录密码长度应为6至10位", dialogText());
		// With a wrong old password the local checks pass and the server refuses. The refusal
		// opens ErrorActivity with the server's text and type 28 in its extras.
		changePassword(modify, "111111", "abc123");
		Intent error = nextScreen(modify);
		assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
		assertEquals("原登录密码错误", error.getStringExtra("errorContext"));
		assertEquals(28, error.getIntExtra("type", 0));
	}
}
