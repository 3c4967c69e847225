/*
 * Base for Robolectric tests that drive the app's real screens against a BankServer started for
 * each test. install also gives the app a signing certificate; after each test the server stops
 * and every java.util.Timer thread is ended. Helpers start the app, log in a personal or company
 * user, tap views with the spacing the app's fast-click check needs, type on the app's two
 * keyboards, and poll the main looper until a screen, dialog or condition appears, for about ten
 * seconds per wait. Several helpers read and reset static fields of the app.
 */
package com.belvelio.mbk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.main.LoginActivity;
import com.belvelio.mbk.tools.BankCardKeyboard;
import com.belvelio.mbk.tools.CommonUtils;
import com.belvelio.mbk.tools.PasswordKeyboard;
import com.heabk.mbk.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import bankserver.BankServer;
import bankserver.LoginActions;

/**
 * What every run of the app here starts with: the bank server stand-in on loopback with the app pointed
 * at it, and the app installed with a signing certificate, as a device installs it (Robolectric gives
 * none). Helpers read what a screen shows and wait for the screen the app opens next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * The certificate as hex text, the form Signature(String) takes.
	 */
	static final String CERTIFICATE = "308201853082012ba00302010202141ae2b6cc9dfcf32afa8294e13c786a947e49015e300a06082a8648ce3d04030230183116301406035504030c0d6d626b20646576656c6f706572301e170d3236313231343034333831315a170d3336313231313034333831315a30183116301406035504030c0d6d626b20646576656c6f7065723059301306072a8648ce3d020106082a8648ce3d03010703420004291df95cf29ba1d7388f75e6f9da3d389fc478e7cb27562de2663783c07ba55e51ef034fa140ad523652fd7169667084c21f03fafe48a54f441777152c614315a3533051301d0603551d0e04160414c27fdf95ebebe122ebf223ae50704ee0649470f1301f0603551d23041830168014c27fdf95ebebe122ebf223ae50704ee0649470f1300f0603551d130101ff040530030101ff300a06082a8648ce3d0403020348003045022100d984d63d8e09d9eeb6057284961845d2618c811d0a74c0b2461b57c652844dce02207c407659a2f25084e000b75c431232040c52ede08855361f119f98606e37c390";
	protected BankServer server;
	/**
	 * Real-clock time of the previous tap in milliseconds; static, so the spacing holds for every
	 * caller.
	 */
	static long lastTap;

	@Before
	public void install() throws Exception {
		server = BankServer.start();
		// The PackageInfo the shadow package manager returns for the app is edited in place, so
		// later reads of the app's own signatures see this certificate.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[] { new Signature(CERTIFICATE) };
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Ends every timer the app started in the test, as Timer.cancel does: the SMS and dynamic-code countdowns
	 * (SmsCodeSender, DynamicPwdCountdown tick once a second for a minute), the request timeouts, the
	 * application's location timer. Their objects are out of reach, so each timer thread is ended. Left running,
	 * a tick reaches the main looper while Robolectric sets up the next test, before its application exists,
	 * and lays out this test's screen there (LineBreakConfig then fails on the missing application).
	 */
	@After
	public void cancelTimers() throws ReflectiveOperationException {
		// TimerThread is package-private in java.util, so it is matched by class name and its
		// fields are reached by reflection.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().equals("java.util.TimerThread")) {
				Field queueField = thread.getClass().getDeclaredField("queue");
				Field scheduling = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
				queueField.setAccessible(true);
				scheduling.setAccessible(true);
				Object queue = queueField.get(thread);
				Method clear = queue.getClass().getDeclaredMethod("clear");
				clear.setAccessible(true);
				synchronized (queue) {
					// Under the queue lock, as Timer.cancel does: no new tasks, an empty queue,
					// then notify wakes the waiting thread, which finds nothing to run and ends
					// its loop.
					scheduling.setBoolean(thread, false);
					clear.invoke(queue);
					queue.notify();
				}
			}
		}
	}

	/** The text of the message dialog the app showed last. */
	protected static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Null when no dialog exists or the latest one lacks the user_exit1_text view, so callers
		// get null instead of an exception.
		TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.user_exit1_text);
		return text == null ? null : text.getText().toString();
	}

	/** Runs the main looper until the activity starts another screen (the server answers in the background). */
	protected static Intent nextScreen(Activity activity) throws InterruptedException {
		// Polls up to 200 times with 50 ms sleeps, about ten seconds; idling the looper runs the
		// onPostExecute calls that background requests posted, and getNextStartedActivity consumes
		// the intent it returns.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no screen opened");
	}

	/**
	 * The app's start behind the signature check, as flash/AppLauncher runs it: FlashActivity, then FlashCheckTask
	 * (package-private) with CommonUtils.sign runs init_client; returns the home screen built with what the
	 * screen the start opened was handed (the intro, the start message or the home screen itself).
	 */
	protected static FirstActivity startHome() throws InterruptedException {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		try {
			// FlashCheckTask is package-private, so it is built through its FlashActivity
			// constructor by reflection and executed with CommonUtils.sign as its one argument.
			java.lang.reflect.Constructor<?> task = Class.forName("com.belvelio.mbk.flash.FlashCheckTask").getDeclaredConstructor(FlashActivity.class);
			task.setAccessible(true);
			((AsyncTask) task.newInstance(flash)).execute((Object[]) new String[] { CommonUtils.sign });
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Intent next = nextScreen(flash);
		// The extras of whichever screen opened are copied onto a fresh FirstActivity intent, so a
		// FirstActivity is returned whatever screen the start chose.
		return Robolectric.buildActivity(FirstActivity.class, new Intent(flash, FirstActivity.class).putExtras(next)).setup().get();
	}

	/** The home screen after the start (startHome) and a personal login (personalLogin), built anew as the login returns to it. */
	protected FirstActivity personalHome(String mobile, String password) throws InterruptedException {
		// The returned screen is dropped; only the start's effect on the app is needed before the
		// login.
		startHome();
		personalLogin(mobile, password);
		LoginActivity.loginType = 0;
		// Built with no intent extras, unlike the one startHome returns.
		return Robolectric.buildActivity(FirstActivity.class).setup().get();
	}

	/** Taps the view and builds the screen the app opens (start). */
	protected static <T extends Activity> T open(Activity from, View button, Class<T> expected) throws InterruptedException {
		// Each call removes one pending intent, so the empty loop drains them until none is left.
		while (shadowOf(from).getNextStartedActivity() != null) {
			// screens opened before the tap (the home screen's welcome) are not the one looked for
		}
		tap(button);
		return start(nextScreen(from), expected);
	}

	protected static <T extends Activity> T open(Activity from, int id, Class<T> expected) throws InterruptedException {
		return open(from, from.findViewById(id), expected);
	}

	/** Builds the screen an intent names, checking which one it is (an implicit action resolved as the system does). */
	protected static <T extends Activity> T start(Intent intent, Class<T> expected) {
		// An implicit intent is resolved to the activity the package manager picks and pinned to
		// it, so the class check and build below work for both kinds.
		if (intent.getComponent() == null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		}
		// Fails the test when the app opened a different screen than expected.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Row i of a grid, as its adapter draws it. */
	protected static View row(Activity screen, int grid, int position) {
		GridView view = screen.findViewById(grid);
		// A null convertView with the grid as parent, so the adapter draws the row afresh on each
		// call.
		return view.getAdapter().getView(position, null, view);
	}

	protected static int rows(Activity screen, int grid) {
		return ((GridView) screen.findViewById(grid)).getAdapter().getCount();
	}

	/** Taps the view that opens a single-choice list and picks item i of it. */
	protected static void pick(Activity screen, int id, int item) throws InterruptedException {
		tap(screen.findViewById(id));
		// The tap must have opened the dialog by the time it returns, as tap idles the looper
		// after clicking.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Waits until the app's message dialog shows a text beginning so (the server answers in the background). */
	protected static void waitForDialog(String start) throws InterruptedException {
		// String.valueOf turns a missing text into "null", so the check stays false instead of
		// throwing while no dialog is shown.
		waitFor(() -> String.valueOf(dialogText()).startsWith(start));
	}

	/**
	 * Starts the app (FlashActivity, which stops at the signature check) and logs a personal customer in
	 * through LoginActivity's personal tab (opened as the home screen's
	 * login button opens it): mobile, password through the app's keyboard (digits, lower-case letters), the
	 * image code when the screen asks for it. Returns when the app counts the customer as logged in, with the screens the login opened consumed.
	 */
	protected void personalLogin(String mobile, String password) throws InterruptedException {
		// Only set up, not kept; the status flags are reset so the waits below react to this login
		// alone.
		Robolectric.buildActivity(FlashActivity.class).setup();
		CommonUtils.loginStatus = 0;
		CommonUtils.companyLoginStatus = 0;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 3)).setup().get();
		// When the image code row is visible, waits until the server holds a captcha for the
		// session tied to the app's cookie, then types that code.
		if (login.findViewById(R.id.login_msg_re).getVisibility() == View.VISIBLE) {
			waitFor(() -> LoginActions.session(server, CommonUtils.cookie) != null && LoginActions.session(server, CommonUtils.cookie).captcha != null);
			((EditText) login.findViewById(R.id.login_msg_edit)).setText(LoginActions.session(server, CommonUtils.cookie).captcha);
		}
		submitLogin(login, mobile, password);
		waitFor(() -> CommonUtils.loginStatus == 1);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// the screens the login opened: the caller starts where it needs to
		}
	}

	/** On the login screen's personal tab: types the mobile (null: keeps the shown one) and the password (through the app's keyboard) and taps login. */
	protected static void submitLogin(LoginActivity login, String mobile, String password) throws InterruptedException {
		if (mobile != null) {
			((EditText) login.findViewById(R.id.login_phonenumber_edit)).setText(mobile);
		}
		typeOnKeyboard(login.findViewById(R.id.login_password_edit), password);
		tap(login.findViewById(R.id.login_login));
	}

	/**
	 * Starts the app (FlashActivity) and logs a company user in through LoginActivity's company tab (opened as the finance officer icon
	 * opens it): mobile, the SMS code the server issued (button "get code"), the password through the
	 * server's image keyboard (digits). Returns when the app counts the company as logged in, with the screens the login opened consumed.
	 */
	protected void companyLogin(String mobile, String password) throws InterruptedException {
		Robolectric.buildActivity(FlashActivity.class).setup();
		CommonUtils.loginStatus = 0;
		CommonUtils.companyLoginStatus = 0;
		// The old code is dropped first, so the wait below succeeds only after the tap made the
		// server issue a new one.
		server.bank.smsCodes.remove(mobile);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 1)).setup().get();
		((EditText) login.findViewById(R.id.company_login_phonenumber_edit)).setText(mobile);
		tap(login.findViewById(R.id.company_login_msg_btn));
		waitFor(() -> server.bank.smsCodes.containsKey(mobile));
		((EditText) login.findViewById(R.id.company_login_msg_edit)).setText(server.bank.smsCodes.get(mobile));
		typeOnImageKeyboard(login.findViewById(R.id.company_login_password_edit), password);
		tap(login.findViewById(R.id.login_companybtn));
		waitFor(() -> CommonUtils.companyLoginStatus == 1);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// the screens the login opened: the caller starts where it needs to
		}
	}

	/** A tap a second after the last one: CommonUtils.isFastClick ignores quicker ones (it reads the real clock). */
	protected static void tap(View view) throws InterruptedException {
		// Sleeps until 1050 ms after the previous tap on the real clock, e.g. 750 ms when the last
		// tap was 300 ms ago, and also moves Robolectric's clock 1100 ms ahead, so checks reading
		// either clock see a long enough gap.
		Thread.sleep(Math.max(0, lastTap + 1050 - System.currentTimeMillis()));
		ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
		// Idling before the click runs work still queued; idling after runs what the click posted.
		shadowOf(Looper.getMainLooper()).idle();
		view.performClick();
		lastTap = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the field, deletes what it holds, types digits and lower-case letters on the app's password keyboard (PasswordKeyboard) and confirms. */
	protected static void typeOnKeyboard(View field, String text) throws InterruptedException {
		tap(field);
		// The delete key (position 9) is pressed until PasswordKeyboard.password is empty.
		while (!PasswordKeyboard.password.isEmpty()) {
			keyboardKey("\b").performClick();
		}
		for (char c : text.toCharArray()) {
			// Every character first switches to the number or letter page, so only digits and what
			// the letter page labels can be typed.
			PasswordKeyboard.dialog.findViewById(Character.isDigit(c) ? R.id.password_keyboard_number : R.id.password_keyboard_zimu).performClick();
			keyboardKey(String.valueOf(c)).performClick();
		}
		// The confirm key is looked up on the number page, so that page is opened first.
		PasswordKeyboard.dialog.findViewById(R.id.password_keyboard_number).performClick();
		keyboardKey(null).performClick();
	}

	/** The key of the open keyboard page that shows this label; null: the number page's confirm key, "\b" its delete key. */
	static View keyboardKey(String label) {
		// Looks through the three grids in turn, skipping any that is absent or has no adapter,
		// and draws each key with getView.
		for (int id : new int[] { R.id.password_keyboard_gridview, R.id.password_keyboard_gridview1, R.id.password_keyboard_gridview3 }) {
			GridView grid = (GridView) PasswordKeyboard.dialog.findViewById(id);
			for (int i = 0; grid != null && grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
				View row = grid.getAdapter().getView(i, null, grid), key = row.findViewById(R.id.keyboard_button_button1);
				// A row holds either a number key view or a letter key view.
				key = key != null ? key : row.findViewById(R.id.passwordkeyboard_button_letter);
				// Positions 9 and 11 are delete and confirm and never match a label; e.g. "5"
				// returns the first other key whose text is 5.
				if (label == null ? i == 11 : label.equals("\b") ? i == 9 : i != 9 && i != 11 && ((TextView) key).getText().toString().equals(label)) {
					return key;
				}
			}
		}
		throw new AssertionError("no key " + label);
	}

	/** Taps the field, waits for the server's image keyboard (keyBordEnCode, BankCardKeyboard), deletes what the field holds, types the digits and confirms. */
	protected static void typeOnImageKeyboard(View field, String digits) throws InterruptedException {
		// Cleared first, so the wait below sees the dialog this tap opens and not one left from
		// before.
		BankCardKeyboard.dialog = null;
		tap(field);
		waitFor(() -> BankCardKeyboard.dialog != null && BankCardKeyboard.dialog.isShowing());
		// One D per character already in the field, then the digits, then S; e.g. with two
		// characters present and digits 190, positions 9, 9, 1, 10, 0, 11.
		for (char c : ("D".repeat(BankCardKeyboard.inputText.length()) + digits + "S").toCharArray()) {
			int position = c == 'S' ? 11 : c == 'D' ? 9 : c == '9' ? 10 : c - '0';
			View key = BankCardKeyboard.gridView.getAdapter().getView(position, null, null).findViewById(R.id.keyboard_button_button2);
			// Keys are pressed by a single ACTION_DOWN touch event, with no up event or click.
			key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		}
	}

	/** Runs the main looper until the condition holds (the server answers in the background). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The same polling as nextScreen, about ten seconds in 50 ms steps.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		View text = dialog == null ? null : dialog.findViewById(R.id.user_exit1_text);
		// The failure names the latest dialog's text, or else the dialog itself or null, to show
		// what the app reported.
		throw new AssertionError("timed out; dialog: " + (text == null ? dialog : ((TextView) text).getText()));
	}
}
