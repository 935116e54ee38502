package com.melnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WorkScheduleNew {

    public static final String WHICH_ALARM = "whichAlarm";
    public static final int DISABLE_AT_DIALOG = 1, ENABLE_AT_DIALOG = 2;
	private static WorkScheduleNew workSchedule = null;
	private Context context;
	private int whichTimePickerIsActive;

	public static WorkScheduleNew getInstance(){
		if(workSchedule == null){
			workSchedule = new WorkScheduleNew();
		}
		return workSchedule;
	}
	
	/**
	 * Reads the stored window (defaults 22:00 to 06:00) and sets two daily alarms:
	 * DISABLE_AT_DIALOG at the start time and ENABLE_AT_DIALOG at the end time.
	 */
	public static void scheduleAlarmNow(Context context) {

		SharedPreferences sp = context.getSharedPreferences("alarm", Context.MODE_PRIVATE);
		int sHour = sp.getInt("startHour", 22);
		int sMin = sp.getInt("startMinute", 0);
		int eHour = sp.getInt("endHour", 6);
		int eMin = sp.getInt("endMinute", 0);

		// Calendar Instance for the current date
		Calendar now = Calendar.getInstance();

		// Calendar Instance for the start time that is changed according to
		// settings
		Calendar calSetStart = (Calendar) now.clone();

		// Calendar Instance for the end time that is changed according to
		// settings
		Calendar calSetEnd = (Calendar) now.clone();

		// Set calendar Start time values
		calSetStart.set(Calendar.HOUR_OF_DAY, eHour);
		calSetStart.set(Calendar.MINUTE, eMin);
		calSetStart.set(Calendar.SECOND, 0);

		// Set calendar End time values
		calSetEnd.set(Calendar.HOUR_OF_DAY, sHour);
		calSetEnd.set(Calendar.MINUTE, sMin);
		calSetEnd.set(Calendar.SECOND, 0);

		// Log them in order to debug
		Log.e("TEST", "" + now.compareTo(calSetStart));
		Log.e("TEST", "" + now.compareTo(calSetEnd));

		// Both times already passed today
		// Make sure that next alarm is on tomorrow
		if (now.compareTo(calSetStart) > 0 && now.compareTo(calSetEnd) > 0) {
			// Add one day to the next semantic alarms
			calSetStart.add(Calendar.DATE, 1);
			calSetEnd.add(Calendar.DATE, 1);

			// Log the event
			Log.e("TEST", "Added later date");
		}

		// The enable time has already passed today, so it comes tomorrow
		if (now.compareTo(calSetStart) > 0) {
			calSetStart.add(Calendar.DATE, 1);
		}

		// Start the alarms and leave it ticking
		setAlarm(DISABLE_AT_DIALOG, calSetEnd.getTimeInMillis(), context);
		setAlarm(ENABLE_AT_DIALOG, calSetStart.getTimeInMillis(), context);
	}

	private static void setAlarm(int whichAlarm, long time,
			Context context) {

		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra(WHICH_ALARM, whichAlarm);

		// The request code is whichAlarm, so each alarm type has its own PendingIntent.
		// Rescheduling replaces it, and cancelAlarm matches it.
		PendingIntent pi = PendingIntent.getBroadcast(context, whichAlarm, intent,
                Intent.FILL_IN_DATA);
		AlarmManager aManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// CLEAR_ALARM is a sentinel time. Passing it cancels that alarm instead of scheduling one.
		if (time == CLEAR_ALARM) {
			aManager.cancel(pi);
			Log.e("Test", "canceling alarms now!");
		} else {
			
			DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss a");
	        Calendar cal = Calendar.getInstance();
	        cal.setTimeInMillis(time);
	        System.out.println(df.format(cal.getTime()));
	        
			Log.e("TEST", whichAlarm + " -> " + df.format(cal.getTime()));
			aManager.setRepeating(AlarmManager.RTC_WAKEUP, time,
					AlarmManager.INTERVAL_DAY, pi);
		}

	}

    public static void cancelAlarm(final Context context) {
        setAlarm(ENABLE_AT_DIALOG, CLEAR_ALARM, context);
        setAlarm(DISABLE_AT_DIALOG, CLEAR_ALARM, context);
    }
    /**
     * Negative, so it never equals a time built from the current date.
     */
    public static final int CLEAR_ALARM = -5001;

}
