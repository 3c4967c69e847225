/*
 * Handles an uncaught exception by printing its stack trace and starting FirstActivity in a new
 * task from the application context. It then clears CommonUtils.appRunning and kills the current
 * process.
 */
package com.belvelio.mbk.netserch;

import android.content.Intent;

import com.belvelio.mbk.main.FirstActivity;
import com.belvelio.mbk.tools.CommonUtils;

/**
 * 捕获应用异常
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler
{

    /** 取得应用类 */
	private ApplicationBELVELIO app;

	/**
	 * 带ApplicationHKBEA的构造函数
	 * @param app ApplicationHKBEA对象
	 */
	public CrashHandler(final ApplicationBELVELIO app)
	{
		this.app = app;
	}

	/**
	 * 处理异常，启动主Activity，killProcess
	 * @param t 异常的代码线
	 * @param e 异常信息
	 */
	@Override
	public final void uncaughtException(final Thread t, final Throwable e)
	{
		e.printStackTrace();
		final Intent intent = new Intent(app, FirstActivity.class);
		// NEW_TASK is required because the start comes from an Application context rather than
		// from an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(intent);

		CommonUtils.appRunning = false;
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
