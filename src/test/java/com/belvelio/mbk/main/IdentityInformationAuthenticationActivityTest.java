/*
 * Runs the registration screens against the test server, whose bank data holds customers keyed by
 * mobile and the SMS codes it issues. openRegistration starts at a personal login screen (type 3)
 * with no remembered mobile and moves on to identity verification. debit, regist and
 * loginAsTheNewCustomer then fill each screen in the order the app asks for them. Image codes and
 * SMS codes are read from the server side, so every helper first waits for the request that
 * produces them to be answered.
 */
package com.belvelio.mbk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.tools.CommonUtils;
import com.heabk.mbk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bankserver.LoginActions;

/** Registration from the login screen: identity, the card check, then mobile, password and SMS code. */
public class IdentityInformationAuthenticationActivityTest extends AppTestBase {
	/**
	 * The login screen that opened registration; the new customer's mobile must appear on it at
	 * the end.
	 */
	LoginActivity login;
	IdentityInformationAuthenticationActivity identity;

	@Before
	public void openRegistration() throws Exception {
		// The start screen runs first. Then the statics are reset so that no earlier login,
		// image-code demand or remembered mobile carries into registration.
		Robolectric.buildActivity(FlashActivity.class).setup();
		CommonUtils.loginStatus = 0;
		CommonUtils.needCaptcha = false;
		CommonUtils.savedPersonalMobile = "";
		login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", 3)).setup().get();
		tap(login.findViewById(R.id.login_regist));
		identity = start(nextScreen(login), IdentityInformationAuthenticationActivity.class);
	}

	/** The image code the server issued last, once the getImgCode requests sent so far are answered. */
	String captcha(int requests) throws InterruptedException {
		// Waits until at least the given number of getImgCode requests have reached the server. It
		// then sleeps 300 ms so a reply in flight can land, and waits for the session behind the
		// app's cookie to hold a code. After a refused check the app asks for a new code, so
		// passing 2 makes sure the new code is read and not the old one.
		waitFor(() -> server.received.stream().filter("getImgCode"::equals).count() >= requests);
		Thread.sleep(300);
		waitFor(() -> LoginActions.session(server, CommonUtils.cookie).captcha != null);
		return LoginActions.session(server, CommonUtils.cookie).captcha;
	}

	void debit(String card, String name, String idNo) throws InterruptedException {
		((EditText) identity.findViewById(R.id.identityinformationauthentication_card_edit)).setText(card);
		((EditText) identity.findViewById(R.id.identityinformationauthentication_name_edit)).setText(name);
		((EditText) identity.findViewById(R.id.identityinformationauthentication_documentnumber_edit)).setText(idNo);
		((EditText) identity.findViewById(R.id.identityinformationauthentication_imgcode_edit)).setText(captcha(1));
		tap(identity.findViewById(R.id.identityinformationauthentication_debit_next));
	}

	/** Mobile, password twice, the SMS code for the mobile, the two agreement ticks kept; then "next". */
	void regist(MobileBankRegistActivity regist, String mobile, String password) throws InterruptedException {
		((EditText) regist.findViewById(R.id.mobilenumber_edit)).setText(mobile);
		typeOnKeyboard(regist.findViewById(R.id.loginpassword_edit), password);
		typeOnKeyboard(regist.findViewById(R.id.loginpasswordsure_edit), password);
		// The old code for this mobile is removed first, so the wait below ends only for the code
		// this tap asked for.
		server.bank.smsCodes.remove(mobile);
		tap(regist.findViewById(R.id.mobilebankregist_getmsg_btn));
		waitFor(() -> server.bank.smsCodes.containsKey(mobile));
		((EditText) regist.findViewById(R.id.mobilebankregist_getmsg_edit)).setText(server.bank.smsCodes.get(mobile));
		tap(regist.findViewById(R.id.mobilebankregist_next));
	}

