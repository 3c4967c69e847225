/*
 * Posts and removes a single status-bar notification with id 0 that reports the app is running in
 * the background. Tapping it relaunches the given activity's class the way the launcher would.
 */
package com.belvelio.mbk.tools;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.heabk.mbk.R;

public final class NotificationHelper {
	private Activity activity;

	public NotificationHelper(Activity activity) {
		this.activity = activity;
	}

	public final void show() {
		NotificationManager manager = (NotificationManager) this.activity
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.ic_launcher,
				"示例应用已退至后台运行", System.currentTimeMillis());
		// Auto-cancel removes the notification when it is tapped. The lights flag makes the device
		// honour the blue LED colour and on-time set below.
		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
		notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;
		notification.defaults = 4;
		notification.ledARGB = Color.BLUE; // 指示灯颜色
		notification.ledOnMS = 5000; // 闪烁的时间

		// The MAIN action, the LAUNCHER category and SINGLE_TOP make the tap reuse the activity
		// instance already on top instead of stacking a new copy.
		Intent intent = new Intent(this.activity, this.activity.getClass());
		intent.setAction("android.intent.action.MAIN");
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addCategory("android.intent.category.LAUNCHER");

		// Request code 0 with FLAG_UPDATE_CURRENT makes every show reuse one PendingIntent and
		// refresh it, rather than creating another.
		PendingIntent contentIntent = PendingIntent.getActivity(this.activity,
				0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(this.activity,
				"示例应用已退至后台运行", "示例应用已退至后台运行",
				contentIntent);
		// cancel uses the same id 0, so showing again replaces the existing notification rather
		// than adding a second one.
		manager.notify(0, notification);
	}

	public final void cancel() {
		((NotificationManager) this.activity
				.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
	}
}
