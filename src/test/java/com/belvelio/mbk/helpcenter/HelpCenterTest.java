/*
 * Walks the help-center screens reached from the home screen: the FAQ web page, the call
 * confirmation, the two about pages and the update check. Each test gets to the help center
 * through helpCenter(), which PushMessageTest also uses, and then opens a sub-screen by its view
 * id. The update tests set server.bank's version fields before the check. Depending on those
 * fields, the server reports either no update or a forced one whose package the test server itself
 * serves.
 */
package com.belvelio.mbk.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvelio.mbk.AppTestBase;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.AppUpdater;
import com.heabk.mbk.R;

import bankserver.LoginActions;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class HelpCenterTest extends AppTestBase {

	/** Home screen → help center. */
	static HelpCenterActivity helpCenter() throws Exception {
		FirstActivity home = startHome();
		return open(home, R.id.home_help_center, HelpCenterActivity.class);
	}

	@Test
	public void commonProblemsLoadTheInitPage() throws Exception {
		HelpCenterActivity help = helpCenter();
		CommonProblemActivity faq = open(help, R.id.helpcenter_common_problem, CommonProblemActivity.class);
		// The FAQ URL is the server base plus view/problem.html, so it follows whatever address
		// the test server runs at.
		assertEquals(server.base() + "view/problem.html", shadowOf(faq.webView).getLastLoadedUrl());
	}

	@Test
	public void contactUsAsksThenDials() throws Exception {
		HelpCenterActivity help = helpCenter();
		ContactUsActivity contact = open(help, R.id.helpcenter_contact_us, ContactUsActivity.class);
		tap(contact.findViewById(R.id.service_hotline_mobile_re));
		assertEquals("是否拨打客服电话？+86-20-55550102", dialogText());
		// The dialog's confirm button is what starts the call. The intent must be ACTION_CALL with
		// a tel URI for the same number the dialog showed.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.user_exit_quitbtn));
		Intent call = nextScreen(contact);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:+86-20-55550102"), call.getData());
	}

	@Test
	public void aboutTheBankAndTheApp() throws Exception {
		HelpCenterActivity help = helpCenter();
		AboutDongYaActivity bank = open(help, R.id.helpcenter_aboutdongya, AboutDongYaActivity.class);
		assertEquals("本行是一家为个人和企业客户提供全面金融服务的商业银行。", text(bank, R.id.aboutdongya_content));
		AboutMobileBankActivity app = open(help, R.id.helpcenter_aboutmobilebank, AboutMobileBankActivity.class);
		assertEquals("V 1.0", text(app, R.id.aboutmobilebangk_copyright211));
	}

	@Test
	public void updateCheckWhenCurrent() throws Exception {
		HelpCenterActivity help = helpCenter();
		tap(help.findViewById(R.id.helpcenter_checkupdate));
		// The check shows a ProgressDialog first. The wait ends only once the latest dialog is no
		// longer that one and shows the no-update text, because the reply arrives later.
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && help.getString(R.string.nonewupdate).equals(dialogText()));
	}

	@Test
	public void forcedUpdateOffersExitAndContinueDownloads() throws Exception {
		// A higher current version with forcedUpdate set to 1 makes the check offer a forced
		// update. updateUrl points at the package the test server serves, and the mounted external
		// storage lets the download be written.
		server.bank.currentVersion = "2.0";
		server.bank.forcedUpdate = "1";
		server.bank.updateUrl = server.base() + LoginActions.PACKAGE;
		server.bank.updateContent = "修复已知问题";
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HelpCenterActivity help = helpCenter();
		tap(help.findViewById(R.id.helpcenter_checkupdate));
		// The update dialog is recognised by its user_continue button, since the progress dialog
		// comes before it.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.user_continue) != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("退出程序", ((Button) update.findViewById(R.id.user_back)).getText().toString());
		assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.text1)).getText().toString());
		tap(update.findViewById(R.id.user_continue));
		Intent install = nextScreen(help);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// the progress ran to the end (the closing read of -1 is counted too, so 99)
		assertTrue(((ProgressBar) AppUpdater.progressDialog.findViewById(R.id.progress)).getProgress() >= 99);
		// The file named in the install intent must hold the full 16 * 1024 bytes of the package.
		assertEquals(16 * 1024, new java.io.File(install.getData().getPath()).length());
	}
}
