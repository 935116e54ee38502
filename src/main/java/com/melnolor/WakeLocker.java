package com.melnolor;

import android.content.Context;
import android.os.PowerManager;

/*
 * Wakes the screen while the alert is opened, until HandleActivity stops.
 */
public abstract class WakeLocker {

	private static PowerManager.WakeLock wakeLock;

	@SuppressWarnings("deprecation")
	public static void acquire(Context context) {
		if (wakeLock != null)
			wakeLock.release();

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "ledactor:alert");
		wakeLock.acquire();
	}

	/*
	 * With no wake lock held this throws NullPointerException, as HandleActivity.onStop expects.
	 */
	public static void release() {
		wakeLock.release();
		wakeLock = null;
	}
}
