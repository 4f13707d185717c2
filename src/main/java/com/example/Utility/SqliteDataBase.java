package com.example.Utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Holds the daily water records and name/value settings; every method opens its own connection and
 * closes it before returning.
 */
public class SqliteDataBase extends SQLiteOpenHelper {

	/**
	 * Any rise in this number runs onUpgrade, which drops both tables and loses all records and
	 * settings.
	 */
	private static final int DATABASE_VERSION = 9;
	private static final String DATABASE_NAME = "WaterMeter";
	private static final String CURRENT_METER_TABLE = "CurrentWaterMeterTable";

	// table column names
	private static final String ID = "id";
	private static final String rowid = "rowid";
	private static final String date = "date";
	private static final String time = "time";
	private static final String name = "name";
	private static final String value = "value";
	private static final String totalNumberOfGlass = "totalNumberOfGlass";
	private static final String totalNumberOfFilledGlass = "totalNumberOfFilledGlass";
	private static final String SETTINGS_TABLE = "SETTINGS_TABLE";

	Context context;
	// CurrentWaterMeterTable table create statement
	private static final String CREATE_CURRENT_METER_TABLE = "CREATE TABLE "
			+ CURRENT_METER_TABLE + "( " + ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ date + " TEXT,"
			+ time + " DATETIME,"
			+ totalNumberOfGlass + " INTEGER,"
			+ totalNumberOfFilledGlass + " INTEGER"
			+ " )";
	// SETTINGS_TABLE table create statement
	private final String CREATE_SETTINGS_TABLE = "CREATE TABLE "
			+ SETTINGS_TABLE + "(" + rowid
			+ " INTEGER PRIMARY KEY AUTOINCREMENT ,"
			+ name + " TEXT,"
			+ value + " TEXT"
			+ " )";

