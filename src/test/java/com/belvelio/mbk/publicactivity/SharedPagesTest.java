/*
 * Builds the shared end screens directly from intents, skipping the flows that normally lead to
 * them, and checks what each shows and where its buttons go. An int "type" extra selects the text
 * and follow-up screen of SuccessActivity and ErrorActivity. AgreementActivity reads a String
 * "type" instead and falls back to a web page when the type has no local text. The success tests
 * log in first, because their follow-up actions talk to the server for that user.
 */
package com.belvelio.mbk.publicactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.accountmanagement.DongZhangTongZhiFirstActivity;
import com.belvelio.mbk.financeofficer.AuthorizationCenterActivity;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.main.MobileBankRegistActivity;
import com.belvelio.mbk.selfservicepayment.SelfservicePaymentProjectActivity;
import com.heabk.mbk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The pages other jobs end on: success, error, agreement and statute. */
public class SharedPagesTest extends AppTestBase {

	@Test
	public void successOfANoticeChangeRequeriesTheAccountsAndOpensTheNoticeList() throws Exception {
		personalLogin("13800000001", "111111");
		SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, new Intent().putExtra("type", 0)).setup().get();
		assertEquals("修改成功", text(success, R.id.erroractivity_Text));
		tap(success.findViewById(R.id.transactionanthor_goon));
		assertEquals(DongZhangTongZhiFirstActivity.class.getName(), nextScreen(success).getComponent().getClassName());
		// Counts every query_sinAccountList the server saw during the whole test, including any
		// sent during login; exactly two are expected.
		assertEquals(2, server.received.stream().filter("query_sinAccountList"::equals).count());
	}

	@Test
	public void successOfAnAuthorisationReloadsTheAuthorisationCenter() throws Exception {
		companyLogin("13900000001", "888888");
		SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, new Intent().putExtra("type", 73)).setup().get();
		assertEquals("操作成功", text(success, R.id.erroractivity_Text));
		tap(success.findViewById(R.id.transactionanthor_goon));
		Intent next = nextScreen(success);
		assertEquals(AuthorizationCenterActivity.class.getName(), next.getComponent().getClassName());
		// The authorisation centre opens with its own type 1, not the 73 the success screen was
		// given.
		assertEquals(1, next.getIntExtra("type", 0));
	}

	@Test
	public void errorPageShowsTheReasonAndContinuesByType() throws Exception {
		ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class,
				new Intent().putExtra("type", 28).putExtra("errorContext", "原登录密码错误")).setup().get();
		assertEquals("原登录密码错误", text(error, R.id.erroractivity_context));
		assertEquals("重新修改", text(error, R.id.transactionanthor_goon));
		tap(error.findViewById(R.id.transactionanthor_goon));
		// Type 28's continue button only finishes the error screen, returning to whatever lies
		// beneath it.
		assertEquals(true, error.isFinishing());
		error = Robolectric.buildActivity(ErrorActivity.class, new Intent().putExtra("type", 93).putExtra("errorContext", "缴费失败")).setup().get();
		assertEquals("继续缴费", text(error, R.id.transactionanthor_goon));
		tap(error.findViewById(R.id.transactionanthor_goon));
		assertEquals(SelfservicePaymentProjectActivity.class.getName(), nextScreen(error).getComponent().getClassName());
		// Without a type extra only the back button is checked, and it opens the home screen.
		error = Robolectric.buildActivity(ErrorActivity.class, new Intent().putExtra("errorContext", "交易失败")).setup().get();
		tap(error.findViewById(R.id.transactionanthor_back));
		assertEquals(FirstActivity.class.getName(), nextScreen(error).getComponent().getClassName());
	}

	@Test
	public void agreementShowsItsTextByTypeOrTheProtocolPage() throws Exception {
		String[] titles = { "手机银行服务协议", "电子银行业务章程" };
		int[] texts = { R.string.agree_register, R.string.agree_register_statute, R.string.agree_zlb };
		MobileBankRegistActivity regist = Robolectric.buildActivity(MobileBankRegistActivity.class).setup().get();
		regist.findViewById(R.id.read_agreement).performClick();
		Intent first = nextScreen(regist);
		regist.findViewById(R.id.read_agreement1).performClick();
		// The first two intents come from the registration screen's two agreement links, so they
		// carry whatever extras that screen sets; the third is built by hand with the String type
		// "zlb".
		Intent[] intents = { first, nextScreen(regist), new Intent().putExtra("type", "zlb") };
		for (int i = 0; i < intents.length; i++) {
			AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intents[i]).setup().get();
			assertEquals(RuntimeEnvironment.getApplication().getString(texts[i]), text(agreement, R.id.agreement_text));
			// Only the two registration agreements have a fixed title to check.
			if (i < titles.length) {
				assertEquals(titles[i], text(agreement, R.id.agreement_logo));
			}
			// Every agreement shown from local text keeps the web view hidden.
			assertEquals(View.GONE, agreement.findViewById(R.id.agreement_webview).getVisibility());
		}
		// A type without local text loads the protocol page from the app's configured server into
		// the web view instead.
		AgreementActivity protocol = Robolectric.buildActivity(AgreementActivity.class, new Intent().putExtra("type", "other")).setup().get();
		assertEquals("https://mbank.example/MobileBankServer/view/userProtocol.html",
				shadowOf((WebView) protocol.findViewById(R.id.agreement_webview)).getLastLoadedUrl());
		StatuteActivity statute = Robolectric.buildActivity(StatuteActivity.class).setup().get();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.agree_register_statute), text(statute, R.id.agreement_text));
	}
}
