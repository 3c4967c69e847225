/*
 * Holds the static state that ApkDownloadTask and UpdateProgressHandler share: the update info,
 * the activity, the progress bar, the dialog and the current percentage. startUpdate must run
 * before either of them. It stores the activity and info, shows a progress dialog the user cannot
 * dismiss, and starts the download thread only when external storage is mounted. Otherwise it
 * closes the dialog and shows a toast.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.heabk.mbk.R;

public final class AppUpdater {
	/**
	 * When true, the download loop stops after the chunk it is writing.
	 */
	public static boolean cancelled = false;
	/**
	 * Element 4 is the download URL that ApkDownloadTask reads.
	 */
	public static String[] updateInfo = null;
	public static Activity activity;
	/**
	 * One Runnable instance is reused; each startUpdate wraps it in a new Thread.
	 */
	public static Runnable downloadTask = new ApkDownloadTask();
	public static Thread downloadThread;
	/**
	 * Created during class initialisation, so it binds to that thread's Looper.
	 */
	public static Handler progressHandler = new UpdateProgressHandler();
	public static int progress;
	public static ProgressBar progressBar;
	public static Dialog progressDialog;

	public static void startUpdate(Activity activity, String[] updateInfo) {
		AppUpdater.activity = activity;
		AppUpdater.updateInfo = updateInfo;
		String sdCardStatus;
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.progress, null);
		progressDialog = new Dialog(activity, R.style.dialog);
		progressDialog.setContentView(view);
		progressDialog.show();
		// Together with the next line, this leaves only the download code or the storage check
		// able to close the dialog.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		TextView textView = (TextView) view.findViewById(R.id.title_text);
		textView.setText("软件版本更新");
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		sdCardStatus = Environment.getExternalStorageState();
		// "mounted" is the value Environment reports for usable external storage.
		if ("mounted".equals(sdCardStatus)) {
			downloadThread = new Thread(downloadTask);
			downloadThread.start();
		} else {
			progressDialog.dismiss();
			Toast.makeText(activity, "未发现您的SD卡，请先插入SD卡...", Toast.LENGTH_LONG).show();
		}
	}
}
