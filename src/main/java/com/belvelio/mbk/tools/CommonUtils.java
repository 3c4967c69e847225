/*
 * App-wide static state and helpers. Many methods and fields are aliases that forward to one
 * implementation or hold the same object. showProgress keeps the single loading dialog;
 * showLoading adds a GuardTimer that ties the request timeout to that dialog, so closing either
 * one ends the other. startTimer replaces whatever timer is current and stores the new one under
 * every timer name, so a cancel through any name stops the same timer. Apart from isFastClick
 * nothing here is synchronized.
 */
package com.belvelio.mbk.tools;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.AsyncTask;
import android.os.Build;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelio.mbk.crypto.Base64Codec;
import com.heabk.mbk.R;

/**
 * Shared state and helpers of the whole app: the request envelope, the session and saved
 * settings, the message and loading dialogs, the request timeout timer, click guards and
 * resource getters. Several names stand for one thing: the aliases are noted where declared.
 */
public final class CommonUtils {
	/** Time after which a request still running opens the timeout screen. */
	private static final long TIMEOUT = 60 * 1000;

	/** Shortest time between two taps that are both handled. */
	private static final long CLICK_INTERVAL = 1000;

	/**
	 * The 62 letters and digits a session key is drawn from.
	 */
	private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	/**
	 * One generator shared by session keys and trade ids.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Time of the last accepted tap; starting at 0 means the first tap is always accepted.
	 */
	private static long lastClickTime;

	// Request envelope, put into every request (version, appVersion and interfaceVersion are the same attribute).
	public static String version = "1.0";
	/**
	 * Gets the value version has at class load; assigning version later does not change appVersion
	 * or interfaceVersion.
	 */
	public static String appVersion = version;
	public static String interfaceVersion = version;
	public static String keyVersion = "1";
	public static String terminalModel = Build.MODEL;
	public static String terminalOs = "Android " + Build.VERSION.RELEASE;
	public static String terminalPhysicalNo = Build.SERIAL;
	public static String language = "zh_CN";
	public static String itemCode1 = "";
	public static String itemCode2 = "";
	public static String itemCode3 = "";
	public static String itemCode4 = "";
	public static String clientVersion = "1.0";
	/**
	 * Computed once when the class loads: the first non-loopback IPv4 address found, or "" when
	 * there is none.
	 */
	public static String ip = localIp();
	public static String sign = "";
	public static String sessionKey;
	public static String cookie = "";
	public static String defaultCertificate = "";
	public static int retryCount;
	public static String pubKey;

	// Texts and page addresses of the init_client reply.
	public static String wealthProduct;
	public static String wealthView;
	public static String joyoMerchants;
	public static String specialMerchants;
	public static String specialOffer;
	public static String bankNews;
	public static String problemInfo;
	public static String productInfo;
	public static String aboutBank = "";

	// The one loading dialog is kept under all of progressDialog, loadingDialog, currentDialog and
	// dialog; the last message dialog under progressDialog, alertDialog and activePrompt.
	public static Dialog progressDialog;
	/**
	 * showDialog and showProgress reassign these together, so progressDialog refers to whichever
	 * dialog was shown last.
	 */
	public static Dialog loadingDialog;
	public static Dialog currentDialog;
	public static Dialog dialog;
	public static Dialog alertDialog;
	public static Dialog activePrompt;

	// The one request timeout timer, under every name callers cancel it by.
	public static Timer timer;
	/**
	 * Callers cancel through this name; if it holds a GuardTimer, that cancel also closes the
	 * loading dialog.
	 */
	public static Timer timeoutTimer;
	public static Timer loadingTimer;
	public static Timer countdownTimer;
	public static Timer waitTimer;
	public static Timer requestTimer;
	public static Timer globalTimer;
	public static Timer pendingCall;
	public static Timer pendingRequest;
	public static Timer pendingTask;
	public static Timer currentTask;
	public static Timer loadingTask;

	// Personal and company sessions, login screens.
	public static int loginStatus;
	public static int companyLoginStatus;
	public static int loginType;
	public static int loginPageType;
	public static Intent loginIntent;
	public static boolean sessionExpired;
	public static boolean needCaptcha;

