/*
 * Handles the download messages from ApkDownloadTask on the Looper it was bound to when AppUpdater
 * initialised. Message 1 copies AppUpdater.progress into the bar. Message 2 opens MBK.apk from
 * external storage through the activity that AppUpdater.startUpdate saved.
 */
package com.belvelio.mbk.tools;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class UpdateProgressHandler extends Handler {
	// 1: progress update, 2: download finished, launch the installer
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AppUpdater.progressBar.setProgress(AppUpdater.progress);
			break;
		case 2:
			File file = new File(Environment.getExternalStorageDirectory(), "MBK.apk");
			// If the file is missing, no installer is opened and nothing is shown.
			if (!file.exists())
				return;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The new-task flag lets the saved activity start the installer in a separate task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse((new StringBuilder("file://"))
					.append(file.toString()).toString()),
					"application/vnd.android.package-archive");
			AppUpdater.activity.startActivity(intent);
			break;

		}
	}
}