	public SqliteDataBase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// creating all tables
		db.execSQL(CREATE_CURRENT_METER_TABLE);
		db.execSQL(CREATE_SETTINGS_TABLE);
	}

	/**
	 * No migration: both tables are recreated empty whatever the old version was.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on upgrade drop older tables
		db.execSQL("DROP TABLE IF EXISTS " + SETTINGS_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + CURRENT_METER_TABLE);
		// create new tables
		onCreate(db);
	}

	/*
	 * creating a current water record
	 */
	public long addCurrentWaterRecordsTable(WaterRecords record) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(date, record.getDate());
		values.put(time, record.getTime());
		values.put(totalNumberOfFilledGlass,
				record.getTotalNumberOfFilledGlass());
		values.put(totalNumberOfGlass, record.getTotalNumberOfGlass());

		// insert row
		long id = db.insert(CURRENT_METER_TABLE, null, values);
		db.close();

		return id;
	}

	// Updating existing Setting, else inserting Setting
	public long AddSettings(String Name, String Value) {
		// An existing name is updated, so a name keeps one row.
		if (this.getSettingCount(Name) > 0) {
			return this.updatesetting(Name, Value);
		}
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(name, Name);
		values.put(value, Value);

		// Inserting Row
		long id = db.insert(SETTINGS_TABLE, null, values);
		db.close(); // Closing database connection
		return id;
	}

	// Delete Settings
	public void DeleteSettings() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(SETTINGS_TABLE, null, null);
		db.close();
	}

	// Delete Current Table
	public void DeleteCurrentTable() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(CURRENT_METER_TABLE, null, null);
		db.close();
	}

	// Getting value of a Setting
	public String getSetting(String Name) {
		String Query = "SELECT * FROM " + SETTINGS_TABLE + " WHERE " + name
				+ "=?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(Query, new String[] { String.valueOf(Name) });
		// Empty string when the name is absent; with several rows the last one read wins.
		String result = "";

		// Moving to first row
		if (c.moveToFirst()) {
			do {
				result = c.getString(c.getColumnIndex(value));
			} while (c.moveToNext());
		}
		c.close();

		db.close();

		return result;
	}

	/*
	 * delete the record with the given row id
	 * 
	 * @input id
	 * 
	 * @output count
	 */
	public int deleteWaterRecord(int id) {
		// The id is joined into the SQL text.
		String deleteQuery = "DELETE FROM " + CURRENT_METER_TABLE + " WHERE "
				+ ID + " = "
				+ id;
		SQLiteDatabase db = this.getWritableDatabase();
		// The statement runs through rawQuery, and the returned number is the cursor's row count,
		// not how many rows were deleted.
		Cursor cursor = db.rawQuery(deleteQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;

	}

	/*
	 * get current water records table count
	 * 
	 * @input
	 * 
	 * @output count
	 */
	public int getWaterRecordTableCount() {
		String countQuery = "SELECT  * FROM " + CURRENT_METER_TABLE;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	/*
	 * get current water records table count for a date
	 * 
	 * @input dateCurrent
	 * 
	 * @output count
	 */
	public int getWaterRecordTableCountForDate(String dateCurrent) {
		String countQuery = "SELECT  * FROM " + CURRENT_METER_TABLE
				+ " WHERE " + date + " = ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery,
				new String[] { String.valueOf(dateCurrent) });
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	/*
	 * delete the last row of the water records table
	 * 
	 * @input
	 * 
	 * @output count
	 */
	public int deleteLastRow() {
		// Removes the row with the highest id, which is the last one inserted since ids
		// autoincrement.
		String deleteQuery = "DELETE FROM " + CURRENT_METER_TABLE + " WHERE "
				+ ID + "=( SELECT MAX ( " + ID + " ) FROM "
				+ CURRENT_METER_TABLE + " )";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(deleteQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;

	}

	/*
	 * Updating total number of glasses of all records
	 */

	public int Updatenumberofglass(int numberofglass) {
		// No WHERE clause: every record in every day gets the new total.
		String updateQuery = "UPDATE " + CURRENT_METER_TABLE + " SET "
				+ totalNumberOfGlass + " = " + numberofglass + "";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(updateQuery, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;

	}

	// Getting Current Single Day Water Meter details List
	public ArrayList<WaterRecords> getCurrentWaterRecordList(String dateCurrent) {
		// Select All Query
		String	Query = "SELECT * "
				+ " FROM " + CURRENT_METER_TABLE
				+ " WHERE " + date + "= ? ORDER BY " + time
				+ " ASC";
		Log.e("Query", Query);
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor c = db.rawQuery(Query, new String[] { String.valueOf(dateCurrent) });

		ArrayList<WaterRecords> waterRecords = new ArrayList<WaterRecords>();

		// Moving to first row
		if (c.moveToFirst()) {
			do {
				WaterRecords record = new WaterRecords();
				record.setId(c.getInt(c.getColumnIndex(ID)));
				record.setDate(c.getString(c.getColumnIndex(date)));
				record.setTime(c.getString(c.getColumnIndex(time)));
				record.setTotalNumberOfFilledGlass(c.getInt(c
						.getColumnIndex(totalNumberOfFilledGlass)));
				record.setTotalNumberOfGlass(c.getInt(c
						.getColumnIndex(totalNumberOfGlass)));
				// Adding record to list
				waterRecords.add(record);
			} while (c.moveToNext());
		}
		c.close();

		db.close();

		return waterRecords;
	}

	// Getting whole Water Meter details List
	public ArrayList<WaterRecords> getWaterRecordList() {
		// Select All Query
		String Query = "SELECT *, MAX ( " + totalNumberOfFilledGlass + " )"
				+ " , " + date + " FROM " + CURRENT_METER_TABLE
				+ " GROUP BY " + date;
		Log.e("Query", Query);
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor c = db.rawQuery(Query, null);

		ArrayList<WaterRecords> waterRecords = new ArrayList<WaterRecords>();

		// Moving to first row
		if (c.moveToFirst()) {
			do {
				WaterRecords record = new WaterRecords();

				record.setDate(c.getString(c.getColumnIndex(date)));
				record.setTime(c.getString(c.getColumnIndex(time)));
				record.setTotalNumberOfFilledGlass(c.getInt(c
						.getColumnIndex(totalNumberOfFilledGlass)));
				record.setTotalNumberOfGlass(c.getInt(c
						.getColumnIndex(totalNumberOfGlass)));
				// Adding record to list
				waterRecords.add(record);
			} while (c.moveToNext());
		}
		c.close();

		db.close();

		return waterRecords;
	}

	// Updating single Setting
	public int updatesetting(String Name, String Value) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(name, Name);
		values.put(value, Value);

		// updating row
		db.update(SETTINGS_TABLE, values, name + " = ?",
				new String[] { String.valueOf(Name) });
		db.close();
		return 0;
	}

	/**
	 * Number of rows stored under this name, 0 when unset.
	 */
	public int getSettingCount(String Name) {

		String countQuery = "SELECT  * FROM " + SETTINGS_TABLE + " WHERE "
				+ name + "=?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery,
				new String[] { String.valueOf(Name) });
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

}
