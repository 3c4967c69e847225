/*
 * Background service behind push messages. onStartCommand builds a notification template, fetches
 * the NotificationManager, rebuilds CommonUtils.sign, and schedules a StartMessagePollTask for
 * this service on a Timer. The task first runs after 1 second and then every 1,800,000 ms (30
 * minutes). fetchMessage sends an XML android_message_request through BankServiceClient and
 * returns the first parsed title or "". showNotification posts a message whose tap target depends
 * on whether the app is in the foreground. onDestroy clears running and cancels the timer.
 */
package com.belvelio.mbk.helpcenter;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heabk.mbk.R;
import com.belvelio.mbk.dynamicbank.DynamicBankActivity;
import com.belvelio.mbk.flash.FlashActivity;
import com.belvelio.mbk.net.BankServiceClient;
import com.belvelio.mbk.parser.TitleListParser2;
import com.belvelio.mbk.tools.CommonUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MessageService extends Service {

	MessagePollThread requestTask = null;
	public Timer timer;
	public TimerTask timerTask;
	// 通知消息，发现新通知后在Android通知栏显示
	private Intent intent = null;
	private PendingIntent pendingIntent = null;
	/**
	 * Each posted notification uses the current id and then increments it, so successive messages
	 * get separate entries (1000, 1001, ...) instead of replacing each other.
	 */
	private int notificationId = 1000;
	/**
	 * Static and set only in onStartCommand, so it is null until the service has been started
	 * once.
	 */
	public static NotificationManager notificationManager = null;
	private Notification notification = null;
	String title;

	// 服务是否仍在运行
	public boolean running = true;

	/**
	 * 请求服务器获取推送消息，无消息时返回空串
	 */
	public final String fetchMessage() {
		String terminalPhysicalNo = CommonUtils.terminalPhysicalNo;
		StringBuffer sb = new StringBuffer()
				.append("<?xml version='1.0' encoding='UTF-8'?>")
				.append("<request action=\"android_message_request\" ")
				.append("version=\"" + CommonUtils.interfaceVersion + "\" ")
				.append("terminalModel=\"" + CommonUtils.terminalModel + "\" ")
				.append("terminalOs=\"" + CommonUtils.terminalOs + "\" ")
				.append("terminalPhysicalNo=\"" + terminalPhysicalNo + "\" ")
				.append("tradeId=\"" + CommonUtils.createTradeId() + "\" ")
				.append("language=\"" + CommonUtils.language + "\" ")
				.append("sign=\"" + CommonUtils.sign + "\" ")
				.append("itemCode1=\"" + CommonUtils.itemCode1 + "\" ")
				.append("itemCode2=\"" + CommonUtils.itemCode2 + "\" ")
				.append("itemCode3=\"" + CommonUtils.itemCode3 + "\" ")
				.append("itemCode4=\"" + CommonUtils.itemCode4 + "\" ")
				.append("clientVersion=\"" + CommonUtils.clientVersion + "\" ")
				.append("ip=\"" + CommonUtils.ip + "\">").append("</request>");
		String[] response = BankServiceClient.query(77, sb.toString(),
				MessageService.this);
		// A message counts only when the response is non-null, entry 2 is not "0", and entry 0
		// equals "CSMB010001"; any other result returns "".
		if (response == null || response[2].equals("0")
				|| !response[0].equals("CSMB010001")) {
			return "";
		}
		// The title is read from the first entry of the static TitleListParser2.titles list, not
		// from the response array.
		return (String) TitleListParser2.titles.get(0);
	}

	/**
	 * 显示Notification通知
	 * @param msg
	 */
	public final void showNotification(String msg) {
		// The app counts as in front when any running process has this package's name and
		// IMPORTANCE_FOREGROUND; a null process list leaves isTopActivity false.
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		boolean isTopActivity = false;
		if (appProcesses != null) {
			for (RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)
						&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					isTopActivity = true;
					break;
				}
			}
		}

		// In the foreground, tapping the notification opens DynamicBankActivity with isMainBtn set
		// to 1; otherwise it opens FlashActivity.
		if (isTopActivity) {
			intent = new Intent(MessageService.this, DynamicBankActivity.class);
			intent.putExtra("isMainBtn", 1);
		} else {
			intent = new Intent(MessageService.this, FlashActivity.class);
		}
		pendingIntent = PendingIntent.getActivity(MessageService.this, 0,
				intent, 0);
		// Uses the template and manager created in onStartCommand, so this must only be called
		// after onStartCommand has run.
		notification.setLatestEventInfo(MessageService.this, title, msg,
				pendingIntent);
		notificationManager.notify(notificationId, notification);
		notificationId++;

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound; it is driven only through startService
		// and stopService.
		return null;
	}

	@Override
	public void onDestroy() {

		running = false;
		// Cancelling the timer stops future task runs, but it does not interrupt a run already in
		// progress.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		title = CommonUtils.getResString(
				MessageService.this, R.string.messageservice_class_newmgs);
		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = title;
		notification.defaults = Notification.DEFAULT_SOUND; // 如果要控制多媒体，请使用notification.sound属性。
		// With FLAG_AUTO_CANCEL the notification is removed when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		CommonUtils.prepare(MessageService.this);
		// sign is rebuilt on every start as three comma-separated parts before the first scheduled
		// task can run.
		CommonUtils.sign = CommonUtils.encodeKey("5417198") + ","
				+ FlashActivity.md5StrFromJNI() + ","
				+ FlashActivity.sha1StrFromJNI();
		// Each startService call runs onStartCommand again. Cancelling the old timer first keeps a
		// single schedule, so turning push on twice leaves one 30-minute cycle, not two.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timerTask = new StartMessagePollTask(MessageService.this);
		timer.schedule(timerTask, 1000, 1800000);

		return super.onStartCommand(intent, flags, startId);
	}

}
