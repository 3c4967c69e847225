/*
 * Downloads the file named by AppUpdater.updateInfo[4] into MBK.apk in external storage, in 1 KB
 * chunks. After every read it publishes a percentage in AppUpdater.progress and sends message 1 to
 * progressHandler. At end of stream it dismisses the dialog and sends message 2 so the installer
 * can launch, while AppUpdater.cancelled stops the loop early without message 2. It runs on the
 * thread that AppUpdater.startUpdate starts.
 */
package com.belvelio.mbk.tools;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadTask implements Runnable {
	@Override
	public final void run() {
		try {
			URL url = new URL(AppUpdater.updateInfo[4]);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.connect();
			int fileSize = urlConnection.getContentLength();
			InputStream urlInputStream = urlConnection.getInputStream();
			File sdFile = Environment.getExternalStorageDirectory();
			if (!sdFile.exists())
				sdFile.mkdir();
			File file = new File(sdFile, "MBK.apk");
			FileOutputStream fileOutputStream = new FileOutputStream(file);

			byte[] tempBuffer = new byte[1024];
			int totalRead = 0;

			while (true) {
				int readByteCount = urlInputStream.read(tempBuffer);
				totalRead += readByteCount;
				// Example: 51200 of 102400 bytes read gives 0.5 × 100 = 50.
				AppUpdater.progress = (int) (((float) totalRead / fileSize) * 100);
				AppUpdater.progressHandler.sendEmptyMessage(1);
				// Only this branch sends message 2, which UpdateProgressHandler turns into the
				// install step.
				if (readByteCount <= 0) {
					AppUpdater.progressDialog.dismiss();
					AppUpdater.progressHandler.sendEmptyMessage(2);
					break;
				}
				fileOutputStream.write(tempBuffer, 0, readByteCount);
				// Checked after a chunk is written, so stopping here leaves a partial MBK.apk
				// behind.
				if (AppUpdater.cancelled)
					break;
			}
			fileOutputStream.close();
			urlInputStream.close();
			return;
		} catch (MalformedURLException e) {
			// On a bad URL or an I/O failure the dialog is closed and no completion message is
			// sent.
			e.printStackTrace();
			AppUpdater.progressDialog.dismiss();
		} catch (IOException e) {
			e.printStackTrace();
			AppUpdater.progressDialog.dismiss();
		}
	}
}
