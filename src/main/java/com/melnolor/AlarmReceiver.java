package com.melnolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/*
 * Reciever class for 2 alarms
 */

public class AlarmReceiver extends BroadcastReceiver{
	
	/*
	 * Whenever any of 2 alarms goes off, it will enable or disable the main service:
	 * alarm 1 stops it, alarm 2 starts it.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.e("APP", "alarm running");
		
		int whichAlarm = intent.getExtras().getInt(WorkScheduleNew.WHICH_ALARM,-5);
		
		Intent mainService = new Intent(context, MainService.class);
		
		if(whichAlarm == WorkScheduleNew.DISABLE_AT_DIALOG) {
			Log.e("APP", "disable at 1");
			context.stopService(mainService);
		}else if(whichAlarm == WorkScheduleNew.ENABLE_AT_DIALOG) {
			Log.e("APP", "enable at 2");
			context.startService(mainService);

		}
		
	}

}
