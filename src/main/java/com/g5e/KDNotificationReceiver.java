/*
 * Shows the notification carried by the alarm's intent under its id, then deletes its stored
 * record, so queryScheduledNotifications no longer lists it.
 */
package com.g5e;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that KDNotification.post schedules: shows its notification under its id and
 * removes its record.
 */
public class KDNotificationReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A missing extra gives -1, which is then used for both notify and the record delete.
		int id = intent.getIntExtra("id", -1);
		Notification notification = intent.getParcelableExtra("notification");

		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, notification);

		KDNotification.deleteDatabaseRecord(context, id);
	}
}
