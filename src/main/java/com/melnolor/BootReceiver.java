package com.melnolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * 
 * Starts the main service on phone boot if the user has enabled the app.
 * If the low battery option is on, the service is stopped when the battery is low
 * and started again when power is connected, if it had been disabled automatically.
 * 
 */

public class BootReceiver extends BroadcastReceiver{
	
	// This will store boolean value whether phone should start service on boot or not
	boolean startOnBoot;
	// Key for storing inside sharedpreferences
	final static String STARTONBOOT = "boot";
	// Shared preferences 
	SharedPreferences prefs;
	// Intent for starting service
	Intent mainService;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		boolean disableOnLowBat = prefs.getBoolean(HandleActivity.LOWBATTERY, true);
		
			// Check if user enabled the app
			
			boolean hasUserSwitchedAppOn = SettingsHelper.getHasUserSwitchedAppOn(context);
			
			if(hasUserSwitchedAppOn) {
				
				Log.e("APP", "code goes on");
				
				// Starts main service when phone is booted / restarted
				if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
					startService(context);
				}
				// Battery events are handled only if the low battery option is on
				if(disableOnLowBat) {	
				
					// Stop service immediately since battery is low
					if(intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
						// If HandleActivity is visible, finish it
						if(HandleActivity.isVisible) {
							HandleActivity.finishThisActivity();
						}
						// Set hasBeenDisabled on true since it has been disabled automatically
						prefs.edit().putBoolean("hasBeenDisabled", true).commit();
						
						context.stopService(new Intent(context.getApplicationContext(), MainService.class));
					}
					// Start service again once power is connected
					else if(intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
						
						boolean isDisabledAutomatically = prefs.getBoolean("hasBeenDisabled", false);
						
						if(isDisabledAutomatically) {
							startService(context);
							// Started again, it no longer counts as stopped for low battery
							prefs.edit().putBoolean("hasBeenDisabled", false).commit();
						}
										
					}
				}
			}
				
				
		}
		
	private void startService(Context context) {
		mainService = new Intent(context, MainService.class);
		context.startService(mainService);
	}

}
