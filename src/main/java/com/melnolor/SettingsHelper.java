/*
 * Stores the main-screen on/off choice as one boolean in the default shared preferences. It reads
 * as false until it is first saved.
 */
package com.melnolor;

import android.content.Context;
import android.preference.PreferenceManager;

/*
 * Keeps the user's on / off choice from the main screen.
 */
public class SettingsHelper {

	static final String HAS_USER_SWITCHED_APP_ON = "hasUserSwitchedAppOn";

	public static boolean getHasUserSwitchedAppOn(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(HAS_USER_SWITCHED_APP_ON, false);
	}

	public static void setHasUserSwitchedAppOn(Context context, boolean isOn) {
		// commit writes synchronously, so a read straight after, such as on boot, sees the new
		// value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(HAS_USER_SWITCHED_APP_ON, isOn).commit();
	}
}
