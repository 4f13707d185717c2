/*
 * Checks that AlarmReceiver posts the drink-water notification only while the local time lies
 * between the stored wakeUp and sleep settings. The clock is moved by changing the default time
 * zone, and restoreZone puts the zone back after each test so later tests see the real one.
 */
package com.example.watermeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.example.Utility.SqliteDataBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	Application app = RuntimeEnvironment.getApplication();
	SqliteDataBase db = new SqliteDataBase(app);
	ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
	TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void remindsOnlyBetweenWakeUpAndSleep() {
		// At 12:30 a wake-up of 12:45 is still ahead, though read on a 12-hour clock it is 00:45.
		MainActivityTest.setLocalClock(12, 30);
		db.AddSettings("wakeUp", "12:45");
		db.AddSettings("sleep", "13:00");
		new AlarmReceiver().onReceive(app, new Intent());
		// No notification with id 1 was posted, because 12:30 is before the 12:45 wake-up.
		assertNull(notifications.getNotification(1));

		// With wake-up at 12:00, the time 12:30 lies inside 12:00-13:00, so the reminder fires.
		db.AddSettings("wakeUp", "12:00");
		new AlarmReceiver().onReceive(app, new Intent());
		Notification notification = notifications.getNotification(1);
		assertEquals("Drink Water!", notification.tickerText);
		assertEquals("Water Meter", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Its time to drink water:)", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		// The shadow returns the intent saved in the content PendingIntent, so tapping the
		// notification opens MainActivity.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
	}
}
