/*
 * Application subclass that runs process-wide setup when the process starts. onCreate publishes
 * the object in the static instance field and installs the crash handler. It then creates the
 * LocationClient with its listener and starts a background Timer that runs LocationRefreshTask
 * once a minute. isAppForeground asks ActivityManager whether this app's main process is in the
 * foreground.
 */
package com.belvelio.mbk.netserch;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;

import java.util.List;
import java.util.Timer;

/**
 * 应用类：定位客户端、地图引擎、后台计时
 */
public class ApplicationBELVELIO extends Application
{

	/** 应用实例 */
	public static ApplicationBELVELIO instance;

	/** 地图授权是否有效 */
	public boolean enabled = true;

	/** 定位客户端 */
	public LocationClient locationClient;

	/** 定位结果回调 */
	public LocationCallback callback;

	/** 地图引擎，首次打开地图时创建 */
	public BMapManager mapManager;

	/** 地图Key */
	public String mapKey = "mbk-map-key";

	/** 后台计时器 */
	public Timer timer;

	/** 应用在后台的计数 */
	public int counter;

	public static ApplicationBELVELIO getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// getInstance returns null until this assignment runs, so it must not be called before
		// Application.onCreate.
		instance = this;
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new LocationListener(this));
		// 每分钟检查一次应用是否在前台
		timer = new Timer(true);
		// Both values are milliseconds: the first run comes 60 s after start, and later runs
		// follow every 60 s.
		timer.schedule(new LocationRefreshTask(this), 60000, 60000);
	}

	public void setCallback(final LocationCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * 应用是否在前台运行
	 * @return 前台为true
	 */
	public boolean isAppForeground()
	{
		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		final List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes == null)
		{
			// A null process list counts as not in the foreground.
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes)
		{
			// Only the process named exactly like the package is checked. A process of this app
			// with another name would not match, and the method then returns false.
			if (process.processName.equals(getPackageName()))
			{
				// Only IMPORTANCE_FOREGROUND counts. Visible or service importance levels return
				// false.
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
}