	// Start state and saved settings (table user_else).
	public static boolean firstRun;
	public static boolean initialized;
	public static boolean appRunning = true;
	public static int rememberPersonalUser;
	public static int rememberCompanyUser;
	public static int rememberAccountFlag;
	public static int pushRememberFlag;
	public static int pushInitState;
	public static String pushSwitch = "0";
	public static int requestState;

	// Customer and session values.
	public static String savedPersonalMobile;
	public static String savedCompanyMobile;
	public static String savedAccount;
	public static String customerName;
	public static String authFlag;
	public static String deviceInfo;
	public static String defaultAccountNo = "";
	public static String tag;
	public static String lastItemCode = "";
	public static final String lineBreak = "\n";

	// The payment screens' shared values: one array, under the names its screens use.
	public static final String[] paymentInfo = new String[21];
	/**
	 * Every name below is the same 21-slot array, so writing paymentInfo[3] also changes
	 * fields[3]; the references are final but the contents are not.
	 */
	public static final String[] fields = paymentInfo;
	public static final String[] transferData = paymentInfo;
	public static final String[] inputValues = paymentInfo;
	public static final String[] paramValues = paymentInfo;
	public static final String[] transferParams = paymentInfo;
	public static final String[] infoArray = paymentInfo;
	public static final String[] selectedFields = paymentInfo;
	public static final String[] payParams = paymentInfo;
	public static final String[] paymentParams = paymentInfo;
	public static final String[] paymentSelection = paymentInfo;
	public static final String[] billDetails = paymentInfo;

	private CommonUtils() {
	}

