/*
 * Robolectric tests of the Utility classes: the row text of the records adapter, the filled
 * rectangle of DrawView, and the count, delete, update and settings calls of the database. Records
 * are built and stored through MainActivityTest.addRecord, which gives each one a target of 8 and
 * inserts it into the SqliteDataBase the test holds.
 */
package com.example.Utility;

import static com.example.watermeter.MainActivityTest.addRecord;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

import com.example.Adapter.RecordsAdapter;
import com.ssntpl.watermeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	Application app = RuntimeEnvironment.getApplication();
	SqliteDataBase db = new SqliteDataBase(app);

	@Test
	public void recordsAdapterShowsEachRecordsTime() {
		ArrayList<WaterRecords> records = new ArrayList<WaterRecords>();
		records.add(addRecord(db, "2026-03-02", "09:15", 1));
		records.add(addRecord(db, "2026-03-02", "10:30", 1));
		RecordsAdapter adapter = new RecordsAdapter(app, records);
		assertEquals(2, adapter.getCount());
		// With no convertView and no parent, getView inflates a new row. Index 1 is the second
		// record, so it shows the 10:30 time.
		TextView row = adapter.getView(1, null, null).findViewById(R.id.datetimeshow);
		assertEquals("Done at 10:30", row.getText().toString());
	}

	@Test
	public void drawViewFillsThePercentOfItsHeight() {
		// Both the attribute-set constructor and the plain constructor must give the same fill.
		for (DrawView view : new DrawView[] { new DrawView(app, Robolectric.buildAttributeSet().build()), new DrawView(app) }) {
			view.layout(0, 0, 400, 400);
			view.setPercentage(50);
			final RectF filled = new RectF();
			// This canvas draws nothing and keeps the last rectangle passed to drawRect. At 50
			// percent, a view 400 high is filled from y 200 to 400.
			view.draw(new Canvas() {
				@Override
				public void drawRect(RectF rect, Paint paint) {
					filled.set(rect);
				}
			});
			assertEquals(new RectF(0, 200, 400, 400), filled);
		}
	}

	@Test
	public void databaseCountsDeletesAndUpdatesRecordsAndSettings() {
		addRecord(db, "2026-03-02", "09:00", 1);
		addRecord(db, "2026-03-02", "10:00", 1);
		addRecord(db, "2026-03-03", "08:00", 1);
		assertEquals(3, db.getWaterRecordTableCount());
		db.deleteLastRow();
		assertEquals(2, db.getWaterRecordTableCount());
		// deleteLastRow removed the 2026-03-03 record, which was added last, so that date now
		// counts 0.
		assertEquals(0, db.getWaterRecordTableCountForDate("2026-03-03"));
		db.Updatenumberofglass(12);
		for (WaterRecords record : db.getCurrentWaterRecordList("2026-03-02")) {
			assertEquals(12, record.getTotalNumberOfGlass());
		}
		db.DeleteCurrentTable();
		assertEquals(0, db.getWaterRecordTableCount());
		db.AddSettings("weight", "70");
		db.DeleteSettings();
		// After DeleteSettings, a missing setting reads as an empty string rather than null.
		assertEquals("", db.getSetting("weight"));
	}
}
