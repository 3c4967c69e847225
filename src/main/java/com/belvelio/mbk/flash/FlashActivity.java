/*
 * Runs the splash screen: on creation it loads the native library's key and expected certificate
 * digests, checks the app's signing certificate against them, and copies saved settings from the
 * local database into CommonUtils. When both the MD5 and SHA1 digests match, it builds a sign
 * string from the package file size and both digests and starts FlashCheckTask. FlashCheckTask,
 * MessageRequestRunnable and MessageHandler then use this activity's resultGroup, nextIntent,
 * handler and instance to choose the next screen. md5Hash and sha1Hash must be set before
 * verifySignature runs, because it compares against them.
 */
package com.belvelio.mbk.flash;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Window;

import com.heabk.mbk.R;
import com.belvelio.mbk.crypto.Base64Text;
import com.belvelio.mbk.database.DatabaseHelper;
import com.belvelio.mbk.netserch.ApplicationBELVELIO;
import com.belvelio.mbk.tools.BaseActivity;
import com.belvelio.mbk.tools.CommonUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FlashActivity extends BaseActivity {
	/**
	 * Static handle to the running splash screen. It is set in onCreate, used as a Context in
	 * verifySignature, and set back to null by the collaborators when they leave this screen.
	 */
	public static FlashActivity instance = null;
	/**
	 * Filled by FlashCheckTask only on its success branch. On the other branches it is still null
	 * when forwarded as the resultGroup extra.
	 */
	String[] resultGroup;
	/**
	 * Expected digests from the native library, in the same colon-separated hex form that
	 * verifySignature builds. Both are also joined into the sign string.
	 */
	public static String md5Hash = "";
	public static String sha1Hash = "";
	FlashCheckTask checkTask;
	ApplicationBELVELIO app;
	/**
	 * Created along with the activity on the main thread, so messages sent from
	 * MessageRequestRunnable's worker thread are handled on the UI thread.
	 */
	MessageHandler handler = new MessageHandler(this);
	static MessageRequestRunnable requestRunnable;
	static Intent nextIntent;

	// Returns true when no saved user record exists yet
	public final boolean isFirstRun() {
		boolean bool = false;
		DatabaseHelper database = new DatabaseHelper(this, "dongya");
		Cursor cursor = database.queryTable("user_else");
		// The answer is also stored in CommonUtils.firstRun, and the cursor and database are
		// closed on both branches before returning.
		if (cursor.getCount() != 0) {
			cursor.close();
			database.close();
			CommonUtils.firstRun = false;
		} else {
			cursor.close();
			database.close();
			CommonUtils.firstRun = true;
			bool = true;
		}
		return bool;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.flash);
		app = ApplicationBELVELIO.getInstance();
		this.instance = this;
		// The native values are loaded first because verifySignature reads md5Hash and sha1Hash.
		KeyManager.setKey(keyStrFromJNI());
		md5Hash = md5StrFromJNI();
		sha1Hash = sha1StrFromJNI();		
		// Starts the MD5 check, which calls itself again for SHA1. On a mismatch only a dialog is
		// shown and the activity stays open.
		verifySignature("MD5");

		// When there are several rows, each row overwrites the values of the one before, so the
		// last row wins. Columns 3 and 5 are Base64-decoded before they are stored.
		DatabaseHelper database = new DatabaseHelper(this, "dongya");
		Cursor cursor = database.queryTable("user_else");
		int i = cursor.getCount();
		if (i > 0) {
			for (int j = 0; j < i; j++) {
				cursor.moveToPosition(j);
				CommonUtils.pushSwitch = cursor.getString(1);
				CommonUtils.pushRememberFlag = cursor.getInt(2);
				CommonUtils.savedPersonalMobile = decryptField(cursor.getString(3));
				CommonUtils.rememberPersonalUser = cursor.getInt(4);
				CommonUtils.savedCompanyMobile = decryptField(cursor.getString(5));
				CommonUtils.rememberCompanyUser = cursor.getInt(6);
			}
		}
		cursor.close();
		database.close();
	}
	/**
	 * Null, empty or undecodable input gives an empty string instead of throwing.
	 */
	private static String decryptField(String field) {
		String result = "";
		if (field != null && !field.equals("")) {
			try {
				result = Base64Text.decodeToString(field);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool;
		// Back cancels the init task and the app timer, but only if the task was started. It then
		// kills the whole process instead of returning to an earlier screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.checkTask != null) {
				this.checkTask.cancel(true);
				this.app.timer.cancel();
			}
			Process.killProcess(Process.myPid());
			bool = true;
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	// Compares the signing certificate's digest with the expected value from the native library;
	// a matching MD5 digest goes on to check SHA1, and a matching SHA1 digest starts the init request
	private void verifySignature(String algorithm) {

		boolean isVerified = false;
		try {
			String certJWC = null;
			PackageManager pm = getPackageManager();

			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			Signature sigs[] = packageInfo.signatures;
			// Only the first signing certificate is digested.
			byte asignatures[] = sigs[0].toByteArray();
			MessageDigest messagedigest = MessageDigest.getInstance(algorithm);
			messagedigest.reset();
			messagedigest.update(asignatures);
			byte digest[] = messagedigest.digest();

			// Each byte is written as lowercase hex without zero padding, separated by colons:
			// bytes 0x0A and 0xFF give "a:ff". The last byte is appended after the loop, so there
			// is no trailing colon.
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length - 1; i++) {
				sb.append(Integer.toHexString(digest[i] & 0xFF) + ":");
			}
			sb.append(Integer.toHexString(digest[digest.length - 1] & 0xFF));
			certJWC = sb.toString();

			// isVerified in this call reflects only this algorithm. The nested SHA1 call handles
			// its own result, so a SHA1 mismatch shows its dialog once, from the inner call.
			if (algorithm.equals("MD5")) {
				if (md5Hash.equals(certJWC)) {
					isVerified = true;
					verifySignature("SHA1");
				} else {
					isVerified = false;
				}
			} else if (algorithm.equals("SHA1")) {
				if (sha1Hash.equals(certJWC)) {
					isVerified = true;
				} else {
					isVerified = false;
				}
			}

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Any mismatch or caught exception leaves isVerified false and shows the alert. The branch
		// below runs only in the SHA1 call, which means both digests matched.
		if (!isVerified) {
			CommonUtils.showDialog(this, CommonUtils.loadString(FlashActivity.instance, R.string.pirate_alert_text), "");

		} else {
			if (algorithm.equals("SHA1")) {
				CommonUtils.hideLoading(instance);
				String path = getApplication().getPackageResourcePath();
				File appFile = new File(path);
				// The APK's byte length goes through CommonUtils.encodeLength and is joined as
				// "size,md5,sha1". The result is kept in CommonUtils.sign, which
				// MessageRequestRunnable sends later.
				String sizeStr = appFile.length() + "";
				sizeStr = CommonUtils.encodeLength(sizeStr);
				StringBuffer sb = new StringBuffer();
				sb.append(sizeStr).append(",").append(md5Hash).append(",").append(sha1Hash);
				String sign = sb.toString();
				CommonUtils.sign = sign;

				// The task is kept in checkTask so the back key can cancel it.
				checkTask = new FlashCheckTask(this);
				checkTask.execute(new String[] { sign });
				if (CommonUtils.progressDialog != null) {
					CommonUtils.progressDialog.cancel();
				}
				CommonUtils.registerActivity(this);
			}
		}
	}

	public static native String md5StrFromJNI();

	public static native String sha1StrFromJNI();

	public native String keyStrFromJNI();
	
	static {
		// Loads the native library when the class is initialized, before any native method can be
		// called.
		System.loadLibrary("mbkjni");
	}

}
