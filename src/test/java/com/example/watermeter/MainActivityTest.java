/*
 * Robolectric tests of the MainActivity flows: the first-run weight and target dialogs, adding and
 * deleting glasses along with the progress ring, and scheduling the reminder alarm. Each test
 * reads and writes through a SqliteDataBase opened on the same application as the activity. Values
 * the activity saves can be read back, and records added beforehand show in its grid. The static
 * helpers are also used by the other test classes. setLocalClock moves the clock by replacing the
 * default zone, which restoreZone resets, and addRecord inserts a record with a target of 8.
 */
package com.example.watermeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.example.Utility.SqliteDataBase;
import com.example.Utility.WaterRecords;
import com.ssntpl.watermeter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	SqliteDataBase db = new SqliteDataBase(RuntimeEnvironment.getApplication());
	/**
	 * Captured when the test object is built, before any test calls setLocalClock.
	 */
	TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Sets the default zone so that the local clock reads hour:minute now. */
	static void setLocalClock(int hour, int minute) {
		// Minutes past midnight UTC right now, from 0 to 1439.
		long utcMinutes = System.currentTimeMillis() / 60000 % 1440;
		// The raw offset is the wanted minutes minus the UTC minutes, in milliseconds. For
		// example, UTC 10:00 (600) and a wanted 14:30 (870) give +270 minutes. Seconds are not
		// adjusted, so a minute boundary passing after this call moves the clock on by one.
		TimeZone.setDefault(new SimpleTimeZone((int) (hour * 60 + minute - utcMinutes) * 60000, "local"));
	}

	static String today() {
		// Today's date in the current default zone, in the yyyy-MM-dd form the records use.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	@Test
	public void startAsksWeightThenTarget() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// On first launch the weight dialog shows by itself, because popupWindow has not yet been
		// set to false.
		Dialog weightDialog = ShadowDialog.getLatestDialog();
		assertEquals("Update your weight", shadowOf(weightDialog).getTitle().toString());
		// Pressing OK with an empty weight shows a toast and keeps the dialog open.
		weightDialog.findViewById(R.id.ok_button).performClick();
		assertEquals("Please fill weight", ShadowToast.getTextOfLatestToast());
		assertTrue(weightDialog.isShowing());

		((TextView) weightDialog.findViewById(R.id.weight_text)).setText("70");
		weightDialog.findViewById(R.id.ok_button).performClick();
		assertFalse(weightDialog.isShowing());
		Dialog target = ShadowDialog.getLatestDialog();
		assertEquals("Set Target", shadowOf(target).getTitle().toString());
		// A weight of 70 gives a recommended 9 glasses, which also prefills the count.
		assertEquals("Recommended number of glasses : 9", text(target, R.id.suggest_text));
		assertEquals("9", text(target, R.id.glass_text));
		target.findViewById(R.id.increasedoneglass).performClick();
		assertEquals("10", text(target, R.id.glass_text));
		// The plus and minus buttons save the count at once, before OK is pressed.
		assertEquals("10", db.getSetting("glasses"));
		target.findViewById(R.id.decreasedoneglass).performClick();
		assertEquals("9", db.getSetting("glasses"));
		((TextView) target.findViewById(R.id.glass_text)).setText("");
		// With an empty count, minus falls back to the recommended 9.
		target.findViewById(R.id.decreasedoneglass).performClick();
		assertEquals("9", text(target, R.id.glass_text));
		((TextView) target.findViewById(R.id.glass_text)).setText("0");
		// At 0, minus leaves the count at 0, so it does not go below zero.
		target.findViewById(R.id.decreasedoneglass).performClick();
		assertEquals("0", db.getSetting("glasses"));
		((TextView) target.findViewById(R.id.glass_text)).setText("9");
		target.findViewById(R.id.ok_button).performClick();

		assertEquals("70", db.getSetting("weight"));
		// Several saves leave exactly one glasses row, so each save updates that row instead of
		// adding another.
		assertEquals(1, db.getSettingCount("glasses"));
		assertEquals("9", db.getSetting("glasses"));
		// Confirming the target also stores default wake and sleep times of 08:00 and 20:00.
		assertEquals("08:00", db.getSetting("wakeUp"));
		assertEquals("20:00", db.getSetting("sleep"));
		assertFalse(activity.getSharedPreferences("prefrence", Context.MODE_PRIVATE).getBoolean("popupWindow", true));
		assertEquals("9", ((TextView) activity.findViewById(R.id.targetglasses)).getText().toString());

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A second launch shows no new dialog, and the latest dialog is still the target one,
		// because popupWindow is now false.
		assertSame(target, ShadowDialog.getLatestDialog());
		assertEquals("9", ((TextView) again.findViewById(R.id.targetglasses)).getText().toString());
		again.findViewById(R.id.edit_icon).performClick();
		// The edit icon reopens the weight dialog, prefilled with the saved weight.
		assertEquals("70", text(ShadowDialog.getLatestDialog(), R.id.weight_text));
	}

	@Test
	public void addGlassStoresRecordAndFillsRing() {
		// Setting the clock to 14:30 keeps it away from midnight, so today() matches the date of
		// the new record.
		setLocalClock(14, 30);
		MainActivity activity = launchWithTarget("2");
		// The click may cross a minute boundary, so the stored time may equal the time read either
		// before or after it.
		String before = new SimpleDateFormat("HH:mm").format(new Date());
		activity.findViewById(R.id.add_glass).performClick();
		String after = new SimpleDateFormat("HH:mm").format(new Date());
		ArrayList<WaterRecords> records = db.getCurrentWaterRecordList(today());
		assertEquals(1, records.size());
		WaterRecords record = records.get(0);
		assertTrue(record.getTime().equals(before) || record.getTime().equals(after));
		assertEquals(1, record.getTotalNumberOfFilledGlass());
		assertEquals(2, record.getTotalNumberOfGlass());
		GridView grid = activity.findViewById(R.id.numberofglass);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(record.getTime(), text(grid.getAdapter().getView(0, null, grid), R.id.glass_time));
		// With a target of 2, one glass sweeps 360 * 1 / 2 = 180, and the middle shows 1.
		assertEquals("180.0 1", ring(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Reaching the target of 2 shows the congratulations dialog and a full 360 sweep.
		activity.findViewById(R.id.add_glass).performClick();
		assertEquals("Congratulations! All glasses are filled.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("360.0 2", ring(activity));
	}

	@Test
	public void deleteGlassRemovesOnlyTheTappedRecord() {
		// A record on another date must neither appear in today's grid nor be deleted.
		addRecord(db, "2020-01-01", "09:00", 1);
		addRecord(db, today(), "09:00", 1);
		addRecord(db, today(), "10:00", 2);
		MainActivity activity = launchWithTarget("8");
		GridView grid = activity.findViewById(R.id.numberofglass);

		// Position 0 is the 09:00 record, and tapping it asks for confirmation.
		grid.performItemClick(null, 0, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete glass", shadowOf(ask).getTitle().toString());
		assertEquals("Are you sure?", shadowOf(ask).getMessage().toString());
		// Cancel keeps both of today's records.
		click(ask, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, grid.getAdapter().getCount());

		grid.performItemClick(null, 0, 0);
		// Each tap builds a new dialog rather than showing the old one again.
		assertNotSame(ask, ShadowAlertDialog.getLatestAlertDialog());
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("10:00", text(grid.getAdapter().getView(0, null, grid), R.id.glass_time));
		// The ring counts today's remaining records, 1 against a target of 8, so it sweeps 45 and
		// shows 1. The remaining record's own filled count of 2 is not used.
		assertEquals("45.0 1", ring(activity));
		// Only one row was deleted, leaving the 2020 record and the 10:00 record.
		assertEquals(2, db.getWaterRecordTableCount());
	}

	@Test
	public void reminderSchedulesRepeatingAlarm() {
		MainActivity activity = launchWithTarget("8");
		activity.findViewById(R.id.alarm_icon).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Set reminder", shadowOf(dialog).getTitle().toString());
		// Before any edit, the dialog shows a 20-minute interval and the stored 08:00-20:00
		// window.
		assertEquals("20", text(dialog, R.id.interval));
		assertEquals("08:00-20:00", text(dialog, R.id.timing));

		dialog.findViewById(R.id.interval_edit_icon).performClick();
		// A picked time of 1:30 is stored as an interval of 90 minutes.
		pickTime("Remind me in", 1, 30);
		assertEquals("90", text(dialog, R.id.interval));
		assertEquals("90", db.getSetting("interval"));
		// Editing the timing opens a Wake Up picker and then a Sleep picker, and each one saves
		// its time.
		dialog.findViewById(R.id.timing_edit_icon).performClick();
		pickTime("Wake Up", 7, 5);
		pickTime("Sleep", 22, 30);
		assertEquals("07:05", db.getSetting("wakeUp"));
		assertEquals("22:30", db.getSetting("sleep"));
		assertEquals("07:05-22:30", text(dialog, R.id.timing));

		long now = System.currentTimeMillis();
		dialog.findViewById(R.id.done_btn).performClick();
		assertFalse(dialog.isShowing());
		ShadowAlarmManager.ScheduledAlarm alarm =
				shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The alarm repeats every 90 minutes, which is 5,400,000 ms, and first fires one interval
		// after Done, allowing 5 seconds of slack.
		assertEquals(5400000, alarm.getIntervalMs());
		assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 5400000) < 5000);
		assertTrue(shadowOf(alarm.operation).isBroadcast());
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	MainActivity launchWithTarget(String glasses) {
		// commit writes synchronously, so the activity reads popupWindow as false and skips the
		// first-run dialogs.
		RuntimeEnvironment.getApplication().getSharedPreferences("prefrence", Context.MODE_PRIVATE)
				.edit().putBoolean("popupWindow", false).commit();
		db.AddSettings("glasses", glasses);
		db.AddSettings("wakeUp", "08:00");
		db.AddSettings("sleep", "20:00");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Stores a record with the given date, time and filled count, always with a target of 8, and
	 * returns it. Dates are yyyy-MM-dd and times are HH:mm.
	 */
	public static WaterRecords addRecord(SqliteDataBase db, String date, String time, int filled) {
		WaterRecords record = new WaterRecords();
		record.setDate(date);
		record.setTime(time);
		record.setTotalNumberOfFilledGlass(filled);
		record.setTotalNumberOfGlass(8);
		db.addCurrentWaterRecordsTable(record);
		return record;
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// AlertDialog delivers button clicks through a handler on the main looper, so idling runs
		// the listener before the caller checks the results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pickTime(String title, int hour, int minute) {
		// The newest dialog must be a TimePickerDialog with the given title. The time is set on it
		// and then confirmed.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(title, shadowOf(picker).getTitle().toString());
		picker.updateTime(hour, minute);
		click(picker, DialogInterface.BUTTON_POSITIVE);
	}

	static String text(Object parent, int id) {
		// Dialog and View share no type that declares findViewById, so each branch casts
		// separately.
		TextView view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id)
				: ((android.view.View) parent).findViewById(id);
		return view.getText().toString();
	}

	/** The ring's progress sweep and its middle number, as drawn. */
	static String ring(MainActivity activity) {
		final StringBuilder drawn = new StringBuilder();
		// This canvas draws nothing and records what the ring draws. drawText appends the number,
		// which gives, for example, "180.0 1".
		activity.findViewById(R.id.circle_progress).draw(new Canvas() {
			@Override
			public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
				// Clearing on each arc drops the 360 of the grey circle, which is drawn first, so
				// only the progress sweep remains.
				drawn.setLength(0);
				drawn.append(sweep);
			}

			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.append(' ').append(text);
			}
		});
		return drawn.toString();
	}
}