	private static String localIp() {
		try {
			for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(face.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** Fills the envelope values that come from the installed package. */
	public static void prepare(Context context) {
		// Package version name, or the current clientVersion when the package cannot be found.
		clientVersion = getVersionName(context);
	}

	/** The key DesCipher encrypts one request with: 24 ASCII characters (DESede). */
	public static String createSessionKey() {
		// 24 draws from 62 characters, each one uniform because nextInt is given the alphabet
		// length.
		StringBuilder key = new StringBuilder(24);
		for (int i = 0; i < 24; i++) {
			key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
		}
		return key.toString();
	}

	/** A new trade id: the time to the second and six random digits. */
	public static String newTradeId() {
		// 14 date digits followed by 6 random digits, 20 characters in all; %06d pads 42 to
		// "000042". Two ids made within the same second differ only if their random parts differ.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
				+ String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
	}

	public static String generateTradeId() {
		return newTradeId();
	}

	public static String tradeId() {
		return newTradeId();
	}

	public static String getTradeId() {
		return newTradeId();
	}

	public static String createTradeId() {
		return newTradeId();
	}

	public static String generateFlowNumber() {
		return newTradeId();
	}

	/**
	 * Returns a new trade id as well, not a stored session value.
	 */
	public static String getSessionToken() {
		return newTradeId();
	}

	/** First part of the sign: the value Base64-encoded. */
	public static String encodeKey(String value) {
		// encodeLength and encryptValue below return the same Base64 text.
		return Base64Codec.encodeString(value);
	}

	public static String encodeLength(String value) {
		return encodeKey(value);
	}

	public static String encryptValue(String value) {
		return encodeKey(value);
	}

	// ---- message dialogs ----

	/**
	 * Shows a message in the error dialog. With a code, OK goes through ErrorCodeClickListener
	 * (session codes lead to login, the start screen ends the app); without one OK just closes it.
	 */
	public static void showDialog(Activity activity, String message, String code) {
		// The message reads as the text alone when code is null or empty, and otherwise as text,
		// code label and code.
		View view = activity.getLayoutInflater().inflate(R.layout.errordialog, null);
		Dialog prompt = new Dialog(activity, R.style.dialog);
		prompt.setContentView(view);
		// Back cannot close it, so the OK button is the only way out.
		prompt.setCancelable(false);
		((TextView) view.findViewById(R.id.user_exit_title)).setText(R.string.commonutils_prompt);
		((TextView) view.findViewById(R.id.user_exit1_text)).setText(code == null || code.length() == 0 ? message
				: message + getString(activity, R.string.commonutils_code) + code);
		Button okButton = (Button) view.findViewById(R.id.user_exit_quitbtn);
		okButton.setText(R.string.commonutils_ok);
		// Only null gets the plain close; an empty code still goes to ErrorCodeClickListener, even
		// though the text shows no code.
		okButton.setOnClickListener(code == null ? new DismissDialogListener()
				: new ErrorCodeClickListener(code, getLoginStatus(activity), activity));
		// The layout's second button is hidden, so this dialog has a single button.
		view.findViewById(R.id.user_exit_cancelbtn).setVisibility(View.GONE);
		// After this, progressDialog no longer refers to the loading dialog.
		progressDialog = alertDialog = activePrompt = prompt;
		prompt.show();
	}

	public static void showDialog(Activity activity, int message) {
		showDialog(activity, getString(activity, message), null);
	}

	public static void showMessage(Activity activity, int message) {
		showDialog(activity, message);
	}

	public static void showMessage(Activity activity, String message, String code) {
		showDialog(activity, message, code);
	}

	public static void showAlert(Activity activity, String message) {
		showDialog(activity, message, null);
	}

	public static void showAlert(Activity activity, String message, String code) {
		showDialog(activity, message, code);
	}

	public static void showError(Activity activity, String message, String code) {
		showDialog(activity, message, code);
	}

	public static void showErrorDialog(Activity activity, String message, String code) {
		showDialog(activity, message, code);
	}

	public static void showErrorMessage(Activity activity, String message, String code) {
		showDialog(activity, message, code);
	}

	public static void showToast(Context context, int message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	// ---- loading dialog ----

	/**
	 * Shows the loading dialog. A task given can be cancelled from it (Back or its cancel button).
	 * Without a task, a loading dialog this activity already shows is kept.
	 */
	public static void showProgress(Activity activity, AsyncTask task) {
		// A showing loading dialog is kept only when no task is given and the same activity owns
		// it. Otherwise it is dismissed, which also stops a GuardTimer tied to it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			if (task == null && loadingDialog.getOwnerActivity() == activity) {
				progressDialog = loadingDialog;
				return;
			}
			loadingDialog.dismiss();
		}
		ProgressDialog loading = new ProgressDialog(activity);
		loading.setOwnerActivity(activity);
		loading.setMessage(getString(activity, R.string.commonutils_loading));
		loading.setCancelable(false);
		if (task != null) {
			loading.setOnKeyListener(new CancelTaskOnBackListener(task));
			loading.setButton(DialogInterface.BUTTON_NEGATIVE, getString(activity, R.string.commonutils_cancel),
					(DialogInterface.OnClickListener) null);
		}
		loading.show();
		if (task != null) {
			// getButton returns the button only after show(). Setting its click listener directly
			// replaces the dialog's own handler, so the dialog is not closed automatically and
			// CancelTaskListener alone decides what the tap does.
			loading.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new CancelTaskListener(task));
		}
		// Every loading name now refers to this dialog, replacing an earlier message dialog held
		// under progressDialog.
		progressDialog = loadingDialog = currentDialog = dialog = loading;
	}

	public static void showProgress(Activity activity) {
		showProgress(activity, null);
	}

	public static void showProgressDialog(Activity activity) {
		showProgress(activity, null);
	}

	public static void showProgressDialog(Activity activity, AsyncTask task) {
		showProgress(activity, task);
	}

	public static void showLoadingDialog(Activity activity) {
		showProgress(activity, null);
	}

	public static void showLoading(Activity activity, AsyncTask task) {
		showProgress(activity, task);
	}

	public static void showCancelableLoading(Activity activity, AsyncTask task) {
		showProgress(activity, task);
	}

	public static void showTaskProgress(Activity activity, AsyncTask task) {
		showProgress(activity, task);
	}

	public static void showTaskProgressDialog(Activity activity, AsyncTask task) {
		showProgress(activity, task);
	}

	public static void bindLoadingTask(Activity activity, AsyncTask task) {
		showProgress(activity, task);
	}

	/**
	 * Shows the loading dialog bound to the task; it does not cancel the task itself.
	 */
	public static void cancelTask(Activity activity, AsyncTask task) {
		showProgress(activity, task);
	}

	public static void showBlockingLoading(Activity activity) {
		showProgress(activity, null);
	}

	public static void showBusy(Activity activity) {
		showProgress(activity, null);
	}

	public static void showWaitingDialog(Activity activity) {
		showProgress(activity, null);
	}

	public static void showSubmitProgress(Activity activity) {
		showProgress(activity, null);
	}

	/**
	 * Shows the loading dialog and does nothing else to the window.
	 */
	public static void setupWindow(Activity activity) {
		showProgress(activity, null);
	}

	/** The start screen shows the loading dialog while its init request runs. */
	public static void registerActivity(Activity activity) {
		prepare(activity);
		showProgress(activity, null);
	}

	/**
	 * Loading dialog and request timeout together: the timer is tied to the dialog, so closing the
	 * dialog stops the timer and cancelling the timer closes the dialog.
	 */
	public static void showLoading(Activity activity) {
		// If showProgress kept an existing dialog, the new timer guards that same dialog.
		showProgress(activity, null);
		startTimer(activity, loadingDialog);
	}

	public static void hideLoading(Activity activity) {
		// Dismissing fires the GuardTimer's onDismiss, which stops the request timeout as well.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public static void dismissLoading(Activity activity) {
		hideLoading(activity);
	}

	public static void dismissProgress(Activity activity) {
		hideLoading(activity);
	}

	// ---- request timeout ----

	/** Timer that also closes the loading dialog it guards, and stops when that dialog closes. */
	private static final class GuardTimer extends Timer implements DialogInterface.OnDismissListener {
		/**
		 * The dialog that cancel() closes and whose dismissal stops this timer.
		 */
		private final Dialog guarded;

		GuardTimer(Dialog guarded) {
			// true makes the timer thread a daemon, so it does not keep the process alive.
			super(true);
			this.guarded = guarded;
		}

		@Override
		public void cancel() {
			super.cancel();
			// After any cancel the timeout has stopped, so the dialog closes with it.
			guarded.dismiss();
		}

		@Override
		public void onDismiss(DialogInterface dialogInterface) {
			// Calls the Timer cancel directly, because this.cancel would dismiss the dialog that
			// is already closing.
			super.cancel();
		}
	}

	private static void startTimer(Activity activity, Dialog guarded) {
		Timer started;
		if (timeoutTimer instanceof GuardTimer) {
			// Only the earlier timeout stops; the loading dialog it guards is kept.
			((GuardTimer) timeoutTimer).onDismiss(null);
		} else if (timeoutTimer != null) {
			// A plain Timer just stops; there is no dialog tied to it.
			timeoutTimer.cancel();
		}
		if (guarded == null) {
			started = new Timer(true);
		} else {
			GuardTimer guard = new GuardTimer(guarded);
			// This replaces any earlier dismiss listener on the dialog, so an earlier guard no
			// longer hears its closing.
			guarded.setOnDismissListener(guard);
			started = guard;
		}
		// Runs ErrorTimeoutTask on the timer thread 60000 ms later unless the timer is stopped
		// first.
		started.schedule(new ErrorTimeoutTask(activity), TIMEOUT);
		// All twelve timer names get the new timer, so a cancel through any one of them reaches
		// it.
		timer = timeoutTimer = loadingTimer = countdownTimer = waitTimer = requestTimer = started;
		pendingCall = pendingRequest = pendingTask = currentTask = loadingTask = globalTimer = started;
	}

	/** Starts the request timeout: when it runs out the timeout screen opens. */
	public static void startTimer(Activity activity) {
		startTimer(activity, null);
	}

	public static void startGlobalTimer(Activity activity) {
		startTimer(activity);
	}

	public static void restartTimer(Activity activity) {
		startTimer(activity);
	}

	public static void resetTimer(Activity activity) {
		startTimer(activity);
	}

	public static void startTimeout(Activity activity) {
		startTimer(activity);
	}

	public static void startTimeoutTimer(Activity activity) {
		startTimer(activity);
	}

	public static void restartTimeout(Activity activity) {
		startTimer(activity);
	}

	public static void restartTimeoutTimer(Activity activity) {
		startTimer(activity);
	}

	public static void startLoadingTimer(Activity activity) {
		startTimer(activity);
	}

	public static void startCountdown(Activity activity) {
		startTimer(activity);
	}

	// ---- click guards: true means the tap comes too soon after the last one and is ignored ----

	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		// With the last accepted tap at 10000 ms, a tap at 10400 returns true and leaves
		// lastClickTime unchanged, so a tap at 10900 is blocked too. A clock that has gone
		// backwards makes now smaller, and that tap is accepted and resets the time.
		if (now - lastClickTime < CLICK_INTERVAL && now >= lastClickTime) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public static boolean isFastDoubleClick() {
		return isFastClick();
	}

	/**
	 * Every alias here records the tap, so calling two of them for the same tap makes the second
	 * one report true.
	 */
	public static boolean isBusy() {
		return isFastClick();
	}

	public static boolean isClickBlocked() {
		return isFastClick();
	}

	public static boolean isRequestInProgress() {
		return isFastClick();
	}

	public static boolean isRepeatedClick() {
		return isFastClick();
	}

	public static boolean isLoading() {
		return isFastClick();
	}

	public static boolean isSessionExpired() {
		return isFastClick();
	}

	// ---- resources ----

	public static String getString(Context context, int id) {
		return context.getResources().getString(id);
	}

	public static String getResString(Context context, int id) {
		return getString(context, id);
	}

	public static String getResourceString(Context context, int id) {
		return getString(context, id);
	}

	public static String getStringValue(Context context, int id) {
		return getString(context, id);
	}

	public static String getMessage(Context context, int id) {
		return getString(context, id);
	}

	public static String getLocalString(Context context, int id) {
		return getString(context, id);
	}

	public static String loadString(Context context, int id) {
		return getString(context, id);
	}

	public static String[] getStringArray(Context context, int id) {
		return context.getResources().getStringArray(id);
	}

	public static String getVersionName(Context context) {
		try {
			// Flag 0 asks for the plain package info, which includes versionName.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			// Falls back to the current clientVersion, which is "1.0" until prepare has run.
			return clientVersion;
		}
	}

	// ---- saved login mode: 0 personal, 1 company ----

	public static void setLoginMode(Context context, int mode) {
		// Mode 0 is a private preferences file; commit writes it synchronously before returning.
		context.getSharedPreferences("loginMode", 0).edit().putInt("mode", mode).commit();
	}

	public static int getLoginStatus(Context context) {
		// Returns 0, personal, when no mode has been saved.
		return context.getSharedPreferences("loginMode", 0).getInt("mode", 0);
	}

	// ---- text helpers ----

	/** Account number with all but the first and last four characters hidden. */
	public static String maskAccountNumber(String number) {
		// Null and up to 8 characters come back unchanged. "1234567890123456" becomes
		// "1234****3456", while 9 characters such as "123456789" become "1234****6789", hiding
		// only the middle one.
		if (number == null || number.length() <= 8) {
			return number;
		}
		return number.substring(0, 4) + "****" + number.substring(number.length() - 4);
	}

	public static boolean contains(String text, String part) {
		// Null on either side gives false instead of an exception.
		return text != null && part != null && text.contains(part);
	}

	/** Whether the located address names the given city or province. */
	public static boolean isMatch(String location, String name) {
		// Both names are plain substring tests; a null on either side gives false.
		return contains(location, name);
	}

	public static boolean matchesLocation(String location, String name) {
		return contains(location, name);
	}

	/** The digits of a text read as one number (0 when it has none). */
	public static long parseCode(String text) {
		// "A-12b34" leaves "1234", which gives 1234; null and text without digits give 0.
		String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
		if (digits.length() == 0) {
			return 0;
		}
		// Keeping at most 18 digits always fits a long, whose largest value has 19 digits; 20
		// digits keep their first 18.
		return Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
	}

	public static long sortKey(String text) {
		return parseCode(text);
	}

	public static void setMaxLength(EditText editText, int length) {
		// Replaces every filter the field had with this one length limit.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}

	/** Called after each label lookup; it is given no label, so there is nothing to change. */
	public static void adjustLabel() {
	}

	/** Deletes the files in the app's cache folder. */
	public static void clearCache(Context context) {
		// listFiles gives null when the folder cannot be read. Only top-level entries are deleted,
		// a non-empty subfolder stays, and failed deletes are ignored.
		File[] files = context.getCacheDir().listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
