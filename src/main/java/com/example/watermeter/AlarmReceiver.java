/*
 * Handles an alarm broadcast by reading the wake-up and sleep settings from the SQLite helper and
 * combining each with today's date. It posts a reminder only when the current moment falls
 * strictly between those two times. onReceive does the time check, and CustomNotification builds
 * the notification that opens MainActivity when tapped.
 */
package com.example.watermeter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.Utility.SqliteDataBase;
import com.ssntpl.watermeter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {

	SqliteDataBase sqliteDataBase;

	Context mContext;
	/**
	 * The stored wake-up and sleep settings are 24-hour "HH:mm" times.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public void onReceive(Context context, Intent intent) {

		// A new database helper is made on each broadcast from the context that comes with it.
		sqliteDataBase = new SqliteDataBase(context);

		String wakeUp = sqliteDataBase.getSetting("wakeUp");
		String sleep = sqliteDataBase.getSetting("sleep");

		try {
			Calendar c = Calendar.getInstance();
			Date date = c.getTime();

			String today = dayFormat.format(date.getTime());

			// Each setting is joined to today's date, so a wake-up of 07:00 becomes today at
			// 07:00. A missing or malformed setting makes parse throw, and the catch then skips
			// the notification.
			Date wakeUpDate = dateFormat.parse(today + " " + wakeUp);
			Date sleepDate = dateFormat.parse(today + " " + sleep);

			// Only notify between today's wake-up and sleep times
			if ((date.after(wakeUpDate)) && (date.before(sleepDate))) {
				CustomNotification(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Custom notification
	@SuppressWarnings("deprecation")
	public void CustomNotification(Context context) {
		int icon = R.drawable.app_icon;
		long when = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(context, MainActivity.class);
		// MainActivity receives an int extra "type" of 1, and FLAG_ACTIVITY_CLEAR_TOP brings back
		// an existing MainActivity with the activities above it cleared.
		notificationIntent.putExtra("type", 1);

		Notification notification = new Notification(icon, "Drink Water!", when);

		String title = context.getString(R.string.app_name);

		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		// Set the info for the views that show in the notification panel.
		notification.setLatestEventInfo(context, title,
				"Its time to drink water:)", pendingIntent);

		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;

		// The fixed id 1 makes each reminder replace any earlier one still showing instead of
		// stacking.
		notificationManager.notify(1, notification);
	}

}
