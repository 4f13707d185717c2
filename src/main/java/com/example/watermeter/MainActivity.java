/*
 * Runs a daily water-intake screen. It reads the glass target from settings, shows today's glasses
 * in a grid and a donut progress ring, and lets the user add or delete glasses. While the
 * "popupWindow" preference is true, onCreate opens a weight dialog that leads into a target
 * dialog, and that dialog's OK saves the settings and clears the flag. Each add or delete writes
 * the database first and then calls createWaterGlasses, which rebuilds the count and progress from
 * today's rows. A reminder dialog edits an interval and wake/sleep times through time pickers
 * seeded by setTime, and its Done button schedules a repeating broadcast to AlarmReceiver.
 */
package com.example.watermeter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.Adapter.GlassesAdapter;
import com.example.Utility.DonutProgress;
import com.example.Utility.MyGridView;
import com.example.Utility.SqliteDataBase;
import com.example.Utility.Utils;
import com.example.Utility.WaterRecords;
import com.ssntpl.watermeter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends Activity implements View.OnClickListener {
	SharedPreferences preferences;
	/**
	 * Weight typed in the first dialog; it is stored as the "weight" setting only when the second
	 * dialog's OK is pressed.
	 */
	int weight = 0;
	/**
	 * Daily glass target; it stays 0 until a stored "glasses" setting or a dialog sets it.
	 */
	int numberOfglass = 0;

	/**
	 * Replaced from the adapter's row count in createWaterGlasses, so today's database rows, not
	 * this counter, decide the shown count.
	 */
	int glassFillCount = 0;
	boolean isSmartReminder = false;
	/**
	 * Starting value of the interval picker: the stored interval split into hours and minutes by
	 * setTime.
	 */
	int hour;
	int minute;
	/**
	 * Starting values of the sleep (s) and wake (w) pickers, loaded by setTime and updated when a
	 * picker is set.
	 */
	int sHour, wHour;
	int sMinute, wMinute;

	PendingIntent pendingIntent;
	/**
	 * interval_text and timing_text are bound in showAlert to views inside the reminder dialog,
	 * and the picker callbacks write to them, so the pickers are opened only from that dialog.
	 */
	TextView interval_text, timing_text, targetglasses;
	ImageView edit_icon, alarm_icon, add_glass, history_icon, interval_edit,timing_edit;
	MyGridView glassesLayout;
	SqliteDataBase sqliteDataBase;
	DonutProgress circleProgress;

	/**
	 * Rebuilt on every createWaterGlasses call; grid positions index into it to find the row id to
	 * delete.
	 */
	ArrayList<WaterRecords> glassesArray;
	RelativeLayout main_layout, upper_layout;
	ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		preferences = getSharedPreferences("prefrence", Context.MODE_PRIVATE);
		sqliteDataBase = new SqliteDataBase(this);

		edit_icon = (ImageView) findViewById(R.id.edit_icon);
		alarm_icon = (ImageView) findViewById(R.id.alarm_icon);
		add_glass = (ImageView) findViewById(R.id.add_glass);
		history_icon=(ImageView) findViewById(R.id.history_icon);
		main_layout = (RelativeLayout) findViewById(R.id.main_layout);
		upper_layout = (RelativeLayout) findViewById(R.id.upperlayout);
		glassesLayout = (MyGridView) findViewById(R.id.numberofglass);
		circleProgress = (DonutProgress) findViewById(R.id.circle_progress);
		targetglasses = (TextView) findViewById(R.id.targetglasses);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		
		
		edit_icon.setOnClickListener(this);
		alarm_icon.setOnClickListener(this);
		history_icon.setOnClickListener(this);
		main_layout.setOnClickListener(this);
		upper_layout.setOnClickListener(this);
		add_glass.setOnClickListener(this);

		// The flag defaults to true, so the weight/target dialogs appear until the second dialog's
		// OK stores false.
		if (preferences.getBoolean("popupWindow", true)) {
			firstAlertShow();
		}
		// A missing or empty "glasses" setting leaves the target at 0.
		if (sqliteDataBase.getSetting("glasses") != null) {
			if (sqliteDataBase.getSetting("glasses").length() > 0)
				numberOfglass = Integer.parseInt(sqliteDataBase .getSetting("glasses"));
		}

		circleProgress.setMax(numberOfglass);
		targetglasses.setText(String.valueOf(numberOfglass));
		createWaterGlasses();

		// A tap on a glass asks for confirmation; position is final so the dialog listener can
		// read it later.
		glassesLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:

							// Deletes the tapped record by its row id, then rebuilds
							// the grid so the count and progress follow the database.
							sqliteDataBase.deleteWaterRecord(glassesArray.get(position).getId());
							createWaterGlasses();
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							dialog.dismiss();
							break;
						}
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setTitle("Delete glass");
				builder.setMessage("Are you sure?")
						.setPositiveButton("Yes", dialogClickListener)
						.setNegativeButton("No", dialogClickListener).show();
			}
		});
		// Needs sqliteDataBase, created above, because setTime reads the stored wake, sleep and
		// interval settings.
		setTime();
	}

	public void firstAlertShow() {

		// The dialog is not cancelable, so only OK with non-empty text closes it; text that is not
		// an integer makes parseInt throw.
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.setTitle("Update your weight");
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.alert1);
		final EditText weight_text = (EditText) dialog.findViewById(R.id.weight_text);
		Button ok_btn = (Button) dialog.findViewById(R.id.ok_button);
		weight_text.setText(sqliteDataBase.getSetting("weight"));
		ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (weight_text.getText().toString().length() > 0) {
					weight = Integer.parseInt(weight_text.getText().toString());
					dialog.dismiss();
					// The weight becomes the suggested target, e.g. 70 kg gives 70*2.2/2/8 =
					// 9.625, truncated to 9 glasses.
					numberOfglass = calculateNumberOfGlasses(weight);
					secondAlertShow();
				} else {
					Toast.makeText(MainActivity.this, "Please fill weight", 1000).show();
				}
			}
		});
		dialog.show();
	}

	public void secondAlertShow() {
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.setTitle("Set Target");
		dialog.setContentView(R.layout.alert2);
		dialog.setCancelable(false);
		final EditText glass_text = (EditText) dialog.findViewById(R.id.glass_text);
		final TextView suggested_glass_text = (TextView) dialog.findViewById(R.id.suggest_text);
		// On first run the field shows the computed suggestion; after that it shows the saved
		// target, while the label below still shows the freshly computed suggestion.
		if (preferences.getBoolean("popupWindow", true)) {
			glass_text.setText(String.valueOf(numberOfglass));
		} else
			glass_text.setText(sqliteDataBase.getSetting("glasses"));
		Button ok_btn = (Button) dialog.findViewById(R.id.ok_button);
		
		TextView plus = (TextView) dialog.findViewById(R.id.increasedoneglass);
		TextView minus = (TextView) dialog.findViewById(R.id.decreasedoneglass);

		suggested_glass_text.setText("Recommended number of glasses : "+ numberOfglass);
		ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the flag stops onCreate from reopening these dialogs; weight is saved
				// here, not in the first dialog.
				preferences.edit().putBoolean("popupWindow", false).commit();
				sqliteDataBase.AddSettings("weight", String.valueOf(weight));
				// An empty field keeps the current numberOfglass as the target.
				if (glass_text.getText().toString().length() > 0)
					numberOfglass = Integer.parseInt(glass_text.getText().toString());
				circleProgress.setMax(numberOfglass);
				sqliteDataBase.AddSettings("glasses", String.valueOf(numberOfglass));
				targetglasses.setText(String.valueOf(numberOfglass));
				// Every OK resets wake/sleep to 08:00 and 20:00, overwriting times chosen in the
				// reminder pickers.
				sqliteDataBase.AddSettings("wakeUp", "08:00");
				sqliteDataBase.AddSettings("sleep", "20:00");
				dialog.dismiss();
			}
		});
		
		// Plus and minus save "glasses" at once, before OK, and only change the value when the
		// field has text.
		plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		if (glass_text.getText().toString().length() > 0) {
					numberOfglass = Integer.parseInt(glass_text.getText().toString())+ 1;
				}
				suggested_glass_text	.setText("Recommended number of glasses : "+ numberOfglass);
				sqliteDataBase.AddSettings("glasses", String.valueOf(numberOfglass));
				glass_text.setText(String.valueOf(numberOfglass));
			}
		});
		minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			if (glass_text.getText().toString().length() > 0) {
					// Math.max clamps the target at 0, so minus on "0" stays 0.
					numberOfglass = Math.max(0, Integer.parseInt(glass_text.getText().toString()) - 1);
				}
				suggested_glass_text .setText("Recommended number of glasses : "+ numberOfglass);
				sqliteDataBase.AddSettings("glasses", String.valueOf(numberOfglass));
				glass_text.setText(String.valueOf(numberOfglass));
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.history_icon:
			Intent intent = new Intent(this, HistoryActivity.class);
			startActivity(intent);
			break;
		case R.id.edit_icon:
			firstAlertShow();
			break;
		case R.id.alarm_icon:
			showAlert();
			break;
		case R.id.add_glass:
			// Checked before the increment: with a target of 8 and 7 filled, 8-1 == 7, so the
			// message shows as the eighth glass is added and not again for later glasses.
			if (numberOfglass - 1 == glassFillCount) {
				Utils.showAlertDialog("Congratulations! All glasses are filled.",this);
			}
			glassFillCount++;
			// saveRecords stores the incremented count, then createWaterGlasses reloads and resets
			// glassFillCount to the real row count.
			saveRecords();
			createWaterGlasses();
			break;
		default:
			break;
		}
	}

	public void createWaterGlasses() {
		glassesLayout.removeAllViewsInLayout();
		glassesArray = new ArrayList<WaterRecords>();
		// Records are filtered by today's "yyyy-MM-dd" date, so the grid and progress start empty
		// each new day.
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		glassesArray.addAll(sqliteDataBase.getCurrentWaterRecordList(date.format(calendar.getTime())));
		GlassesAdapter adapter = new GlassesAdapter(this, glassesArray);
		glassesLayout.setAdapter(adapter);
		glassFillCount = adapter.getCount();
		glassesLayout.setSelection(glassFillCount);
		// Progress is capped at the target, e.g. target 8 with 10 rows shows 8.
		if (glassFillCount > numberOfglass)
			circleProgress.setProgress(numberOfglass);
		else
			circleProgress.setProgress(glassFillCount);
		scrollView.fullScroll(View.FOCUS_DOWN);
	}

	/**
	 * Saves one row per glass with the current HH:mm time, today's date, the running filled count
	 * and the target at that moment.
	 */
	public void saveRecords() {
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat time = new SimpleDateFormat("HH:mm");
		Calendar calendar = Calendar.getInstance();
		WaterRecords records = new WaterRecords();
		records.setTime(time.format(calendar.getTime()));
		records.setDate(date.format(calendar.getTime()));
		records.setTotalNumberOfFilledGlass(glassFillCount);
		records.setTotalNumberOfGlass(numberOfglass);
		sqliteDataBase.addCurrentWaterRecordsTable(records);
	}

	public void setGridviewLayout(int rowNumber) {
		// Density is truncated to an int, e.g. 2.75 becomes 2, so 3 rows give 3*40*2 = 240 px.
		int density = (int) getResources().getDisplayMetrics().density;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) glassesLayout
				.getLayoutParams();
		layoutParams.height = rowNumber * 40 * density;
		glassesLayout.setLayoutParams(layoutParams);
	}

	// approx: weight in kg
	public int calculateNumberOfGlasses(int weight) {
		// Casting truncates toward zero, e.g. 50 kg gives 110/2/8 = 6.875, so 6 glasses.
		return (int) ((((weight * 2.2) / 2)) / 8);
	}

	public void setAlarm() {
		 customTitleTimePickerDialog mTime = new customTitleTimePickerDialog(MainActivity.this,new TimePickerDialog.OnTimeSetListener() {
		      @Override
		      public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
		    	  // The picked hours and minutes are read as a duration: 1:30 is saved and shown
		    	  // as 90 minutes.
		    	  hour = hourOfDay;
		    	  minute=minuteOfHour;
		    	  int interval= hourOfDay*60+minuteOfHour;
		    	  sqliteDataBase.AddSettings("interval", String.valueOf(interval));
		    	  interval_text.setText(String.valueOf(interval));
		      	}
		    }, hour, minute, true, "Remind me in");

	        mTime.show();
	}

	public void startAt(int interval,	boolean smartReminder) {
		AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Minutes become milliseconds, e.g. 20 gives 1,200,000.
		int milliInter = interval * 60 * 1000;
		
		Intent alarmIntent = new Intent(this, AlarmReceiver.class);
		// Request code 0 with the same intent yields a matching PendingIntent, so AlarmManager
		// replaces any earlier reminder instead of adding a second one.
		pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
		Calendar calendar = Calendar.getInstance();
		// The first alarm fires one interval from now and then repeats every interval.
		calendar.add(Calendar.MILLISECOND, milliInter);
		manager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), milliInter, pendingIntent);
	}

	/**
	 * Time picker whose title stays the text given by the caller: the constructor sets it, and
	 * every time change sets it again.
	 */
	class customTitleTimePickerDialog extends TimePickerDialog {
		boolean mIs24HourView;
	    String mTitle="";
	        
	        public customTitleTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView,String title) {
	            super(context, callBack, hourOfDay, minute, is24HourView);
	            mIs24HourView = is24HourView;
	            mTitle=title;
	            updateTitle(mTitle);
	        }
	        @Override
	        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
	        	updateTitle(mTitle);
	        }
	        private void updateTitle(String title) {
	            setTitle(title);
	        }
	    }
	public void setSleepandWakeupAlarm() {
		// The wake-up picker is shown first; once set, it opens the sleep picker
		
		  final customTitleTimePickerDialog sTime = new customTitleTimePickerDialog(MainActivity.this,new TimePickerDialog.OnTimeSetListener() {
		      @Override
		      public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
		    	sHour = hourOfDay;
		  		sMinute=minuteOfHour;
		  		// Hours and minutes under 10 get a leading zero, e.g. 7:05 becomes "07:05" and
		  		// 22:30 stays "22:30", matching the "HH:mm" form that setTime splits on ":".
		  		if( sHour < 10 && sMinute < 10 )
		  			sqliteDataBase.AddSettings("sleep", "0"+sHour+":" + "0"+sMinute);
		  		else if(sHour < 10)
		  			sqliteDataBase.AddSettings("sleep", "0"+sHour + ":" + sMinute);
		  		else if(sMinute < 10)
		  			sqliteDataBase.AddSettings("sleep", sHour + ":" +"0"+ sMinute);
		  		else	
		  			sqliteDataBase.AddSettings("sleep", sHour + ":" + sMinute); 
		      		// Refreshes the reminder dialog's label only after the sleep time is set.
		      		timing_text.setText(sqliteDataBase.getSetting("wakeUp")+"-"+sqliteDataBase.getSetting("sleep"));
		      	}
		    }, sHour, sMinute, true, "Sleep");
		 customTitleTimePickerDialog mTime = new customTitleTimePickerDialog(MainActivity.this,new TimePickerDialog.OnTimeSetListener() {
		      @Override
		      public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
		    wHour = hourOfDay;
			wMinute=minuteOfHour;
			// The wake time is saved before the sleep picker opens, so cancelling the sleep picker
			// keeps the new wake time but leaves the label unchanged.
			if( wHour < 10 && wMinute < 10 )
				sqliteDataBase.AddSettings("wakeUp", "0"+wHour+":" + "0"+wMinute);
			else if(wHour < 10)
				sqliteDataBase.AddSettings("wakeUp", "0"+wHour + ":" + wMinute);
			else if(wMinute < 10)
				sqliteDataBase.AddSettings("wakeUp", wHour+":"+"0"+wMinute);
			else	
				sqliteDataBase.AddSettings("wakeUp", wHour+":"+wMinute); 
		    sTime.show();
		}
		    }, wHour, wMinute, true, "Wake Up");
		mTime.show();
	}

	public void showAlert() {
		final Dialog dialog = new Dialog(MainActivity.this);

		dialog.setContentView(R.layout.radiobuttons);
		String wakeup = sqliteDataBase.getSetting("wakeUp");
		String sleep = sqliteDataBase.getSetting("sleep");
		 timing_text = (TextView) dialog.findViewById(R.id.timing);
		 interval_text = (TextView) dialog.findViewById(R.id.interval);
		 timing_edit = (ImageView) dialog.findViewById(R.id.timing_edit_icon);
		 interval_edit = (ImageView) dialog.findViewById(R.id.interval_edit_icon);
		Button done= (Button) dialog.findViewById(R.id.done_btn);
		dialog.setTitle("Set reminder");
		// With no stored interval the dialog shows 20, and Done schedules that value even though
		// it was never saved.
		if  (sqliteDataBase.getSetting("interval") != null && sqliteDataBase.getSetting("interval").length() > 0)
				interval_text.setText(sqliteDataBase.getSetting("interval"));
		else interval_text.setText(String.valueOf(20));
		// The label falls back to "08:00-20:00" unless both times are stored and non-empty.
		if	( wakeup != null && wakeup.length()> 0 && sleep != null  && sleep.length()>0 )
			timing_text.setText(wakeup+"-"+sleep);
		else timing_text.setText("08:00-20:00");
		timing_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSleepandWakeupAlarm();
			}
		});
		interval_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setAlarm();
			}
		});
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the interval from the label, so a picker change takes effect even before
				// settings are reread.
				int interval = Integer.parseInt(interval_text.getText().toString());
				startAt(interval,	isSmartReminder);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	// Defaults every picker to 01:00, then overrides with the stored settings
	public void setTime(){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 1);
		calendar.set(Calendar.MINUTE, 0);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute= calendar.get(Calendar.MINUTE);
		sHour=calendar.get(Calendar.HOUR_OF_DAY);
		sMinute=calendar.get(Calendar.MINUTE);
		wHour=calendar.get(Calendar.HOUR_OF_DAY);
		wMinute=calendar.get(Calendar.MINUTE);
		// Expects the "HH:mm" form written by the pickers and second dialog; the parts before and
		// after ":" become hour and minute.
		if (sqliteDataBase.getSetting("wakeUp") != null && sqliteDataBase.getSetting("wakeUp").trim().length() > 0 ) {
			String[] wakeUpTime = sqliteDataBase.getSetting("wakeUp").split(":");
				wHour=Integer.parseInt(wakeUpTime[0]);
				wMinute=Integer.parseInt(wakeUpTime[1]);
		}
		if (sqliteDataBase.getSetting("sleep") != null && sqliteDataBase.getSetting("sleep").trim().length() > 0) {
			String[] sleep = sqliteDataBase.getSetting("sleep").split(":");
				sHour=Integer.parseInt(sleep[0]);
				sMinute=Integer.parseInt(sleep[1]);
		}
		if (sqliteDataBase.getSetting("interval") != null && sqliteDataBase.getSetting("interval").trim().length() > 0 ) {
			 // The stored minutes are split for the picker, e.g. 90 gives hour 1 and minute 30.
			 hour = (Integer.parseInt(sqliteDataBase.getSetting("interval")))/60;
			 minute = (Integer.parseInt(sqliteDataBase.getSetting("interval")))%60;
		}
	}

}