	/** After the success dialog's OK the login screen holds the new mobile and the customer logs in. */
	void loginAsTheNewCustomer(String mobile, String password) throws InterruptedException {
		// String.valueOf turns a missing dialog text into "null", which cannot match, so the wait
		// simply keeps polling.
		waitFor(() -> String.valueOf(dialogText()).contains("注册成功"));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.user_exit_quitbtn));
		assertEquals(mobile, text(login, R.id.login_phonenumber_edit));
		typeOnKeyboard(login.findViewById(R.id.login_password_edit), password);
		tap(login.findViewById(R.id.login_login));
		waitFor(() -> CommonUtils.loginStatus == 1);
	}

	@Test
	public void debitCardCustomerRegistersWithTheSmsCodesAndLogsIn() throws Exception {
		debit("6228 4800 0000 1001", "王五", "110101199003030033");
		AccountVerificationActivity verification = start(nextScreen(identity), AccountVerificationActivity.class);
		// The card's customer already has this mobile on file, and the verification screen fills
		// it in itself.
		assertEquals("13600000001", text(verification, R.id.havecard_mobile_edit));
		tap(verification.findViewById(R.id.havecard_sendnumber_btn));
		waitFor(() -> server.bank.smsCodes.containsKey("13600000001"));
		((EditText) verification.findViewById(R.id.havecard_sendnumber_edit)).setText(server.bank.smsCodes.get("13600000001"));
		MobileBankRegistActivity regist = open(verification, R.id.accountverification_next, MobileBankRegistActivity.class);
		regist(regist, "13600000001", "abc123");
		loginAsTheNewCustomer("13600000001", "abc123");
		// The server's own record, not just the screens, must show the customer as registered.
		assertTrue(server.bank.customer("13600000001").registered);
	}

	/** Picks an item of the single-choice dialog the tapped field opens. */
	static void choose(android.view.View field, String item) throws InterruptedException {
		// Scans the dialog's adapter for an item equal to the text and clicks that index. The
		// match uses equals, so the text must be exact, and a missing item fails the test.
		tap(field);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
			if (item.equals(dialog.getListView().getAdapter().getItem(i))) {
				shadowOf(dialog).clickOnItem(i);
				return;
			}
		}
		throw new AssertionError("no item " + item);
	}

	@Test
	public void creditCardCustomerRegistersWithExpiryAndQueryPasswordAndLogsIn() throws Exception {
		// The first image code is awaited before switching to the credit form. The code asked for
		// after the switch is then read below with captcha(2).
		captcha(1);
		tap(identity.findViewById(R.id.identityinformationauthentication_credit));
		// The document type is filled in asynchronously, so the form is used only after it shows
		// the ID card type.
		waitFor(() -> "身份证".equals(text(identity, R.id.credit_cardtype_edit)));
		((EditText) identity.findViewById(R.id.credit_card_edit)).setText("6258880000001003");
		choose(identity.findViewById(R.id.credit_periodvalidityyear_edit), "2030");
		choose(identity.findViewById(R.id.credit_periodvaliditymonth_edit), "12");
		// The query password is typed through the app's image keyboard rather than set as text.
		typeOnImageKeyboard(identity.findViewById(R.id.credit_searchmoney_edit), "123456");
		((EditText) identity.findViewById(R.id.credit_name_edit)).setText("钱七");
		((EditText) identity.findViewById(R.id.credit_documentnumber_edit)).setText("110101198804040044");
		((EditText) identity.findViewById(R.id.credit_imgcode_edit)).setText(captcha(2));
		// The credit form goes straight to the mobile step, using the same next button as the
		// debit form.
		MobileBankRegistActivity regist = open(identity, R.id.identityinformationauthentication_debit_next, MobileBankRegistActivity.class);
		regist(regist, "13600000003", "qian77");
		loginAsTheNewCustomer("13600000003", "qian77");
		// The server records registType 2 for a customer who came through the credit-card form.
		assertEquals("2", server.bank.customer("13600000003").registType);
	}

	@Test
	public void cardlessCustomerIsCheckedByTheWithdrawalPassword() throws Exception {
		// This card's customer is checked by withdrawal password. The first password is wrong and
		// must be refused before the right one opens the next step.
		debit("10000000000001002", "赵六", "110101197506060066");
		AccountVerificationActivity verification = start(nextScreen(identity), AccountVerificationActivity.class);
		typeOnImageKeyboard(verification.findViewById(R.id.getpassword_edit), "111111");
		tap(verification.findViewById(R.id.accountverification_next));
		waitForDialog("取款密码错误");
		typeOnImageKeyboard(verification.findViewById(R.id.getpassword_edit), "135246");
		tap(verification.findViewById(R.id.accountverification_next));
		assertEquals(MobileBankRegistActivity.class.getName(), nextScreen(verification).getComponent().getClassName());
	}

	@Test
	public void cardCustomerWithoutAnEmailIsToldSoWhenChoosingEmail() throws Exception {
		server.bank.customer("13600000001").email = null;
		// The same card as in the first test, written without spaces, reaches the same
		// verification screen.
		debit("6228480000001001", "王五", "110101199003030033");
		AccountVerificationActivity verification = start(nextScreen(identity), AccountVerificationActivity.class);
		tap(verification.findViewById(R.id.send_way_email));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.meiyouyuliusyouxiang), dialogText());
	}

	@Test
	public void unknownCardIsRefusedWithANewImageCode() throws Exception {
		debit("6228480000009999", "王五", "110101199003030033");
		waitForDialog("借记卡卡号或账号不存在");
		// A refused card check makes the app ask for a fresh image code, so a second getImgCode
		// must reach the server.
		captcha(2);
	}

	@Test
	public void loginPasswordMustMixLettersAndDigitsAndBeTypedTwiceAlike() throws Exception {
		// The screen is built directly, without the earlier steps, because only its local password
		// checks are tested. The last assertion shows no regist request was ever sent.
		MobileBankRegistActivity regist = Robolectric.buildActivity(MobileBankRegistActivity.class).setup().get();
		// A password of digits only breaks the letters-and-digits rule.
		regist(regist, "13600000001", "123456");
		assertEquals("登录密码须为字母与数字的组合", dialogText());
		((EditText) regist.findViewById(R.id.mobilenumber_edit)).setText("13600000001");
		typeOnKeyboard(regist.findViewById(R.id.loginpassword_edit), "abc123");
		// This password meets the rule, but the confirmation differs from it by one character.
		typeOnKeyboard(regist.findViewById(R.id.loginpasswordsure_edit), "abc124");
		tap(regist.findViewById(R.id.mobilebankregist_next));
		assertEquals("两次输入的登录密码不一致", dialogText());
		assertTrue(!server.received.contains("regist"));
	}
}
