/*
 * Service that, on each start, caches the activity manager and its own package name and then
 * launches a new StatusMonitorThread that reads both fields. onBind returns null, so clients
 * cannot bind to it.
 */
package com.belvelio.mbk.tools;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AppStatusService extends Service {
	ActivityManager activityManager;
	String packageName;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE); 
		packageName = getPackageName();
		
		StatusMonitorThread monitor = new StatusMonitorThread(this);
		monitor.start();
		return super.onStartCommand(intent, flags, startId);
	}
}
