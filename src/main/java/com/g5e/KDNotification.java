/*
 * Schedules local notifications with AlarmManager and keeps a record of each in private
 * preferences so they can be listed and cancelled later. post takes the next id, sets a wake-up
 * alarm whose broadcast intent carries a ready Notification, and stores the id in a
 * colon-terminated list plus time and text keys. queryScheduledNotifications rebuilds objects from
 * that store. cancel rebuilds the same intent to cancel the alarm, then deletes the record.
 */
package com.g5e;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.StringTokenizer;
import java.util.Vector;

public class KDNotification
{
	protected static final String	ACTION_ID						= ".KD_NOTIFICATION";
	
	protected static final String	DATABASE_KEY					= "notifications";
	protected static final String	DATABASE_TOKEN_LIST				= "list";
	protected static final String	DATABASE_TOKEN_SEPARATOR		= ":";
	protected static final String	DATABASE_TOKEN_TEXT				= "text";
	protected static final String	DATABASE_TOKEN_TIME				= "time";
	
	/**
	 * Seeds ids from the clock modulo 24*60*60*1000*10 = 864,000,000 ms, which is ten days, so the
	 * start is non-negative and below that bound. post counts up from it.
	 */
	protected static int						m_GlobalID	= (int)(System.currentTimeMillis() % (24 * 60 * 60 * 1000 * 10));
	protected Activity											m_Context;
	protected int												m_ID;
	protected long												m_Time;
	protected String											m_Text;
	
	public KDNotification(Activity context, int intent)
	{
		m_Context	= context;
		m_Time		= System.currentTimeMillis();
		m_Text		= new String();
		// -1 marks a notification that is neither posted nor loaded, and cancel skips it.
		m_ID		= -1;
	}
	
	static void deleteDatabaseRecord(Context context, int id)
	{
		SharedPreferences preferences = context.getSharedPreferences(DATABASE_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		// The list holds "id:" entries, e.g. "12:13:". With a leading ":" each entry reads ":12:", so
		// this removes every whole "12:" entry (not the end of "112:"), then the time12 and text12 keys.
		String list = DATABASE_TOKEN_SEPARATOR + preferences.getString(DATABASE_TOKEN_LIST, "");
		String token = DATABASE_TOKEN_SEPARATOR + Integer.toString(id) + DATABASE_TOKEN_SEPARATOR;
		
		for (;;)
		{
			int pos = list.indexOf(token);
			if (pos < 0)
				break;
			
			// Keep the entry's closing ":" as the next entry's leading one.
			list = list.substring(0, pos) + list.substring(pos + token.length() - 1);
		}
		
		// Drops the ":" prepended above, so "12:13:" with id 12 is saved as "13:".
		editor.putString(DATABASE_TOKEN_LIST, list.substring(1));
		editor.remove(DATABASE_TOKEN_TIME + id);
		editor.remove(DATABASE_TOKEN_TEXT + id);
		editor.commit();
	}
	
	public static Object[] queryScheduledNotifications(Activity context)
	{
		Vector<KDNotification> notifications = new Vector<KDNotification>();
		
		SharedPreferences preferences = context.getSharedPreferences(DATABASE_KEY, Context.MODE_PRIVATE);
		
		String list = preferences.getString(DATABASE_TOKEN_LIST, "");
		
		// The tokenizer skips empty tokens, so an empty list yields no notifications.
		StringTokenizer tokenizer = new StringTokenizer(list, DATABASE_TOKEN_SEPARATOR);
		while (tokenizer.hasMoreTokens())
		{
			String token = tokenizer.nextToken();
			
			KDNotification notification = new KDNotification(context, 0);
			
			// A token that is not a number throws NumberFormatException here.
			notification.m_ID	= Integer.valueOf(token);
			// Missing keys fall back to the new object's defaults: the current time and empty
			// text.
			notification.m_Time	= preferences.getLong  (DATABASE_TOKEN_TIME + token, notification.m_Time);
			notification.m_Text	= preferences.getString(DATABASE_TOKEN_TEXT + token, notification.m_Text);
			
			notifications.add(notification);
		}
		
		return notifications.toArray();
	}
	
	public void cancel()
	{
		if (m_ID >= 0)
		{
			AlarmManager alarmManager = (AlarmManager)m_Context.getSystemService(Context.ALARM_SERVICE);
			// Matches the scheduled alarm because the rebuilt broadcast intent has the same
			// action, data and request code; extras do not count when pending intents are matched.
			alarmManager.cancel(composeIntent());
			
			deleteDatabaseRecord(m_Context, m_ID);
		}
	}
	
	PendingIntent composeIntent()
	{
		Notification notification = new Notification();
		notification.defaults = Notification.DEFAULT_ALL;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = m_Context.getApplicationInfo().icon;
		// Tapping reopens the activity's own intent, and FLAG_CANCEL_CURRENT replaces any earlier
		// pending intent for this id.
		notification.contentIntent = PendingIntent.getActivity(m_Context, m_ID,
			m_Context.getIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
		notification.when = m_Time;
		notification.tickerText = m_Text;
		notification.setLatestEventInfo(m_Context, m_Context.getTitle(), m_Text, notification.contentIntent);

		Intent intent = new Intent(m_Context.getPackageName() + ACTION_ID);
		// The "notify" data URI holding the id keeps each notification's intent distinct, since
		// intents that differ only in extras are treated as equal.
		intent.setData(Uri.fromParts("notify", String.valueOf(m_ID), null));
		intent.putExtra("id", m_ID);
		intent.putExtra("notification", notification);
		return PendingIntent.getBroadcast(m_Context, m_ID, intent, PendingIntent.FLAG_ONE_SHOT);
	}
	
	public void destroy()
	{
	}
	
	public String getText()
	{
		return m_Text;
	}
	
	public long getTime()
	{
		return m_Time;
	}
	
	void insertDatabaseRecord()
	{
		SharedPreferences preferences = m_Context.getSharedPreferences(DATABASE_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		String list = preferences.getString(DATABASE_TOKEN_LIST, "");
		
		// Appends "id:", so "12:" plus id 13 gives "12:13:". deleteDatabaseRecord relies on this
		// trailing separator.
		list += m_ID + DATABASE_TOKEN_SEPARATOR;
		
		editor.putString(DATABASE_TOKEN_LIST, list);
		editor.putLong  (DATABASE_TOKEN_TIME + m_ID, m_Time);
		editor.putString(DATABASE_TOKEN_TEXT + m_ID, m_Text);
		editor.commit();
	}
	
	public void post()
	{
		// The id must be set first, because composeIntent uses it as the request code and in the
		// data URI, and the record keys use it too.
		m_ID = m_GlobalID++;
		
		AlarmManager alarmManager = (AlarmManager)m_Context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, m_Time, composeIntent());
		
		insertDatabaseRecord();
	}
	
	public void setText(String text)
	{
		m_Text = text;
	}
	
	public void setTime(long time)
	{
		m_Time = time;
	}
}
