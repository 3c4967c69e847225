/*
 * Polling loop for AppStatusService. Once a second it fetches the running processes and looks for
 * the service's own package at foreground importance. A match only ends that second's scan; the
 * outer loop stops only when an exception, such as an interrupt during sleep, is thrown.
 */
package com.belvelio.mbk.tools;

import android.app.ActivityManager;

import java.util.Iterator;
import java.util.List;

final class StatusMonitorThread extends Thread {
	final AppStatusService service;

	StatusMonitorThread(AppStatusService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		for (;;) {
			try {
				Thread.sleep(1000);
				List<ActivityManager.RunningAppProcessInfo> appProcessList = this.service.activityManager.getRunningAppProcesses();
				// getRunningAppProcesses can return null, in which case the scan is skipped until
				// the next second.
				if (appProcessList != null) {
					Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcessList.iterator();
					ActivityManager.RunningAppProcessInfo appProcess;
					while (iterator.hasNext()) {
						appProcess = iterator.next();
						if (appProcess.processName.equals(this.service.packageName)) {
							if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {// 在前台运行
								// This break leaves only the while loop over processes, not the
								// outer for loop.
								break;
							}
						}
					}
				}
			}catch (Exception ex) {
				ex.printStackTrace();
				break;
			}
		}
	}
}
