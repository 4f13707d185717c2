/*
 * Opens HistoryActivity the way a user does: it clicks the history icon on MainActivity and starts
 * the intent that click launched. The test first checks the back arrow on an empty history. It
 * then checks the chart built from two days of records, where tapping a bar toasts that day's date
 * and glass count and tapping between bars toasts nothing.
 */
package com.example.watermeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.Utility.SqliteDataBase;
import com.ssntpl.watermeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

	SqliteDataBase db = new SqliteDataBase(RuntimeEnvironment.getApplication());

	@Test
	public void historyChartsOneBarPerDay() {
		HistoryActivity empty = open();
		// The first open has no records, so only the back arrow is checked. Clicking it finishes
		// the activity.
		empty.findViewById(R.id.back_arrow).performClick();
		assertTrue(empty.isFinishing());

		MainActivityTest.addRecord(db, "2026-03-02", "09:00", 1);
		MainActivityTest.addRecord(db, "2026-03-02", "12:30", 2);
		MainActivityTest.addRecord(db, "2026-03-03", "08:00", 1);
		MainActivityTest.addRecord(db, "2026-03-03", "09:00", 2);
		MainActivityTest.addRecord(db, "2026-03-03", "12:30", 3);
		View chart = ((ViewGroup) open().findViewById(R.id.chart_container)).getChildAt(0);
		// Margins are 30 left and right, 220 below; the x axis runs a day before the first bar to
		// a day after the last, so the bars stand at a third and two thirds of the width.
		float width = chart.getWidth() - 60;
		// 225 is 5 pixels above the bars' bottom edge, which sits at the height minus the 220
		// bottom margin. A tap there lands inside any bar more than 5 pixels tall.
		float y = chart.getHeight() - 225;
		// The midpoint between the two bars hits neither of them, so no toast appears.
		tap(chart, 30 + width / 2, y);
		assertEquals(0, ShadowToast.shownToastCount());
		tap(chart, 30 + width / 3, y);
		assertEquals("02-Mar-2026 : 2 glasses", ShadowToast.getTextOfLatestToast());
		tap(chart, 30 + width * 2 / 3, y);
		assertEquals("03-Mar-2026 : 3 glasses", ShadowToast.getTextOfLatestToast());
	}

	HistoryActivity open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.history_icon).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
	}

	static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// ACTION_UP posts the click instead of running it, so the looper is idled to let the toast
		// appear before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
