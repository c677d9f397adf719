/*
 * Schedules notifications through KDNotification and checks them against Robolectric's alarm and
 * notification managers. Each post sets one alarm and a record that queryScheduledNotifications
 * lists, and cancel removes both. When an alarm fires, the receiver shows the notification and
 * drops its record.
 */
package com.g5e;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class KDNotificationTest
{
	MainActivity activity;
	ShadowAlarmManager alarms;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		alarms = shadowOf((AlarmManager)activity.getSystemService(Context.ALARM_SERVICE));
	}

	KDNotification post(String text, long time)
	{
		// Each call makes a fresh notification, so two posts schedule two separate alarms.
		KDNotification notification = new KDNotification(activity, 0);
		notification.setText(text);
		notification.setTime(time);
		notification.post();
		return notification;
	}

	@Test
	public void postedNotificationsAreListedUntilCancelled()
	{
		KDNotification first = post("first", 1000000);
		post("second", 2000000);
		assertEquals(2, alarms.getScheduledAlarms().size());
		// The next alarm is the earliest: 1000000 comes before 2000000.
		assertEquals(1000000, alarms.peekNextScheduledAlarm().triggerAtTime);
		Object[] listed = KDNotification.queryScheduledNotifications(activity);
		assertEquals(2, listed.length);
		// Records come back in posting order, which here is also time order, so this check cannot
		// tell the two apart.
		assertEquals("first", ((KDNotification)listed[0]).getText());
		assertEquals(2000000, ((KDNotification)listed[1]).getTime());

		first.cancel();
		// Cancelling a notification that was never posted leaves the remaining alarm and record
		// untouched.
		new KDNotification(activity, 0).cancel();
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(2000000, alarms.peekNextScheduledAlarm().triggerAtTime);
		listed = KDNotification.queryScheduledNotifications(activity);
		assertEquals(1, listed.length);
		assertEquals("second", ((KDNotification)listed[0]).getText());
	}

	@Test
	public void firedAlarmShowsTheNotificationAndDropsItsRecord()
	{
		KDNotification notification = post("fired", 1000000);
		// Robolectric registers manifest receivers without their data scheme, so the broadcast goes
		// where the package manager resolves it, as Android delivers it.
		Intent intent = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
		ResolveInfo receiver = activity.getPackageManager().queryBroadcastReceivers(intent, 0).get(0);
		assertEquals(KDNotificationReceiver.class.getName(), receiver.activityInfo.name);
		// The receiver is invoked directly with that intent rather than through a broadcast.
		new KDNotificationReceiver().onReceive(activity, intent);

		NotificationManager manager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The shown notification carries the posted text as its ticker, under the same m_ID.
		assertEquals("fired", shadowOf(manager).getNotification(notification.m_ID).tickerText);
		assertEquals(0, KDNotification.queryScheduledNotifications(activity).length);
	}
}
