/*
 * Registers a daily repeating wake-up broadcast to AlarmReceiver at a given time, flagging whether
 * it marks the end of the window, and cancels it at once when stat is false.
 */
package com.melnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class WorkSchedule {

	Context context;
	Intent intent;
	public AlarmManager aManager;
	public PendingIntent pi;
	boolean isBetween = false;

	// start and end time, hours-minutes
	int sHour, sMinute, eHour, eMinute;

	private void setAlarm(Calendar targetCal, boolean isEnd,
			int requestCode, boolean stat) {

		intent = new Intent(context.getApplicationContext(),
				AlarmReceiver.class);
		intent.putExtra("alarm1", isEnd);

		// Extras don't make intents distinct, so requestCode alone keeps separate alarms from
		// replacing each other.
		pi = PendingIntent.getBroadcast(context, requestCode, intent, 0);
		aManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		aManager.setRepeating(AlarmManager.RTC_WAKEUP, targetCal
				.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
		// Cancelling with the same pi removes the alarm just set.
		if (!stat)
			aManager.cancel(pi);

	}

}
